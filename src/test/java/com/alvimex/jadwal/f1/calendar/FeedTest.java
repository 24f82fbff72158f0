package com.alvimex.jadwal.f1.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 to 7 against feeds served on 127.0.0.1, their no-network and unreachable paths, and rotation. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Element 0 carries column labels rather than a rider. The rider and result pages show it as a
     * row, while the constructor page leaves it out.
     */
    static final String STANDING = "{\"f1\":["
            + "{\"nm_rider\":\"Driver\",\"nm_team\":\"Team\",\"no_rider\":\"No\",\"nation\":\"Nation\",\"posisi\":\"Pos\",\"point\":\"Points\"},"
            + "{\"nm_rider\":\"Lewis Hamilton\",\"nm_team\":\"Mercedes\",\"no_rider\":\"44\",\"nation\":\"GBR\",\"posisi\":\"1\",\"point\":\"408\"},"
            + "{\"nm_rider\":\"Sebastian Vettel\",\"nm_team\":\"Ferrari\",\"no_rider\":\"5\",\"nation\":\"GER\",\"posisi\":\"2\",\"point\":\"320\"}]}";
    static final String RESULT = "{\"f1\":["
            + "{\"nm_rider\":\"Driver\",\"nm_team\":\"Team\",\"no_rider\":\"No\",\"nation\":\"Nation\",\"posisi\":\"Pos\",\"point\":\"Points\"},"
            + "{\"nm_rider\":\"Max Verstappen\",\"nm_team\":\"Red Bull\",\"no_rider\":\"33\",\"nation\":\"NED\",\"posisi\":\"1\",\"point\":\"25\"}]}";
    /**
     * Times are in Jakarta, seven hours ahead of UTC. 16:00 on 6 July shows as 9:00, and 1:10 on 9
     * July shows as 18:10 on the 8th.
     */
    static final String DETAIL = "{\"calendar\":["
            + "{\"date1\":\"06-07-2018 16:00\",\"class_moto\":\"F1\",\"qualifying\":\"Practice 1\"},"
            + "{\"date1\":\"09-07-2018 1:10\",\"class_moto\":\"F1\",\"qualifying\":\"Race\"}]}";
    /**
     * Text shared by the offline layout and by the placeholder row shown when a fetch fails.
     */
    static final String OFFLINE = "No Internet Connection!";

    TimeZone zone;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Map<String, String> feeds = new HashMap<>();
        feeds.put("/calendar_detail_f1.json", DETAIL);
        feeds.put("/f1_standing.json", STANDING);
        feeds.put("/f1_result.json", RESULT);
        server = Screens.serve(feeds);
        // Reset after serve because the counter is static and carries over from earlier tests.
        Screens.requests.set(0);
    }

    @After
    public void tearDown() {
        // Opens the gate in case a test left it closed, so later tests in the same JVM are not
        // held. countDown on an already open latch does nothing.
        Screens.gate.countDown();
        server.stop(0);
        TimeZone.setDefault(zone);
    }

    @Test
    public void detailTabListsTheSessionsInTheDeviceZone() throws Exception {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_calendar);
        Screens.tab(activity, 1);
        // Sessions are numbered from 1 and shifted from Jakarta time to UTC, as worked out at
        // DETAIL.
        assertEquals(Arrays.asList("1|Fri, 06 Jul 2018 9:00|F1|Practice 1", "2|Sun, 08 Jul 2018 18:10|F1|Race"),
                Screens.rows(Screens.page(activity, 1)));
    }

    @Test
    public void riderTabListsEveryElement() throws Exception {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_classement);
        // The label element comes through as an ordinary first row, with its two last cells blank.
        assertEquals(Arrays.asList("Pos|Driver|Team|Nation|No||", "1|Lewis Hamilton|Mercedes|GBR|44|408|",
                "2|Sebastian Vettel|Ferrari|GER|5|320|"), Screens.rows(Screens.page(activity, 0)));
    }

    @Test
    public void constructorTabLeavesElementZeroOut() throws Exception {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_classement);
        Screens.tab(activity, 1);
        // Team and points only, one row per element after element 0, so two riders give two rows.
        assertEquals(Arrays.asList("1|Mercedes|408", "2|Ferrari|320"), Screens.rows(Screens.page(activity, 1)));
    }

    @Test
    public void raceResultListsEveryElement() throws Exception {
        MainActivity activity = Screens.start();
        Screens.open(activity, R.id.nav_result);
        assertEquals(Arrays.asList("Pos|Driver|Team|Nation|No||", "1|Max Verstappen|Red Bull|NED|33|25|"),
                Screens.rows(Screens.screen(activity).getView()));
    }

    @Test
    public void withNoNetworkEachFeedScreenShowsTheOfflineLayoutAndFetchesNothing() throws Exception {
        MainActivity activity = Screens.start();
        // With no active network, each feed page shows its offline layout, a bare TextView that
        // rows() reads as one row.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        List<String> offline = Collections.singletonList(OFFLINE);

        Screens.open(activity, R.id.nav_calendar);
        assertEquals(offline, Screens.rows(Screens.page(activity, 1)));
        Screens.open(activity, R.id.nav_classement);
        assertEquals(offline, Screens.rows(Screens.page(activity, 0)));
        assertEquals(offline, Screens.rows(Screens.page(activity, 1)));
        Screens.open(activity, R.id.nav_result);
        assertEquals(offline, Screens.rows(Screens.screen(activity).getView()));
        // Zero requests shows the connectivity check happens before any fetch starts.
        assertEquals(0, Screens.requests.get());
    }

    @Test
    public void anUnreachableFeedGivesOnePlaceholderRow() throws Exception {
        // The network still reads as connected, but every request now fails. HttpHandler returns
        // null, and each page shows a placeholder row instead of the offline layout.
        server.stop(0);
        MainActivity activity = Screens.start();

        Screens.open(activity, R.id.nav_calendar);
        assertEquals(Collections.singletonList("0|" + OFFLINE + "|Please check your internet connection.|"),
                Screens.rows(Screens.page(activity, 1)));
        Screens.open(activity, R.id.nav_classement);
        assertEquals(Collections.singletonList("|" + OFFLINE + "|Please check your internet connection.||||"),
                Screens.rows(Screens.page(activity, 0)));
        // The constructor placeholder has only three cells, matching that page's narrower rows.
        assertEquals(Collections.singletonList("0|" + OFFLINE + "|"), Screens.rows(Screens.page(activity, 1)));
        Screens.open(activity, R.id.nav_result);
        assertEquals(Collections.singletonList("|" + OFFLINE + "|Please check your internet connection.||||"),
                Screens.rows(Screens.screen(activity).getView()));
    }

    @Test
    public void rotatingWhileTheFeedsLoadDismissesTheirDialogsAndShowsTheRows() throws Exception {
        int[] items = {R.id.nav_calendar, R.id.nav_classement, R.id.nav_result};
        for (int item : items) {
            // A closed gate holds every feed response, so the loading dialogs are still up when
            // the activity is recreated.
            Screens.gate = new CountDownLatch(1);
            // Built here instead of through Screens.start, because recreate needs the controller.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(controller.get()).clickMenuItem(item);
            // Runs the menu transaction on the main looper without waiting for the held responses.
            shadowOf(Looper.getMainLooper()).idle();
            // Captured before recreation, so the old activity's dialogs can still be checked
            // afterwards.
            List<Dialog> loading = new ArrayList<>(ShadowDialog.getShownDialogs());
            // Destroys and rebuilds the activity. A dialog left showing on the destroyed activity
            // would leak its window, hence the check below.
            controller.recreate();
            for (Dialog dialog : loading) {
                assertFalse(dialog.isShowing());
            }
            // Releasing the responses lets the tasks started before rotation finish, and their
            // rows must reach the new activity's views.
            Screens.gate.countDown();
            Screens.settle();
            MainActivity activity = controller.get();
            // Calendar and Classement are read on pager page 1, with two sessions or two teams.
            // Race Result has no pager and shows the label row plus one result.
            View shown = item == R.id.nav_result ? Screens.screen(activity).getView() : Screens.page(activity, 1);
            assertEquals(2, Screens.rows(shown).size());
        }
    }

    @Test
    public void aScreenLeftBehindFetchesNothingAfterRotation() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.open(controller.get(), R.id.nav_calendar);
        Screens.open(controller.get(), R.id.nav_classement);
        Screens.open(controller.get(), R.id.nav_home);
        // Reset after the visits, so only fetches caused by the recreation are counted.
        Screens.requests.set(0);
        controller.recreate();
        Screens.settle();
        // Only Home is restored, so the screens left behind must not start new fetches.
        assertEquals(0, Screens.requests.get());
    }
}
