/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark: a plain "Ad" label here. */
public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("Ad");
    }
}
