package com.alvimex.jadwal.f1.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(Screens.screen(activity) instanceof Fragment_Home);

        Screens.open(activity, R.id.nav_calendar);
        assertEquals("Calendar", Screens.title(activity));
        assertTrue(Screens.screen(activity) instanceof Fragment_Calendar);

        Screens.open(activity, R.id.nav_classement);
        assertEquals("Classement", Screens.title(activity));
        assertTrue(Screens.screen(activity) instanceof Fragment_Classment);

        Screens.open(activity, R.id.nav_result);
        assertEquals("Race Result", Screens.title(activity));
        assertTrue(Screens.screen(activity) instanceof Fragment_result);

        Screens.open(activity, R.id.nav_home);
        assertEquals("2018 Formula 1", Screens.title(activity));
        assertTrue(Screens.screen(activity) instanceof Fragment_Home);
    }
}
