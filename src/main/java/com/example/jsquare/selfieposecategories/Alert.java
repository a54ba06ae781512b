package com.example.jsquare.selfieposecategories;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * The alert each screen shows while the internet connection is lost, with one button.
 */
public class Alert extends Dialog {
    private final Button negative;

    public Alert(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert);
        negative = findViewById(R.id.alert_negative);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negative.setText(text);
        negative.setOnClickListener(listener);
    }
}
