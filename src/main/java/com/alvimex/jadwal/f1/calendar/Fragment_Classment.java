/*
 * Builds the standings screen with a RIDER and a CONSTRUCTOR tab over a ViewPager filled by
 * PagerClassement. Selecting or re-selecting a tab moves the pager, and the screen sets the
 * action-bar title through the hosting MainActivity.
 */
package com.alvimex.jadwal.f1.calendar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Classment extends Fragment {
    View MyView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyView = inflater.inflate(R.layout.fragment_classement,container,false);

        //Initializing the tablayout
        final TabLayout tabLayout = MyView.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("RIDER"));
        tabLayout.addTab(tabLayout.newTab().setText("CONSTRUCTOR"));
        // GRAVITY_FILL spreads both tabs across the full width.
        tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);

        //Initializing viewPager
        viewPager = MyView.findViewById(R.id.pager);

        //Creating our pager adapter
        PagerClassement adapter = new PagerClassement(getChildFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setCurrentItem(1);
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 and 1 map straight to pager pages 0 and 1.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        ((MainActivity) getActivity())
                .setActionBarTitle("Classement");
        return MyView;
    }
}
