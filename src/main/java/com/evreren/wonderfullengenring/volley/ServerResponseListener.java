/*
 * One callback covers both outcomes of a request, and status tells which outcome applies.
 */
package com.evreren.wonderfullengenring.volley;

import com.android.volley.VolleyError;

/**
 * Answer of a GetDataFromServerVolley request: thisResponse is the body on success, null on error.
 */
public interface ServerResponseListener {

    /**
     * volleyError is null on success, and connectionTimeOut is true only when the request timed
     * out.
     */
    void onResponse(boolean connectionTimeOut, boolean status, String msg, String thisResponse, VolleyError volleyError);
}
