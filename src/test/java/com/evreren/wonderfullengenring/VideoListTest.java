/*
 * Runs DrawerActivity under Robolectric against the TestServer rule to check how the video list is
 * loaded and cached. With no cache, the activity fetches LIST_PATH, shows the titles and stores
 * the JSON and its settings in the default SharedPreferences. A fresh cache is shown with no
 * request, and a body that does not parse leaves the cache as it was. A failed or empty answer
 * shows lytError until btnReload loads again. Loading is asynchronous, so each test seeds
 * preferences, builds the activity with setup() and then hands await a condition that only the
 * finished load makes true.
 */
package com.evreren.wonderfullengenring;

import static com.evreren.wonderfullengenring.TestServer.await;
import static com.evreren.wonderfullengenring.TestServer.rows;
import static com.evreren.wonderfullengenring.TestServer.title;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.handler.PlayListLoaderHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * The server is told this bare path, while the recorded request carries the query ?dl=0 that
     * the activity adds.
     */
    static final String LIST_PATH = "/s/9dd8o53e7dh7kx5/data.txt";
    /**
     * Two videos; the refresh period of 3600000 ms is one hour and the intersitialPeriod of 60000
     * ms is one minute, and the first test expects each to be copied to its own preference key.
     */
    static final String JSON = "{\"refreshPeriod\":3600000,\"showBanner\":false,\"showIntersitial\":true,"
            + "\"intersitialPeriod\":60000,\"videos\":["
            + "{\"title\":\"Bridges that carry trains\",\"thumbnail\":\"\",\"url\":\"https://example.com/1.mp4\",\"extra\":\"directUrl\"},"
            + "{\"title\":\"How a dam holds water\",\"thumbnail\":\"\",\"url\":\"abc\",\"extra\":\"youTubeId\"}]}";

    @Rule
    public final TestServer server = new TestServer();
    /**
     * These are the same preferences the activity reads, so tests seed the cache here before
     * building it and inspect it afterwards.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Joins row titles with commas, e.g. "Bridges that carry trains,How a dam holds water".
     */
    private static String titles(DrawerActivity activity) {
        return rows(activity).stream().map(TestServer::title).collect(Collectors.joining(","));
    }

    @Test
    public void withNoCacheTheListComesFromTheServerAndIsStored() {
        server.serve(LIST_PATH, JSON);
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        await(() -> !rows(activity).isEmpty());

        assertEquals("Bridges that carry trains,How a dam holds water", titles(activity));
        // Exactly one request: the cache was empty, so nothing else was fetched.
        assertEquals(Arrays.asList("GET " + LIST_PATH + "?dl=0"), server.requests);
        assertEquals(JSON, preferences.getString("json", null));
        assertTrue(preferences.getLong("lastDate", 0) > 0);
        assertEquals(3600000, preferences.getLong("jsonRefreshPeriod", 0));
        assertFalse(preferences.getBoolean("showBanner", true));
        assertTrue(preferences.getBoolean("showIntersitial", false));
        assertEquals(60000, preferences.getLong("intersitialPeriod", 0));
    }

    @Test
    public void withinTheRefreshPeriodTheCacheIsShownWithNoRequest() throws Exception {
        // lastDate is now and the period is one hour, so the cache is fresh; commit() writes
        // synchronously, before the activity reads it.
        preferences.edit().putString("json", JSON).putLong("lastDate", System.currentTimeMillis())
                .putLong("jsonRefreshPeriod", 3600000).commit();
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();

        // No await: a fresh cache is already on screen when setup() returns.
        assertEquals("Bridges that carry trains,How a dam holds water", titles(activity));
        // The pause gives any background request time to reach the server, so an empty request
        // list means none was sent.
        Thread.sleep(300);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aResponseThatDoesNotParseLeavesTheCache() throws Exception {
        // lastDate 1 plus a period of 1000 ms lies far in the past, so the cache is stale and a
        // request is sent.
        preferences.edit().putString("json", JSON).putLong("lastDate", 1).putLong("jsonRefreshPeriod", 1000).commit();
        server.serve(LIST_PATH, "<html>not json</html>");
        Robolectric.buildActivity(DrawerActivity.class).setup();
        await(() -> !server.requests.isEmpty());
        Thread.sleep(300);
        await(() -> true);

        // Both keys still hold the seeded values, so the unparsable body overwrote neither.
        assertEquals(JSON, preferences.getString("json", null));
        assertEquals(1, preferences.getLong("lastDate", 0));
    }

    @Test
    public void aFailedRequestShowsTheError() {
        // No path is served, so the load cannot succeed.
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.lytError).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyListShowsTheErrorAndReloadLoadsAgain() throws Exception {
        // initViews reads the period once, so the stored one makes the cache stale at Reload.
        preferences.edit().putLong("jsonRefreshPeriod", 1).commit();
        // A list with no videos is treated as an error, like a failed request.
        server.serve(LIST_PATH, "{\"videos\":[]}");
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        View error = activity.findViewById(R.id.lytError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(rows(activity).isEmpty());

        server.serve(LIST_PATH, JSON);
        // With a period of 1 ms, waiting 5 ms puts the clock past lastDate + 1, so Reload finds
        // the cache stale and fetches.
        Thread.sleep(5);
        activity.findViewById(R.id.btnReload).performClick();
        await(() -> !rows(activity).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
        // Two requests: the first load and the one Reload started.
        assertEquals(2, server.requests.size());
    }

    @Test
    public void loadPlaylistSendsItsGet() {
        PlayListLoaderHandler.loadPlaylist(RuntimeEnvironment.getApplication());
        // Only the request is checked, not what the app does with its answer.
        await(() -> server.requests.contains("GET /playlist?list=PLzufeTFnhupyFjNWbjUCMHWDXf1x3XOpC"));
    }
}
