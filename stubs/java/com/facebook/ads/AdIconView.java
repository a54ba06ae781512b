/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not served here: the
 * members the app calls, no real ads. See README.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The advertiser's icon: a plain blue square here. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLUE);
    }
}
