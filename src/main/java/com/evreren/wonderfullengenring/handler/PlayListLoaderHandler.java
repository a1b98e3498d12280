package com.evreren.wonderfullengenring.handler;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evreren.wonderfullengenring.volley.GetDataFromServerVolley;
import com.evreren.wonderfullengenring.volley.ServerResponseListener;

public class PlayListLoaderHandler {
    /**
     * Requests the playlist page with empty parameters. The listener ignores the response, so
     * the call only fires the request.
     */
    public static void loadPlaylist(Context context){
        String url="https://www.youtube.com/playlist?list=PLzufeTFnhupyFjNWbjUCMHWDXf1x3XOpC";
        ContentValues contentValues = new ContentValues();
        new GetDataFromServerVolley(context, url, contentValues, Request.Method.GET, new ServerResponseListener() {
            @Override
            public void onResponse(boolean connectionTimeOut, boolean status, String msg, String thisResponse, VolleyError volleyError) {
            }
        });

    }
}
