package com.alvimex.jadwal.f1.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages of the Classement screen: RIDER (Fragment_Classrider) and CONSTRUCTOR
 * (Fragment_ClassementC).
 */
public class PagerClassement extends FragmentStatePagerAdapter {
    int tabCount;

    public PagerClassement(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new Fragment_Classrider();
            case 1:
                return new Fragment_ClassementC();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
