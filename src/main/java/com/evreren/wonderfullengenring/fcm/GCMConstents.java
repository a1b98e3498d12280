/*
 * Holds the log tag string used by the token service's registration helper.
 */
package com.evreren.wonderfullengenring.fcm;

public class GCMConstents {
    public static final String DEBUG_KEY = "DEBUG_KEY_GCM";
}
