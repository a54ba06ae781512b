/*
 * Launches MainActivity as the launcher would and gives the native ad up to waitFor's fifteen
 * seconds. It then prints the placement IDs, the visible texts and the texts of the dialogs still
 * showing, and renders the window's decor view into a PNG. At the end it stops the shared server,
 * so the next cleanStart starts a new one.
 */
package com.example.jsquare.selfieposecategories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start (see README): the stand-in servers, then MainActivity as Android launches it; prints
 * the texts its screen shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(AppTestRunner.class)
public class AppStart extends AppTest {
    @Test
    public void start() throws IOException {
        MainActivity main = launch();
        ViewGroup adContainer = main.findViewById(R.id.native_ad_container);
        // A timeout arrives as the AssertionError from fail, so the screen is still captured when
        // no ad came.
        try {
            waitFor("the native ad", () -> adContainer.getChildCount() > 0);
        } catch (AssertionError e) {
            System.out.println("No ad: " + e.getMessage());
        }
        View screen = main.getWindow().getDecorView();
        System.out.println("Placement IDs: " + MainActivity.fbanner + ", " + MainActivity.finter + ", " + MainActivity.fnative);
        System.out.println("Screen texts: " + texts(screen));
        System.out.println("Dialogs showing: " + dialogTexts(true));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
        server.stop();
        server = null;
    }
}
