package com.commit451.youtubeextractor;

import android.content.Context;

/**
 * Small log wrapper; logging is currently switched off.
 */
public class MyLogger {
    public static String TAG = "DEBUG_";


    /**
     * Does nothing; both arguments are ignored, so calls produce no output.
     */
    public static void d(Context con, String msg) {
    }
}
