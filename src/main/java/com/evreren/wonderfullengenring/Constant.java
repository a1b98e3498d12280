package com.evreren.wonderfullengenring;

/**
 * This is constant class used for storing constant fields which is so much used in program.
 */
public class Constant {

    /**
     * Log tag for all banner and interstitial messages in BaseActivity.
     */
    public static final String ADS_DEBUG = "ADS_DEBUG";
}
