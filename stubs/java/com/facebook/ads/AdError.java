/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
