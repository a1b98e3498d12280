/*
 * Robolectric tests of the drawer screen's ads: the banner in the admob container, the
 * interstitial timer, and premium status turning both off. Ad activity is read from log lines
 * under InterstitialAd.TAG, and time is moved by idling the main looper. The purchase flag is
 * cleared after each test.
 */
package com.evreren.wonderfullengenring;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.inapp.InAppPurcheseActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public final TestServer server = new TestServer();
    /**
     * These are the same default preferences the app reads, so a test can store a value before it
     * builds an activity.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        // The flag is set through a static call, so it is cleared here to keep a premium test from
        // hiding ads in the next test.
        BillingProcessor.setPurchasedForTest(InAppPurcheseActivity.PREMIUM_PRODUCT_ID, false);
    }

    private static long interstitials(String what) {
        // Counts the interstitial log lines that start with what, such as "loaded" or "shown". The
        // count covers the whole test so far.
        return ShadowLog.getLogsForTag(InterstitialAd.TAG).stream().filter(log -> log.msg.startsWith(what)).count();
    }

    private static void seconds(long seconds) {
        // Advances the main looper's clock and runs every message and delayed callback that falls
        // due within that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void bannerShowsUnlessSwitchedOff() {
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        // The stop and start cycle makes onStart run a second time, so the banner must survive a
        // restart.
        controller.pause().stop().start().resume();
        LinearLayout admob = controller.get().findViewById(R.id.admob);
        // getBoolean defaults to true here, so false can only come from the value stored on start.
        assertFalse(preferences.getBoolean("premiumUser1", true));
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertEquals(1, admob.getChildCount());
        assertTrue(admob.getChildAt(0) instanceof AdView);

        // Stored before the next activity is built. That activity must hide the container and add
        // no AdView.
        preferences.edit().putBoolean("showBanner", false).commit();
        admob = Robolectric.buildActivity(DrawerActivity.class).setup().get().findViewById(R.id.admob);
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(0, admob.getChildCount());
    }

    @Test
    public void interstitialShowsEachPeriodExceptWhilePaused() {
        // One minute instead of the five-minute default.
        preferences.edit().putLong("intersitialPeriod", 60_000).commit();
        ActivityController<DrawerActivity> controller = Robolectric.buildActivity(DrawerActivity.class).setup();
        // At 59 s the first period has not run out, so nothing has even been loaded.
        seconds(59);
        assertEquals(0, interstitials("loaded"));
        // At 61 s the 60 s period has passed, and exactly one interstitial has been shown.
        seconds(2);
        assertEquals(1, interstitials("shown"));
        // At 121 s the timer has fired again, giving a second show.
        seconds(60);
        assertEquals(2, interstitials("shown"));

        // While the activity is paused nothing may load; the 180 s wait covers three periods.
        controller.pause();
        long loaded = interstitials("loaded");
        seconds(180);
        assertEquals(loaded, interstitials("loaded"));
        controller.resume();
        // 61 s after resume the third show comes, so the pause added none.
        seconds(61);
        assertEquals(3, interstitials("shown"));
    }

    @Test
    public void premiumUserGetsNeitherBannerNorInterstitial() {
        BillingProcessor.setPurchasedForTest(InAppPurcheseActivity.PREMIUM_PRODUCT_ID, true);
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        LinearLayout admob = activity.findViewById(R.id.admob);

        // getBoolean defaults to false here, so true proves that onStart stored the purchase.
        assertTrue(preferences.getBoolean("premiumUser1", false));
        assertEquals(View.GONE, admob.getVisibility());
        assertEquals(0, admob.getChildCount());
        // Ten minutes covers two five-minute default periods, yet nothing is loaded.
        seconds(600);
        assertEquals(0, interstitials("loaded"));
    }
}
