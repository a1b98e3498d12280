/*
 * Parses in one step the video list together with the refresh and ad settings.
 */
package com.evreren.wonderfullengenring.object;

import java.util.ArrayList;

/**
 * The server's JSON, read by Gson. A key that the JSON leaves out keeps the default that the
 * screens use when nothing is stored: a day, banner and interstitials on, five minutes.
 */
public class VideosResponse {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. When Gson uses the no-argument constructor it leaves
     * field initialisers in place, so a missing key keeps this value.
     */
    private long refreshPeriod = 24 * 60 * 60 * 1000;
    private boolean showBanner = true;
    private boolean showIntersitial = true;
    /**
     * 5 × 60 × 1000 = 300,000 ms between interstitials.
     */
    private long intersitialPeriod = 5 * 60 * 1000;
    /**
     * There is no initialiser, so this is null when the JSON has no videos key.
     */
    private ArrayList<Video> videos;

    public long getRefreshPeriod() {
        return refreshPeriod;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowIntersitial() {
        return showIntersitial;
    }

    public long getIntersitialPeriod() {
        return intersitialPeriod;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
