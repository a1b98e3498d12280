/* Stand-in of the Google Mobile Ads SDK: there is no ad network here. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner of its AdSize, shown as a plain grey block once loaded.
 */
public class AdView extends View {

    private AdSize adSize = AdSize.BANNER;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad network to ask, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Fetches nothing and tells no listener, unlike the SDK; the view only turns grey on a
        // later main-thread turn.
        new Handler(Looper.getMainLooper()).post(() -> setBackgroundColor(Color.LTGRAY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
