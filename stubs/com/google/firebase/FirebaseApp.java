/* Stand-in of Firebase: there is no push service here. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    /**
     * Makes the one app of the process on the first call and returns it.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Needs no options; Firebase returns null when none are configured.
            instance = new FirebaseApp();
        }
        return instance;
    }
}
