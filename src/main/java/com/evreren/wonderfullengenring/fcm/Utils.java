/*
 * Declares an empty Utils class with no fields or methods.
 */
package com.evreren.wonderfullengenring.fcm;

public class Utils {
}
