/*
 * Logs the Firebase Instance ID token each time it is refreshed. onTokenRefresh reads the current
 * token and passes it to sendRegistrationToServer, which also only writes it to the log.
 */
package com.evreren.wonderfullengenring.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "DEBUG_KEY";

    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs under the literal tag DEBUG_KEY, while the helper logs under
        // GCMConstents.DEBUG_KEY, which is a different string.
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Only logs the token; nothing is sent anywhere.
        Log.d(GCMConstents.DEBUG_KEY, "send token to gcm " + token);
    }
}
