package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void onlineStartLoadsAdsAndEnterOpensCategoriesThroughTheInterstitial() {
        MainActivity main = launch();
        ViewGroup adContainer = main.findViewById(R.id.native_ad_container);
        waitFor("native ad", () -> adContainer.getChildCount() > 0);
        assertEquals("100200300_4002", MainActivity.finter);
        assertTrue(dialogTexts(false).contains("Please wait"));
        assertTrue(dialogTexts(true).toString(), dialogTexts(true).isEmpty());

        Button enter = main.findViewById(R.id.btnenterapp);
        assertEquals("Enter", enter.getText().toString());
        enter.performClick();
        assertEquals(Categories.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
