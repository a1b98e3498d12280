/* Stand-in of Firebase: there is no push service here. */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Makes this process's token on first use and keeps it.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here and new in each process; Firebase returns null until a token is
            // available.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
