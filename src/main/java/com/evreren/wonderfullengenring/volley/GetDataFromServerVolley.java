/*
 * Wraps one Volley StringRequest. Constructing the object builds the request, adds it to a
 * process-wide queue and returns at once. Both success and failure end in
 * ServerResponseListener.onResponse, whose flags tell timeouts, success and the body apart.
 */
package com.evreren.wonderfullengenring.volley;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one string request on construction; method is a Volley Request.Method code.
 * The answer arrives on the main thread through the listener.
 */
public class GetDataFromServerVolley {

    /**
     * One queue for the whole app.
     */
    private static RequestQueue requestQueue;

    public GetDataFromServerVolley(Context context, String url, final ContentValues params, int method,
                                   final ServerResponseListener listener) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On success: not a timeout, status true, the fixed message "Success", the body
                // and no error.
                listener.onResponse(false, true, "Success", response, null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // connectionTimeOut is true only for a TimeoutError; any other failure, such as no
                // connection or an error status, gives false. The message can be null because a
                // VolleyError need not carry one.
                listener.onResponse(error instanceof TimeoutError, false, error.getMessage(), null, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams only for methods that send a body, such as POST or PUT,
                // and form-encodes the map. Each ContentValues entry is turned into a String with
                // getAsString.
                Map<String, String> map = new HashMap<>();
                for (String key : params.keySet()) {
                    map.put(key, params.getAsString(key));
                }
                return map;
            }
        };
        // Every instance shares one queue, so requests from all screens go through the same
        // dispatcher threads.
        getRequestQueue(context).add(request);
    }

    /**
     * Synchronized so that two first requests on different threads cannot each create a queue. The
     * application context keeps the queue from holding on to an activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
