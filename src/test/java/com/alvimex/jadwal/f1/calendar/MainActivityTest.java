/*
 * Checks that the app starts on Home with its title and that each menu item puts the matching
 * screen into the content area and sets its own title. Home comes last, so returning to it is
 * covered too. A feed server with no bodies is started, so any fetch gets a local 404.
 */
package com.alvimex.jadwal.f1.calendar;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the app opens on Home and its menu brings up each screen with its title. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    HttpServer server;

    @Before
    public void serveNoFeeds() throws Exception {
        server = Screens.serve(Collections.emptyMap());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void opensOnHomeAndTheMenuReachesEachScreen() throws Exception {
        MainActivity activity = Screens.start();
        assertEquals("2018 Formula 1", Screens.title(activity));
        assertEquals(Fragment_Home.class, Screens.screen(activity).getClass());

        // items, titles and screens are parallel arrays, matched by index.
        int[] items = {R.id.nav_calendar, R.id.nav_classement, R.id.nav_result, R.id.nav_home};
        String[] titles = {"Calendar", "Classement", "Race Result", "2018 Formula 1"};
        Class<?>[] screens = {Fragment_Calendar.class, Fragment_Classment.class, Fragment_result.class, Fragment_Home.class};
        for (int i = 0; i < items.length; i++) {
            Screens.open(activity, items[i]);
            assertEquals(titles[i], Screens.title(activity));
            // Exact class equality, so a subclass of the expected screen would fail here.
            assertEquals(screens[i], Screens.screen(activity).getClass());
        }
    }
}
