/*
 * Shared helpers for the Robolectric tests. serve starts a local HTTP server and points feed.base
 * at it, with a static request counter and a latch that can hold every response. start, open and
 * tab drive the app, then call settle, which runs the main looper, waits for queued AsyncTasks,
 * and runs the looper again so their results reach the views. screen, page and rows read what is
 * shown. The static fields live for the whole JVM, so tests reset them themselves.
 */
package com.alvimex.jadwal.f1.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;

/**
 * Test helper: starts MainActivity as the host does, opens its screens through its own menu and
 * tabs, waits for the feed tasks, serves feeds on 127.0.0.1 and reads the rows a screen shows.
 */
final class Screens {
    /**
     * Incremented before the gate, so held requests and 404s are counted too.
     */
    static final AtomicInteger requests = new AtomicInteger();
    /** Each feed answers only once this is open. */
    static volatile CountDownLatch gate = new CountDownLatch(0);

    /** Serves the given bodies by path (404 for any other) and points feed.base at them. */
    static HttpServer serve(Map<String, String> feeds) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for feed.base.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            try {
                // Blocks while a test holds the gate closed. The volatile field is read on each
                // request, so a latch swapped in between tests takes effect.
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            String body = feeds.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body. For a 200 the exact length is sent so the client knows
            // where the body ends.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Set once the port is known. It stays set after the server stops, which is how FeedTest
        // makes a feed unreachable.
        System.setProperty("feed.base", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static MainActivity start() throws InterruptedException {
        // setup drives create, start, resume and visible, as on a real launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static void open(MainActivity activity, int menuItemId) throws InterruptedException {
        shadowOf(activity).clickMenuItem(menuItemId);
        settle();
    }

    static void tab(MainActivity activity, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        settle();
    }

    /** Runs the main looper, then waits for the AsyncTasks queued so far and runs their results. */
    static void settle() throws InterruptedException {
        // The first pass runs pending transactions and lifecycle work, which may queue feed tasks.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it. The wait is capped at 20 seconds, and a timeout is not reported.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
        // The second pass runs the task results that were posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(MainActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /** The screen in the activity's content. */
    static Fragment screen(MainActivity activity) {
        // android.R.id.content is where MainActivity.show places each screen.
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The view of the shown screen's pager page at this position. */
    static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // instantiateItem returns the fragment the adapter already holds for that position, so
        // this reads the page on show rather than building a new one.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Each row that the view's adapter binds, as its TextViews' texts joined by "|"; a plain TextView gives its text. */
    static List<String> rows(View view) {
        // Offline layouts are a single TextView.
        if (view instanceof TextView) {
            return Collections.singletonList(((TextView) view).getText().toString());
        }
        // Anything else must be a RecyclerView whose rows hold only TextViews, or the casts throw.
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are built and bound through the adapter instead of read from laid-out children,
            // so items scrolled off screen are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ViewGroup row = (ViewGroup) holder.itemView;
            StringBuilder text = new StringBuilder();
            for (int c = 0; c < row.getChildCount(); c++) {
                // Example: cells 1, Mercedes and 408 give 1|Mercedes|408. An empty cell still adds
                // its separator, which gives the trailing || seen in the tests.
                text.append(c == 0 ? "" : "|").append(((TextView) row.getChildAt(c)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }
}
