/* Stand-in of the store's billing client: no store. It answers that nothing is owned;
 * only a test's own call to setPurchasedForTest changes that. */
package com.anjlab.android.iab.v3;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BillingProcessor {

    private static final Set<String> owned = ConcurrentHashMap.newKeySet();

    /**
     * The context is ignored and no store is contacted, unlike the library, which binds to the
     * billing service.
     */
    public BillingProcessor(Context context) {
    }

    /**
     * Whether the user owns the product.
     */
    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    /**
     * For tests only: no part of the app calls it.
     */
    public static void setPurchasedForTest(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }
}
