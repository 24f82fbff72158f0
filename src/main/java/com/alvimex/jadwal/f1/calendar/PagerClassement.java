/*
 * Subclass that keeps PagerCalendar's tab-count handling and changes only which fragment each
 * position builds, giving the standings pages.
 */
package com.alvimex.jadwal.f1.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pages of the Classement screen: RIDER (Fragment_Classrider) and CONSTRUCTOR
 * (Fragment_ClassementC); the page count is the tab count, as in PagerCalendar.
 */
public class PagerClassement extends PagerCalendar {

    public PagerClassement(FragmentManager fm, int tabCount) {
        super(fm, tabCount);
    }

    /**
     * As in the parent, positions other than 0 and 1 give null, so a host passing more than 2 tabs
     * would get an empty page.
     */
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
}
