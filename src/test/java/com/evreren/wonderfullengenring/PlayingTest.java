/*
 * Robolectric tests of playback: what a tap on each kind of list entry starts, and how the player
 * screen shows loading. The tests serve list JSON and pages through TestServer, tap rows built by
 * the real adapter, and wait on the main looper for intents, dialogs and requests.
 */
package com.evreren.wonderfullengenring;

import static com.evreren.wonderfullengenring.TestServer.await;
import static com.evreren.wonderfullengenring.TestServer.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.activity.ExoVideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

    /**
     * A watch page whose script holds a player response with two stream formats. The tests expect
     * the first format's URL to be played.
     */
    private static final String PAGE = "<html><script>var ytInitialPlayerResponse = {\"streamingData\":{\"formats\":["
            + "{\"url\":\"https://media.example/first.mp4\"},{\"url\":\"https://media.example/second.mp4\"}"
            + "]}};var meta = {};</script></html>";

    @Rule
    public final TestServer server = new TestServer();

    private static String video(String title, String url, String extra) {
        // Builds one list entry as JSON text without escaping, so the values must not contain
        // quotes.
        return "{\"title\":\"" + title + "\",\"thumbnail\":\"\",\"url\":\"" + url + "\",\"extra\":\"" + extra + "\"}";
    }

    @Test
    public void eachKindOfTapPlaysOrOpensItsVideo() {
        // Six rows: a direct file; a bare id, a short link and a watch link that all name the same
        // id; an advert page; and an id the server does not know.
        server.serve(VideoListTest.LIST_PATH, "{\"videos\":["
                + video("direct", "https://media.example/direct.mp4", "directUrl") + ","
                + video("id", "abc123", "youTubeId") + ","
                + video("short", "https://youtu.be/abc123?t=42", "youTubeLink") + ","
                + video("watch", "https://www.youtube.com/watch?v=abc123&t=42s", "youTubeLink") + ","
                + video("ad", "https://advert.example/page", "adverTise") + ","
                + video("missing", "gone", "youTubeId") + "]}");
        // Stored with its query, so only a request for exactly this target gets the page. The
        // short and watch links must therefore be reduced to this form, with their t parameter
        // dropped.
        server.serve("/watch?v=abc123", PAGE);
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        await(() -> rows(activity).size() == 6);
        List<View> rows = rows(activity);
        ShadowApplication application = shadowOf(activity.getApplication());

        // The expected urlToPlay for rows 0 to 3: the direct URL unchanged, and for the three
        // YouTube rows the first format of PAGE.
        String[] played = {"https://media.example/direct.mp4", "https://media.example/first.mp4",
                "https://media.example/first.mp4", "https://media.example/first.mp4"};
        for (int i = 0; i < played.length; i++) {
            rows.get(i).performClick();
            Intent[] started = new Intent[1];
            // A YouTube row needs a page request before it starts the player, so the intent
            // arrives later. The one-element array lets the lambda hand the intent out.
            await(() -> (started[0] = application.getNextStartedActivity()) != null);
            assertEquals(ExoVideoPlayerActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals(played[i], started[0].getStringExtra("urlToPlay"));
        }

        // The advert row starts its view intent at once, so no waiting is needed.
        rows.get(4).performClick();
        Intent advert = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, advert.getAction());
        assertEquals("https://advert.example/page", advert.getDataString());

        rows.get(5).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        // The id "gone" has no page, so the server answers 404. The test waits for that request
        // and for the loading dialog to close, and then expects that no player was started.
        await(() -> server.requests.contains("GET /watch?v=gone") && !loader.isShowing());
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void playerShowsProgressUntilReadyAndPauseReleasesIt() {
        server.serve("/media.mp4", "media bytes");
        // Holds every response until counted down, so both players stay in their loading state.
        server.gate = new CountDownLatch(1);
        Intent intent = new Intent().putExtra("urlToPlay", server.url("/media.mp4"));
        ActivityController<ExoVideoPlayerActivity> paused = Robolectric.buildActivity(ExoVideoPlayerActivity.class, intent).setup();
        // The first player has requested the media and is paused while its answer is still held.
        await(() -> server.requests.size() == 1);
        paused.pause();
        ExoVideoPlayerActivity playing = Robolectric.buildActivity(ExoVideoPlayerActivity.class, intent).setup().get();
        View progress = playing.findViewById(R.id.progLoading);
        // The second player's request is held as well, so its progress stays visible.
        await(() -> server.requests.size() == 2);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Releasing the gate lets the second player become ready and hide its progress.
        server.gate.countDown();
        await(() -> progress.getVisibility() == View.GONE);
        // The paused player never becomes ready and keeps showing progress.
        assertEquals(View.VISIBLE, paused.get().findViewById(R.id.progLoading).getVisibility());
        paused.resume();
        // On resume the paused player requests the media again, which is the third request.
        await(() -> server.requests.size() == 3);
    }
}
