/*
 * Robolectric tests of the start screen and of the connection alert each screen shows. The
 * placement ID left in MainActivity.finter decides whether ads load: in LoadableAd.loadAd an ID of
 * digits, '_' and digits loads and any other fails, so the ads-down test expects an ID that fails
 * that pattern. Connectivity is switched with setOnline and, where screens must notice, announced
 * by broadcasting CONNECTIVITY_ACTION and idling. checkAlert runs the same open, online, offline
 * and No-button sequence on each screen.
 */
package com.example.jsquare.selfieposecategories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void onlineStartLoadsAdsAndEnterOpensCategoriesThroughTheInterstitial() {
        MainActivity main = launch();
        ViewGroup adContainer = main.findViewById(R.id.native_ad_container);
        // The native ad fills the container only once it loads, so the test waits.
        waitFor("native ad", () -> adContainer.getChildCount() > 0);
        // This ID matches the digits '_' digits pattern, so the interstitial can load.
        assertEquals("100200300_4002", MainActivity.finter);
        assertTrue(dialogTexts(false).containsAll(Arrays.asList("Your internet connection is lost.", "No", "Please wait")));
        // The list itself is the failure message, so a failing run shows which texts remained.
        assertTrue(dialogTexts(true).toString(), dialogTexts(true).isEmpty());

        Button enter = main.findViewById(R.id.btnenterapp);
        assertEquals("Enter", enter.getText().toString());
        enter.performClick();
        assertEquals(Categories.class.getName(), nextStarted().getComponent().getClassName());
        // Enter also finishes the start screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void withTheAdsAdminDownAdsFailAndEnterOpensCategoriesDirectly() {
        // Points the ads request at loopback port 1, where the test expects no answer.
        System.setProperty("ads.api", "http://127.0.0.1:1/ads");
        MainActivity main = launch();
        // The wait needs both ads switched off and no dialog text, so the failure must not leave
        // an alert behind.
        waitFor("ads failed", () -> !MainActivity.ads && dialogTexts(true).isEmpty());
        // YOUR_PLACEMENT_ID fails the digits '_' digits check in loadAd, so no interstitial can
        // load.
        assertEquals("YOUR_PLACEMENT_ID", MainActivity.finter);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.native_ad_container)).getChildCount());

        main.findViewById(R.id.btnenterapp).performClick();
        assertEquals(Categories.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDeviceWithoutAMobileRadioStartsOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network entry but a connected Wi-Fi one: the start must not treat the missing
        // mobile entry as offline.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launchWithAds().findViewById(R.id.btnenterapp).performClick();
        open(nextStarted());
        // A non-null Categories.abs is what the test takes as the catalogue having loaded.
        waitFor("the catalogue", () -> Categories.abs != null);
        assertTrue(dialogTexts(true).toString(), dialogTexts(true).isEmpty());
    }

    @Test
    public void offlineStartAsksToTryAgainUntilConnected() {
        setOnline(false);
        launch();
        AlertDialog first = latestAlertDialog();
        assertTrue(dialogTexts(true).contains("Please Check Your Internet Connection"));
        assertFalse(dialogTexts(false).contains("Please wait"));

        // The neutral button retries; while still offline it must put up a new alert rather than
        // reuse the first.
        first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        AlertDialog second = latestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(first.isShowing());

        setOnline(true);
        second.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Once online, a retry loads the interstitial; loadAd posts its answer to the main looper,
        // so the test waits for it.
        waitFor("ads loaded", () -> MainActivity.interstitialAd != null && MainActivity.interstitialAd.isAdLoaded());
        assertFalse(second.isShowing());
    }

    @Test
    public void eachScreenShowsItsAlertWhileOfflineAndItsNoButtonActs() {
        // The boys screen is opened with a "category" extra.
        Intent boys = new Intent(RuntimeEnvironment.getApplication(), Categoriesboyselfie.class).putExtra("category", "Boys Selfie");
        // Main and Categories: No keeps the alert while offline.
        checkAlert(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), () -> MainActivity.mAlert, null);
        checkAlert(Categories.class, new Intent(RuntimeEnvironment.getApplication(), Categories.class), () -> Categories.mAlert1, null);
        // The others: No leaves for Categories.
        checkAlert(Categoriesboyselfie.class, boys, () -> Categoriesboyselfie.mAlert2, Categories.class);
        checkAlert(Video_list_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Video_list_Activity.class), () -> Video_list_Activity.mAlert3, Categories.class);
        checkAlert(Video_favourite_Activity.class, new Intent(RuntimeEnvironment.getApplication(), Video_favourite_Activity.class), () -> Video_favourite_Activity.mAlert4, Categories.class);
    }

    /**
     * For one screen: the alert shows on opening, hides on an online broadcast and shows on an
     * offline one; then No keeps both alert and activity when noOpens is null, or starts noOpens
     * and finishes the activity.
     */
    private void checkAlert(Class<?> screen, Intent intent, Supplier<Dialog> alert, Class<?> noOpens) {
        Activity activity = open(intent);
        idle();
        assertTrue(screen + " shows its alert on opening", alert.get().isShowing());
        broadcast(true);
        assertFalse(screen + " hides it online", alert.get().isShowing());
        broadcast(false);
        assertTrue(screen + " shows it offline", alert.get().isShowing());

        alert.get().findViewById(R.id.alert_negative).performClick();
        idle();
        if (noOpens == null) {
            assertTrue(alert.get().isShowing());
            assertFalse(activity.isFinishing());
        } else {
            assertEquals(noOpens.getName(), nextStarted().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
        // Each check ends with an online broadcast before the next screen is opened.
        broadcast(true);
    }

    /**
     * Keeps the last AlertDialog in the shown-dialogs list as the latest one; null when none was
     * shown.
     */
    private static AlertDialog latestAlertDialog() {
        AlertDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                latest = (AlertDialog) dialog;
            }
        }
        return latest;
    }

    private void broadcast(boolean online) {
        setOnline(online);
        // Changing the network state alone reaches no screen; the broadcast reaches their
        // receivers, and idle lets them run before the checks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
