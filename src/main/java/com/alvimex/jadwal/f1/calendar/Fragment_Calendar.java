/*
 * Builds the calendar screen: a two-tab TabLayout over a ViewPager whose pages come from
 * PagerCalendar. The tab count is passed to PagerCalendar, and the screen sets the hosting
 * activity's action-bar title. A tap or re-tap on a tab moves the pager to that tab's index.
 */
package com.alvimex.jadwal.f1.calendar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment_Calendar extends Fragment{
    View MyView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MyView = inflater.inflate(R.layout.fragment_calendar,container,false);

        //Initializing the tablayout
        final TabLayout tabLayout = MyView.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("YOUR TIMES"));
        tabLayout.addTab(tabLayout.newTab().setText("DETAIL"));
        tabLayout.setTabGravity(tabLayout.GRAVITY_FILL);

        //Initializing viewPager
        viewPager = MyView.findViewById(R.id.pager);

        //Creating our pager adapter
        PagerCalendar adapter = new PagerCalendar(getChildFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setCurrentItem(1);
        viewPager.setAdapter(adapter);

        //Adding onTabSelectedListener to swipe views
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-selecting a tab repeats the move, so tapping the highlighted tab brings its
                // page back into view.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        ((MainActivity) getActivity())
                .setActionBarTitle("Calendar");
        return MyView;
    }
}
