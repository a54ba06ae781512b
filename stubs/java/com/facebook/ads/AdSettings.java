/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

public class AdSettings {
    /** Real ads are never served here, so test devices change nothing. */
    public static void addTestDevice(String deviceHash) {
    }
}
