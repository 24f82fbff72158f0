/*
 * Robolectric tests of the Home list and the YOUR TIMES page, using the schedule shipped with the
 * app. Before each test the default zone becomes UTC and Calendar.getInstance is mocked to a fixed
 * morning. That way, which races count as past, today or upcoming does not depend on when the
 * tests run. A feed server with no bodies is started, so any feed request is answered locally with
 * a 404.
 */
package com.alvimex.jadwal.f1.calendar;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.sun.net.httpserver.HttpServer;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2 and 3 from the bundled cal.json, on a UTC device whose clock reads the morning of the
 * British Grand Prix, 8 July 2018 (race at 20:10 in Jakarta, 13:10 UTC).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Row prefixes as rows() reports them: name, circuit, country and date range, joined by |.
     */
    static final String BRITISH = "British Grand Prix|Silverstone Circuit|United Kingdom|06 - 08 July 2018";
    static final String GERMAN = "German Grand Prix|Hockenheimring|Germany|20 - 22 July 2018";

    TimeZone zone;
    MockedStatic<Calendar> clock;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // CALLS_REAL_METHODS keeps every other static Calendar method real; only getInstance is
        // replaced below.
        clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        clock.when(Calendar::getInstance).thenAnswer(call -> {
            // Built directly rather than through getInstance, so the mock never calls itself. A
            // new object on each call means a caller that moves its calendar cannot shift the next
            // one. set leaves the milliseconds taken from the real clock.
            Calendar now = new GregorianCalendar();
            now.set(2018, Calendar.JULY, 8, 10, 0, 0);
            return now;
        });
        server = Screens.serve(Collections.emptyMap());
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse, so the static mock and the UTC zone do not leak into later test
        // classes in the same JVM.
        server.stop(0);
        clock.close();
        TimeZone.setDefault(zone);
    }

    @Test
    public void homeListsTodaysAndLaterRaces() throws Exception {
        List<String> rows = Screens.rows(Screens.screen(Screens.start()).getView());
        // Races from 8 July on. The British race falls on the mocked day, so it counts as today
        // and shows NOW.
        assertEquals(12, rows.size());
        assertEquals(BRITISH + "|MotoGP : Sun, 08 Jul 2018 13:10|NOW", rows.get(0));
        assertEquals(GERMAN + "|Sun, 22 Jul 2018 13:10|14 Days", rows.get(1));
    }

    @Test
    public void yourTimesListsTheWholeSeason() throws Exception {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_calendar);
        List<String> rows = Screens.rows(Screens.page(activity, 0));
        // The whole season, past races included. The first row is marked END, and its 5:10 UTC is
        // 12:10 in Jakarta, seven hours ahead.
        assertEquals(21, rows.size());
        assertEquals("Australian Grand Prix|Albert Park Circuit|Australia|23 - 25 March 2018"
                + "|MotoGP : Sun, 25 Mar 2018 5:10|END", rows.get(0));
        // Index 9 means nine earlier races. Nine plus the 12 on Home gives the 21 here.
        assertEquals(BRITISH + "|MotoGP : Sun, 08 Jul 2018 13:10|NOW", rows.get(9));
        assertEquals(GERMAN + "|MotoGP : Sun, 22 Jul 2018 13:10|14 Days", rows.get(10));

        Screens.tab(activity, 1);
        // Selecting the tab must also move the pager, which shows the two are linked.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }
}
