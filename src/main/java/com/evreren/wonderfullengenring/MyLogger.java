/*
 * Forwards messages to android.util.Log at debug level. w uses the fixed TAG, and e logs only the
 * exception's message.
 */
package com.evreren.wonderfullengenring;

import android.util.Log;

/**
 * Small wrapper around android.util.Log.
 *
 */
public class MyLogger {
    public static String TAG = "DMG_";

    public static void d(String tag,   String s) {
        Log.d(tag, s);
    }
    public static void w(String s) {
            Log.d(TAG, s);
    }

    public static void e(String tag, Exception e) {
      Log.d(tag, String.valueOf(e.getMessage()));
    }
}
