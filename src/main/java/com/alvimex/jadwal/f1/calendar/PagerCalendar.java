/*
 * Adapter that builds the Calendar screen's pages by position, with the page count supplied by the
 * host instead of fixed here.
 */
package com.alvimex.jadwal.f1.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pages of the Calendar screen: YOUR TIMES (Fragment_one) and DETAIL (Fragment_two).
 */
public class PagerCalendar extends FragmentStatePagerAdapter {
    /**
     * Returned unchanged by getCount. getItem covers only positions 0 and 1, so a count above 2
     * would make the pager ask for a null page.
     */
    int tabCount;

    public PagerCalendar(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment. The state adapter keeps only the saved state of pages
        // that leave the pager's range.
        switch (position) {
            case 0:
                return new Fragment_one();
            case 1:
                return new Fragment_two();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
