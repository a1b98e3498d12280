/*
 * Robolectric tests of the main screen. They check which activity the launcher starts and what it
 * shows, the topic subscriptions across launches, the drawer menu's intents and Back handling, and
 * that the web view screen opens. Drawer slides are driven by settle, and list rows are read
 * through TestServer.rows after the looper has run.
 */
package com.evreren.wonderfullengenring;

import static com.evreren.wonderfullengenring.TestServer.await;
import static com.evreren.wonderfullengenring.TestServer.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.activity.WebViewActivity;
import com.evreren.wonderfullengenring.fragment.VideosFragment;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestServer server = new TestServer();

    /** Also the app's start: mvn -q test -Dtest=MainScreenTest#launcherStartsTheMainScreen prints its screen. */
    @SuppressWarnings("unchecked")
    @Test
    public void launcherStartsTheMainScreen() throws Exception {
        // The list JSON must be served before the activity starts, because the screen requests it
        // while setting up.
        server.serve(VideoListTest.LIST_PATH, VideoListTest.JSON);
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        // The launcher activity is found through the package manager rather than named, so the
        // test also checks what the manifest declares.
        ActivityInfo found = application.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setClassName(found.packageName, found.name);
        // The launcher intent is passed in, so the activity sees the intent a real launch would
        // carry.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(found.name), launcher).setup().get();
        // Rows appear only after the answer has been parsed and bound, so the looper is run until
        // the list is not empty.
        await(() -> !rows(activity).isEmpty());

        CharSequence title = ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
        // Prints the screen as text: the activity, the toolbar title, each drawer item and each
        // video title.
        System.out.println("Started " + found.name + "\nToolbar: " + title);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer menu: " + menu.getItem(i).getTitle());
        }
        for (View row : rows(activity)) {
            System.out.println("Video: " + TestServer.title(row));
        }
        assertEquals(DrawerActivity.class.getName(), found.name);
        assertEquals("Wonderfull Engenring", title);
        assertEquals(4, menu.size());
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container) instanceof VideosFragment);
        // The served JSON gives two rows.
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void subscribesToTheTopicOnTheFirstTwoLaunches() {
        // Over three launches the stored count goes 1, 2, 2, because it stops at two.
        for (int launch = 1; launch <= 3; launch++) {
            Robolectric.buildActivity(DrawerActivity.class).setup();
            assertEquals(Math.min(launch, 2), PreferenceManager.getDefaultSharedPreferences(
                    RuntimeEnvironment.getApplication()).getInt("isRegistered", 0));
        }
        // Subscribing happens only on the first two launches, so the log holds exactly two
        // subscribe lines.
        assertEquals(2, ShadowLog.getLogsForTag(FirebaseMessaging.TAG).stream()
                .filter(log -> log.msg.equals("subscribed to topic com.evreren.wonderfullengenring")).count());
    }

    /** Runs the drawer's slide to its end. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms give 1.6 s of looper time, and computeScroll moves the drawer one
        // animation step after each.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void eachMenuItemStartsItsIntentAndClosesTheDrawerAndBackClosesItFirst() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Each row holds the menu item id, the expected action and the expected data string.
        // Sharing carries its text as an extra and has no data, so its data is null.
        Object[][] expected = {
                {R.id.nav_rate_app, Intent.ACTION_VIEW, "market://details?id=com.evreren.wonderfullengenring"},
                {R.id.nav_share_app, Intent.ACTION_SEND, null},
                {R.id.nav_more_apps, Intent.ACTION_VIEW, "market://search?q=pub:Evreren"},
                {R.id.nav_feedback, Intent.ACTION_SENDTO, "mailto:feedback@example.com"},
        };
        for (Object[] item : expected) {
            // Opened without animation, so each menu action starts from a fully open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction((Integer) item[0], 0);
            settle(drawer);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // item's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(item[1], intent.getAction());
            assertEquals(item[2], intent.getDataString());
            // Once the slide has finished, every item must also have closed the drawer.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first Back only closes it and the activity keeps running.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer closed, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewActivityOpens() {
        assertFalse(Robolectric.buildActivity(WebViewActivity.class).setup().get().isFinishing());
        // Built but not set up, so onCreate with a PersistableBundle is the only lifecycle call,
        // and this path too must inflate the layout.
        WebViewActivity restored = Robolectric.buildActivity(WebViewActivity.class).get();
        restored.onCreate(null, new PersistableBundle());
        assertNotNull(restored.findViewById(R.id.webView));
    }
}
