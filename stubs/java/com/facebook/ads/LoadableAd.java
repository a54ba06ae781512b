/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Loading as the stand-in does it: the answer comes later on the main thread. A placement ID of
 * digits, '_' and digits loads; any other fails.
 */
abstract class LoadableAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    void listen(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    loaded = true;
                    listener.onAdLoaded(LoadableAd.this);
                } else {
                    loaded = false;
                    listener.onError(LoadableAd.this, new AdError("Invalid placement ID: " + placementId));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void unload() {
        loaded = false;
    }
}
