/*
 * Base activity that sets up Firebase and the shared image loader, puts an AdMob banner into an
 * R.id.admob container when the screen starts, and runs a repeating interstitial cycle. The cycle
 * starts with displayInterstitial, which stores a period and starts a one-shot CountDownTimer.
 * When the timer finishes, ads() loads an interstitial and shows it as soon as it loads; closing
 * the ad or failing to load it starts the timer again with the same period. The
 * dontShowIntersitial flag is set in onPause and cleared in onResume. While it is set, no new ad
 * is requested and a loaded ad is not shown; onResume restarts the stored timer.
 */
package com.evreren.wonderfullengenring;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseActivity extends AppCompatActivity {

    private InterstitialAd interstitial;
    /**
     * Delay between interstitials in milliseconds: 5 * 60 * 1000 = 300000, five minutes, until
     * displayInterstitial replaces it.
     */
    private long intersitialPeriod = 5 * 60 * 1000;
    private final String intersitialAdId = "ca-app-pub-0000000000000000/1111111111";
    public static final String banner_id = "ca-app-pub-0000000000000000/2222222222";
    /**
     * True while the activity is paused; both the timer's onFinish and onAdLoaded check it before
     * requesting or showing an ad.
     */
    private boolean dontShowIntersitial = false;

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before the timer is cancelled, so an ad request that is already in
        // flight will not be shown while the screen is paused.
        dontShowIntersitial = true;
        try {
            Log.d(Constant.ADS_DEBUG, "Stoping Interistial timer");
            // Before displayInterstitial has run, countDownTimer is still null; the exception this
            // throws is caught and logged below.
            countDownTimer.cancel();
        } catch (Exception e) {
            Log.d(Constant.ADS_DEBUG, "Exception Stoping Interistial timer");

            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        dontShowIntersitial = false;
        try {
            Log.d(Constant.ADS_DEBUG, " Starting Interistial timer from onResume ");
            // CountDownTimer.start restarts the last timer from its full period, so each resume
            // begins a new full wait instead of continuing the old countdown. With no timer yet,
            // the null case is caught as in onPause.
            countDownTimer.start();
        } catch (Exception e) {
            Log.d(Constant.ADS_DEBUG, "Excetpion  Starting Interistial timer from onResume ");
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of any subclass. Firebase must be initialised before the
        // messaging calls in DrawerActivity.onCreate.
        FirebaseApp.initializeApp(this);
        // Create global configuration and initialize ImageLoader with this configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(BaseActivity.this)
                .build();
        // Sets up the process-wide ImageLoader singleton with default settings for later image
        // loads.
        ImageLoader.getInstance().init(config);

    }

    /**
     * Creates a new InterstitialAd on each call and requests one ad. The listener below keeps the
     * cycle going, so each close or failure leads to one more timer run.
     */
    public void ads() {


        // Create the interstitial.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(intersitialAdId);

        // Create ad request.
        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(interstitialRequest);
        // Set the ad listener.
        interstitial.setAdListener(new AdListener() {
            // A closed ad starts the next wait rather than loading at once. This gives one
            // interstitial per period.
            @Override
            public void onAdClosed() {

                super.onAdClosed();
                Log.d(Constant.ADS_DEBUG, "Ad closed reloading add");
                // Load the next interstitial.
                startTimer(intersitialPeriod);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load is retried only after a full period, not immediately.
                super.onAdFailedToLoad(i);
                startTimer(intersitialPeriod);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // If the activity paused while the ad was loading, the ad is dropped and no timer
                // is started here. The cycle then resumes through onResume's timer restart.
                if (!dontShowIntersitial) {
                    interstitial.show();
                } else {
                    Log.d(Constant.ADS_DEBUG, "Dont show intersitial");
                }
            }
        });
        Log.d(Constant.ADS_DEBUG, "Loading interstitial ......");
    }


    private CountDownTimer countDownTimer;

    /**
     * Any pending timer is cancelled first, so at most one countdown is active per activity.
     */
    private void startTimer(long millisInFuture) {
        Log.d(Constant.ADS_DEBUG, "Starting timer for " + millisInFuture);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval equals the total duration, so the timer works as a single delay.
        // onTick has nothing to do.
        countDownTimer = new CountDownTimer(millisInFuture, millisInFuture) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!dontShowIntersitial) { //check for showing intersitial
                    ads();
                } else {
                    Loger.print("Dont show intersitial");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Entry point for subclasses. The period is stored so that restarts after a close or a failure
     * reuse it.
     */
    public void displayInterstitial(long millsInFuture) {
        this.intersitialPeriod = millsInFuture;
        startTimer(this.intersitialPeriod);

    }

    @Override
    protected void onStart() {
        super.onStart();
        //Load banner

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(banner_id);

        // Only layouts with an R.id.admob LinearLayout get a banner; other layouts take the else
        // branch and load nothing.
        LinearLayout view = findViewById(R.id.admob);
        if (view != null) {
            // A container set to GONE, as DrawerActivity.initAds does for premium users or when
            // banners are switched off, is left empty.
            if (view.getVisibility() == View.GONE) {
                Loger.print("Banner visibility gone returning ");
                return;
            }
            view.setVisibility(View.VISIBLE);
            // The banner added at the first start stays for later starts.
            if (view.getChildCount() > 0) {
                return;
            }
            Loger.print("banner found loading..........");

            view.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            Loger.print("no banner found....");
        }
    }

}
