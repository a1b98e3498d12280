/*
 * Shows a list of videos parsed from JSON that is fetched over HTTP and cached in the default
 * SharedPreferences along with a refresh period. initViews sets the preferences handle, reads the
 * stored period and wires Reload to loadData; loadData must run after it because it reads
 * preferences. loadData fetches from the server when no load time is stored or the period has run
 * out, and otherwise reparses the cached json. Both paths end in the private populateData(list),
 * which sets up ads on the host DrawerActivity and then either installs an adapter or shows the
 * error layout.
 */
package com.evreren.wonderfullengenring.fragment;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evreren.wonderfullengenring.Loger;
import com.evreren.wonderfullengenring.R;
import com.evreren.wonderfullengenring.activity.DrawerActivity;
import com.evreren.wonderfullengenring.adapter.MyVideosRecyclerViewAdapter;
import com.evreren.wonderfullengenring.interfaces.VideoChangeListener;
import com.evreren.wonderfullengenring.object.Video;
import com.evreren.wonderfullengenring.object.VideosResponse;
import com.evreren.wonderfullengenring.volley.GetDataFromServerVolley;
import com.evreren.wonderfullengenring.volley.ServerResponseListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A fragment representing a list of Items.
 */
public class VideosFragment extends BaseFragment {


    ArrayList<Video> videoArrayList = new ArrayList<>();

    private RecyclerView recyclerView;
    private VideoChangeListener videoChangeListener;
    /**
     * 24 hours in milliseconds: 24*60*60*1000 = 86,400,000, which still fits in int arithmetic. It
     * is the default period when none is stored.
     */
    private long twentyFourHour = 1 * 24 * 60 * 60 * 1000;
    /**
     * Replaced in initViews by the stored jsonRefreshPeriod. A period saved by a server response
     * is not copied here, so it only takes effect the next time initViews runs.
     */
    private long refreshJsonPeriod = twentyFourHour;
    SharedPreferences preferences;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public VideosFragment() {
    }

    /**
     * The listener is handed to each adapter when populateData creates it, so a listener set after
     * that is not passed to the current list.
     */
    public void setVideoChangeListener(VideoChangeListener videoChangeListener) {
        this.videoChangeListener = videoChangeListener;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    protected void populateData() {

    }

    /**
     * Does nothing without the fragment's view: getView() is null before onCreateView and after
     * the view is destroyed.
     */
    private void showErrorLayout(boolean showError) {
        if (getView() == null) {
            return;
        }
        if (showError) {
            getView().findViewById(R.id.lytError).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.lytError).setVisibility(View.GONE);
        }

    }

    @Override
    protected void initViews() {
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Falls back to 24 hours until a server response has stored a period.
        refreshJsonPeriod = preferences.getLong("jsonRefreshPeriod", twentyFourHour);

        // Needs the fragment view to exist, because getView() is null before onCreateView.
        Button btnReload = getView().findViewById(R.id.btnReload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the cache is still fresh, Reload only reparses the stored json and does
                // not contact the server.
                loadData();
            }
        });
    }


    @Override
    protected void loadData() {

        Calendar calendar = Calendar.getInstance();
        // 0 means no successful load has been stored yet.
        long lastLoadDate = preferences.getLong("lastDate", 0);
        Loger.print("Last loaded date " + lastLoadDate + " current date " + calendar.getTimeInMillis());
        long elapsedTime = calendar.getTimeInMillis() - lastLoadDate;
        // Example: with a period of 86,400,000 and a last load 10 hours ago (elapsed 36,000,000),
        // remaining is 50,400,000, so the cached json is used. With a stored period of 0,
        // remaining is at most 0, so every call fetches.
        long remainingTime = refreshJsonPeriod - elapsedTime;
        Loger.print("Remaining time to refresh data " + remainingTime);

        // Refresh from the server when nothing was cached yet or the cache is stale
        if (lastLoadDate == 0 || remainingTime <= 0) {
            String url = "https://dl.dropboxusercontent.com/s/9dd8o53e7dh7kx5/data.txt?dl=0";

            ContentValues contentValues = new ContentValues();
            new GetDataFromServerVolley(mActivity, url, contentValues, Request.Method.GET, new ServerResponseListener() {
                @Override
                public void onResponse(boolean connectionTimeOut, boolean status, String msg, String thisResponse, VolleyError volleyError) {
                    // A null response keeps the old json and lastDate and shows the error, so Reload
                    // tries the server again.
                    if (thisResponse != null) {
                        try {
                            // The new lastDate is taken when the response arrives, not when the
                            // request was sent.
                            Calendar calendar = Calendar.getInstance();
                            Loger.print("Saving json to preferance");
                            Gson gson = new Gson();
                            // The response is parsed before anything is saved. A parse failure
                            // throws into the catch: the cache stays unchanged and the error shows.
                            VideosResponse videosResponse = gson.fromJson(thisResponse, VideosResponse.class);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("json", thisResponse);
                            editor.putLong("lastDate", calendar.getTimeInMillis());
                            editor.putLong("jsonRefreshPeriod", videosResponse.getRefreshPeriod());
                            editor.putBoolean("showBanner", videosResponse.isShowBanner());
                            editor.putBoolean("showIntersitial", videosResponse.isShowIntersitial());
                            editor.putLong("intersitialPeriod", videosResponse.getIntersitialPeriod());
                            // commit writes synchronously, so the new cache is on disk before the
                            // list is populated.
                            editor.commit();
                            // populateData runs inside the try, so an exception it throws also
                            // shows the error layout, even though the new cache is already saved.
                            populateData(videosResponse.getVideos());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorLayout(true);
                        }
                    } else {
                        showErrorLayout(true);
                    }
                }
            });


        } else {
            Loger.print("loading old json");
            // An empty default skips parsing entirely: nothing is shown, and the error layout is
            // not shown either.
            String lastLoadedJson = preferences.getString("json", "");
            Loger.print("OLD json " + lastLoadedJson);
            if (!TextUtils.isEmpty(lastLoadedJson)) {
                try {
                    Gson gson = new Gson();
                    VideosResponse videosResponse = gson.fromJson(lastLoadedJson, VideosResponse.class);
                    populateData(videosResponse.getVideos());
                } catch (Exception e) {
                    // On the cached path a parse failure is only printed, and no error layout
                    // appears.
                    e.printStackTrace();
                }
            }
        }

    }

    private void populateData(ArrayList<Video> videoArrayList) {

        // The host activity must be a DrawerActivity, or this cast throws ClassCastException.
        DrawerActivity mainActivity = (DrawerActivity) mActivity;

        SharedPreferences mpref = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        boolean isPremiumUser = mpref.getBoolean("premiumUser1", false);
        // Ads are set up before the list is checked, so this happens even when the list turns out
        // empty.
        mainActivity.initAds(isPremiumUser);


        // A null or empty list shows the error layout instead of clearing the old adapter.
        if (videoArrayList != null && videoArrayList.size() > 0) {
            showErrorLayout(false);
            Loger.print("video received " + videoArrayList.size());
            // Each load installs a new adapter. recyclerView is set in onCreateView, so the view
            // must have been created first.
            recyclerView.setAdapter(new MyVideosRecyclerViewAdapter(mActivity, videoChangeListener, videoArrayList));
        } else {
            showErrorLayout(true);
            Loger.print("Exception in video response ");
        }
    }


    @Override
    public String getTitle() {
        return null;
    }

    @SuppressWarnings("unused")
    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos_list, container, false);
        // Kept in a field so that populateData can set the adapter later.
        recyclerView = view.findViewById(R.id.list);
        return view;
    }
}
