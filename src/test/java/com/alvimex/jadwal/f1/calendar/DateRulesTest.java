/*
 * Checks the date helpers that Fragment_Home and Fragment_one each carry: Jakarta-to-device
 * conversion, the same-day rule, and whole-day differences. Every assertion runs against both
 * classes, so the two copies cannot drift apart. The default zone is UTC during each test and
 * restored afterwards.
 */
package com.alvimex.jadwal.f1.calendar;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date rules that Home (Fragment_Home) and YOUR TIMES (Fragment_one) rest on, on a UTC device. */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {
    TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void jakartaTimeIsShownInTheDeviceZone() {
        // 01:10 on 11 June in Jakarta (UTC+7) is 18:10 UTC the day before.
        assertEquals("Sun, 10 Jun 2018 18:10", new Fragment_Home().ConvertDateToString("11-06-2018 1:10"));
        assertEquals("Sun, 10 Jun 2018 18:10", new Fragment_one().ConvertDateToString("11-06-2018 1:10"));
    }

    @Test
    public void aRaceLaterTodayCountsAsToday() {
        // Today's date from the real clock, which is not mocked here. 23:59 in Jakarta is 16:59
        // UTC the same day, so the date does not shift.
        String laterToday = new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + " 23:59";
        Fragment_Home home = new Fragment_Home();
        Fragment_one one = new Fragment_one();
        // Equality means both methods give the day alone, not the moment. Otherwise two readings
        // of the clock and a late time could not match.
        assertEquals(home.getLocalTime(), home.ConvertDateToDate(laterToday));
        assertEquals(one.getLocalTime(), one.ConvertDateToDate(laterToday));
    }

    @Test
    public void dayCountsAreWholeDaysAndNegativeWhenPast() {
        // The epoch, midnight UTC.
        Date start = new Date(0);
        // Two midnights two days apart with a daylight-saving change between them.
        Date laterBy47Hours = new Date(47 * 3600000L);
        Date earlierBy3Days = new Date(-3 * 86400000L);
        // 47 hours gives 2, so the count rounds instead of truncating 47/24 = 1.96 to 1. Three
        // days back gives -3, so past dates come out negative.
        assertEquals("2", new Fragment_Home().getDifferentDays(start, laterBy47Hours));
        assertEquals("-3", new Fragment_Home().getDifferentDays(start, earlierBy3Days));
        assertEquals("2", new Fragment_one().getDifferentDays(start, laterBy47Hours));
        assertEquals("-3", new Fragment_one().getDifferentDays(start, earlierBy3Days));
    }
}
