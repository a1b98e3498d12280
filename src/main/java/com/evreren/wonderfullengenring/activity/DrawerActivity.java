/*
 * Main drawer screen. On create it subscribes to a messaging topic named after the package, wires
 * up the navigation drawer and shows a VideosFragment, whose selections come back through
 * onVideoChanged. Each selected Video is routed by its extra tag: YouTube links are parsed for an
 * id, ids go to the extractor, direct URLs play at once, and adverts open in an ACTION_VIEW
 * intent. Playback goes to ExoVideoPlayerActivity with the stream URL in the "urlToPlay" extra.
 * updateUi reads the premium flag and turns on the banner and interstitial ads only for
 * non-premium users whose preferences allow them.
 */
package com.evreren.wonderfullengenring.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.commit451.youtubeextractor.YouTubeExtraction;
import com.commit451.youtubeextractor.YouTubeExtractor;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evreren.wonderfullengenring.Loger;
import com.evreren.wonderfullengenring.R;
import com.evreren.wonderfullengenring.fragment.VideosFragment;
import com.evreren.wonderfullengenring.inapp.InAppPurcheseActivity;
import com.evreren.wonderfullengenring.interfaces.VideoChangeListener;
import com.evreren.wonderfullengenring.object.Video;
import com.evreren.wonderfullengenring.utils.Utils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DrawerActivity extends InAppPurcheseActivity
        implements NavigationView.OnNavigationItemSelectedListener, VideoChangeListener {

    private VideosFragment videoListFragment;
    private ProgressDialog dialog;
    private SharedPreferences preferances;

    /**
     * 5 * 60 * 1000 = 300000 ms; this is the default interstitial period when no
     * "intersitialPeriod" preference is stored.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //register topic
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // "isRegistered" counts subscription attempts across launches. Values 0 and 1 subscribe
        // and then increment, so only the first two launches subscribe. commit writes the count
        // synchronously.
        int isRegistered = preferences.getInt("isRegistered", 0);
        if (isRegistered < 2) {
            FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());

            preferences.edit().putInt("isRegistered", isRegistered + 1).commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // initAds and initIntersitial read this field.
        preferances = PreferenceManager.getDefaultSharedPreferences(this);


        videoListFragment = VideosFragment.newInstance();
        videoListFragment.setVideoChangeListener(this);
        Utils.switchToFragment(this, videoListFragment, false);
    }


    @Override
    protected void updateUi() {
        // The premium state is read from the "premiumUser1" key, which defaults to false when it
        // is absent.
        boolean isPremiumUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("premiumUser1", false);
        // handle premium package
        if (isPremiumUser) {
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.getMenu();
        }
        //init add
        initAds(isPremiumUser);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when the drawer is closed does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();


        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Ids not listed here fall through. Every selection closes the drawer and returns true, so
        // the item is shown as selected.
        if (id == R.id.nav_rate_app) {
            Utils.rateApp(this);

        } else if (id == R.id.nav_share_app) {
            Utils.shareApp(this, "Let me recommend you this app");
        } else if (id == R.id.nav_more_apps) {
            Utils.moreApps(this);
        } else if (id == R.id.nav_feedback) {
            Utils.feedback(this);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }




    /***
     * Takes the video id out of a youtube link and starts its extraction.
     *
     * @param sharedText
     */

    private void getVideoIdFromUrl(String sharedText) {
        String videoId = null;
        //Check for the short link form youtu.be/<id>
        if (sharedText.contains("https://youtu.be/")) {
            String splitAt = "be/";
            String[] split = sharedText.split(splitAt);
            if (split != null && split.length > 1) {
                videoId = split[1];//Position 1 contains video id
            }

        }

        //Check for the watch?v=<id> form
        else if (sharedText.contains("watch?v=")) {
            String splitAt = "=";
            String[] split = sharedText.split(splitAt);
            if (split != null && split.length > 1) {
                videoId = split[1];//Position 1 contains video id
            }
        }

        if (!TextUtils.isEmpty(videoId)) {
            // Cuts the id at the first '?', '&' or '#', so "abc123?t=5" and "abc123&list" both
            // become "abc123" before extraction.
            initUrlExtractor(videoId.split("[?&#]")[0]);
        }
    }

    private void initUrlExtractor(String videoId) {
        YouTubeExtractor extractor = YouTubeExtractor.Companion.create();
        // onPreExecute shows the loader on the UI thread. doInBackground only subscribes, with
        // extraction running on Schedulers.io, and returns right away; the result arrives later in
        // the observer.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showLoader(true);
            }

            @Override
            protected Void doInBackground(Void... params) {
                extractor.extract(videoId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SingleObserver<YouTubeExtraction>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(YouTubeExtraction youTubeExtraction) {
                                // Only the first entry of the extracted stream list is played.
                                playVideo(youTubeExtraction.getVideoStreams().get(0).getUrl());

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the loader is closed and nothing is played.
                                showLoader(false);
                            }
                        });
                return null;
            }
        }.execute();
    }

    /**
     * Any current dialog is dismissed first, so at most one loader is held. true then opens a new
     * indeterminate dialog, and false only closes.
     */
    private void showLoader(boolean isShow) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (isShow) {
            dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);
            dialog.show();
        }

    }

    /**
     * Closes the loader, then passes the URL under "urlToPlay", the key ExoVideoPlayerActivity
     * reads.
     */
    private void playVideo(String url) {
        showLoader(false);
        Intent exoIntent = new Intent(this, ExoVideoPlayerActivity.class);
        exoIntent.putExtra("urlToPlay", url);
        startActivity(exoIntent);
    }

    public void initAds(boolean isPremiumUser) {
        Loger.print("Is Preminum User for ads " + isPremiumUser);
        // Both ad switches default to true when they are not stored; premium turns off banner and
        // interstitial alike.
        if (preferances.getBoolean("showBanner", true) && !isPremiumUser) {
            Loger.print("showing  banner ");
            findViewById(R.id.admob).setVisibility(View.VISIBLE);
        } else {
            Loger.print("Hiding banner ");
            // GONE here is what makes BaseActivity.onStart skip loading a banner into this
            // container.
            findViewById(R.id.admob).setVisibility(View.GONE);
        }
        if (preferances.getBoolean("showIntersitial", true) && !isPremiumUser) {
            Loger.print("Showing intersitial");
            initIntersitial();
        } else {
            Loger.print("Intersitial not allowed..");
        }

    }

    @Override
    public void onVideoChanged(Video video) {
        String url = video.getUrl();
        // The extra tag decides the route. A tag matching none of the four values is ignored.
        if (video.getExtra().equals("youTubeLink")) {
            getVideoIdFromUrl(video.getUrl());
        } else if (video.getExtra().equals("youTubeId")) {
            initUrlExtractor(video.getUrl());
        } else if (video.getExtra().equals("directUrl")) {
            playVideo(video.getUrl());
        } else if (video.getExtra().equals("adverTise")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);


        }
    }

    private void initIntersitial() {
        //interval between interstitials, stored in preferences
        long intersitialPeriod = preferances.getLong("intersitialPeriod", FIVE_MINUTES);//after 5 miniutes
        displayInterstitial(intersitialPeriod);
    }

}
