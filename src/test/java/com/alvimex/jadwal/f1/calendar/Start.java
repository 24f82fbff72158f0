/*
 * Has no assertions, so it passes whatever the feeds return. Unlike the other tests it neither
 * starts a server nor fixes the zone, so feed.base and the device zone come from the command line
 * and the machine. Each view is printed as a heading line followed by its rows, indented.
 */
package com.alvimex.jadwal.f1.calendar;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, standing in for the device, launches MainActivity; this opens each
 * screen and tab through the app's own menu and tabs and prints each one's title and rows.
 * Run with: mvn -q test -Dtest=Start -Dfeed.base=http://127.0.0.1:8765 (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        print(activity, "Home", Screens.screen(activity).getView());
        Screens.open(activity, R.id.nav_calendar);
        // Page 0 is what the Calendar screen opens on, so no tab switch is needed first.
        print(activity, "YOUR TIMES", Screens.page(activity, 0));
        Screens.tab(activity, 1);
        print(activity, "DETAIL", Screens.page(activity, 1));
        Screens.open(activity, R.id.nav_classement);
        print(activity, "RIDER", Screens.page(activity, 0));
        Screens.tab(activity, 1);
        print(activity, "CONSTRUCTOR", Screens.page(activity, 1));
        Screens.open(activity, R.id.nav_result);
        print(activity, "Race Result", Screens.screen(activity).getView());
    }

    static void print(MainActivity activity, String screen, View view) {
        // Example heading: == Calendar / DETAIL, the action bar title followed by the label passed
        // in.
        System.out.println("== " + Screens.title(activity) + " / " + screen);
        for (String row : Screens.rows(view)) {
            System.out.println("   " + row);
        }
    }
}
