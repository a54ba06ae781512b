/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

/** Callbacks shared by every ad type. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
