/* Stand-in of the Google Mobile Ads SDK: there is no ad network here. */
package com.google.android.gms.ads;

/**
 * Told how an ad's loading and showing went; does nothing by default.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
