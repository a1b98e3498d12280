/*
 * Keeps a premium flag in the default shared preferences and refreshes it from the billing library
 * each time the screen starts. Subclasses redraw in updateUi, which runs after the flag has been
 * written.
 */
package com.evreren.wonderfullengenring.inapp;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evreren.wonderfullengenring.BaseActivity;

/**
 * Screen that knows whether the user bought premium. Each time the screen starts, the store's
 * billing is asked, the answer is stored as premiumUser1 and updateUi runs, before
 * BaseActivity.onStart reads the banner's visibility.
 */
public abstract class InAppPurcheseActivity extends BaseActivity {

    /**
     * The product id the billing library is asked about; the tests grant and revoke this same id.
     */
    public static final String PREMIUM_PRODUCT_ID = "premium";

    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity instance and queried again on every start.
        billingProcessor = new BillingProcessor(this);
    }

    @Override
    protected void onStart() {
        boolean isPremiumUser = billingProcessor.isPurchased(PREMIUM_PRODUCT_ID);
        // commit writes to disk before it returns, and the write happens before super.onStart so
        // the code there sees the new value.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("premiumUser1", isPremiumUser).commit();
        updateUi();
        super.onStart();
    }

    protected abstract void updateUi();
}
