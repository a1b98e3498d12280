/* Stand-in of Firebase: there is no push service here. */
package com.google.firebase.messaging;

import android.util.Log;

/**
 * Records each topic subscription in the log under TAG.
 */
public class FirebaseMessaging {

    public static final String TAG = "FirebaseMessaging";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.i(TAG, "subscribed to topic " + topic);
    }
}
