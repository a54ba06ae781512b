/*
 * Startup screen that fetches ad placement IDs from a remote endpoint, loads an Audience Network
 * interstitial and native ad, and puts the interstitial in front of the Categories screen.
 * onCreate registers a connectivity receiver, shows the offline alert and calls Checkinternet,
 * which starts the fads task once mobile or Wi-Fi is connected. fads overwrites the static
 * placement IDs on a background thread, then builds the interstitial and native ad on the UI
 * thread. The Enter button shows a spinner and calls checkads, which relies on fads having already
 * created interstitialAd and polls every 500 ms until the ad loads or the ads flag turns false.
 * The interstitial's dismiss listener reads and clears flags held as statics by other screens, and
 * opens the screen whose flag was set before the ad was shown.
 */
package com.example.jsquare.selfieposecategories;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private LinearLayout adView;
    private KProgressHUD hud;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * The placement IDs are static so fads can overwrite them with the server's values before the
     * ad objects are built in onPostExecute.
     */
    public static String fbanner="YOUR_PLACEMENT_ID";
    public static String fnative="YOUR_PLACEMENT_ID";
    public static String finter="YOUR_PLACEMENT_ID";
    /**
     * Set only just before checkads shows the interstitial, so the dismiss listener knows this
     * screen launched it and should open Categories and finish.
     */
    boolean mains = false;
    // Instances
    public static InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private ProgressDialog pDialog;
    private ProgressDialog pDialogs;
    /**
     * Starts true; the interstitial listener sets it false on a load error and true on a
     * successful load, and checkads reads false as "skip the ad and continue".
     */
    public static Boolean ads = true;
    Handler handler;
    public static String currscreen;
    // Network change handling
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so the static dialog(boolean) can reach them without an instance; they refer to the
     * alert of the most recently created MainActivity.
     */
    static Alert mAlert;
    static boolean offline = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        currscreen = "main";
        // Ad requests from a device registered with this hash are served test ads rather than live
        // ones.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // The SDK is initialized before fads can create any ad object.
        AudienceNetworkAds.initialize(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();

        // Not cancellable, so only the No button can close it. With offline false at startup, No
        // simply dismisses it.
        mAlert = new Alert(this);
        mAlert.setCancelable(false);
        mAlert.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While offline is set, pressing No re-shows the alert instead of closing it.
                if (offline) {
                    mAlert.show();
                } else {
                    mAlert.dismiss();
                }
            }
        });
        // Visible from launch; dialog(boolean) later hides it or shows it again as connectivity
        // changes.
        mAlert.show();

        Button enterapp = findViewById(R.id.btnenterapp);
        enterapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The non-cancellable spinner blocks input until checkads either shows the
                // interstitial or opens Categories, and both of those paths dismiss it.
                hud = KProgressHUD.create(MainActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Please wait")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
                checkads();

            }
        });

        // Starts the ad setup chain: Checkinternet, then fads, then the interstitial and native ad
        // loads.
        Checkinternet();
    }

    /**
     * Reads connectivity once per call. When connected, it starts a new fads task. Otherwise it
     * shows a dialog whose only way out is Try Again, which calls this method again, so the user
     * loops until a connection is found. Each successful call starts its own fetch.
     */
    public void Checkinternet() {
        boolean connect;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Only mobile and Wi-Fi connections count as online here; a device may lack either radio.
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // For example, Wi-Fi CONNECTED with no mobile radio (mobile null) gives true, while mobile
        // CONNECTING and Wi-Fi DISCONNECTED gives false, because only the CONNECTED state counts.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            connect = true;
        } else
            connect = false;

        if (connect) {

            // execute runs doInBackground off the UI thread, then onPostExecute back on it.
            new fads().execute();

        } else {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Alert");
            // With cancelable false, the back key and outside taps cannot close the dialog, so Try
            // Again is the only exit.
            alert.setCancelable(false);
            alert.setMessage("Please Check Your Internet Connection");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The old dialog is dismissed before the recheck, so a failed recheck shows
                    // exactly one new dialog.
                    Checkinternet();
                }

            });
            alert.show();
        }
    }

    /**
     * Called from fads.onPostExecute, so fnative already holds the server value if the fetch
     * succeeded. Loading is asynchronous: onError and onAdLoaded both dismiss the spinner that
     * fads.onPreExecute showed, so the wait ends as soon as the native ad succeeds or fails.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object with the fetched placement ID.
        nativeAd = new NativeAd(this, fnative);
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                hud.dismiss();

                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                hud.dismiss();
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Hands the loaded ad to inflateAd to build its views.
                inflateAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    // Inflate the Native Ad into the Native Ad Container
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        // The layout is inflated with attachToRoot false, so inflate returns the LinearLayout
        // itself, which the cast needs, and the view is then added to the container explicitly.
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, nativeAd, nativeAdLayout);
        // Clearing the container first leaves a single AdOptionsView even if an ad is inflated
        // more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the views in this list act as ad clicks; the body, social context and sponsored
        // label are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Decides how the Enter button leaves this screen. If ads is false, it opens Categories
     * directly. If the interstitial has loaded, it shows the ad and the dismiss listener continues
     * from there. Otherwise it checks again in 500 ms; for an ad that loads 1.2 s after the tap,
     * the checks at 0, 0.5 and 1.0 s miss and the one at 1.5 s shows it. A load error sets ads
     * false, so the next poll stops waiting.
     */
    public void checkads() {
        if (!ads) {
            hud.dismiss();
            Intent intent = new Intent(MainActivity.this, Categories.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from Categories does not
            // return here.
            finish();

        } else {
            if (interstitialAd.isAdLoaded()) {
                hud.dismiss();
                // mains is set before show() so that the dismiss callback, not this method, starts
                // Categories once the user closes the ad.
                mains = true;
                interstitialAd.show();
            } else {
                if (ads) {
                    // Poll until the interstitial has loaded
                    handler = new Handler();
                    // Created on the UI thread, the Handler runs the recheck on the main looper,
                    // where the ad and spinner may be touched.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            checkads();
                        }
                    }, 500);
                } else {
                    hud.dismiss();
                    Intent intent = new Intent(MainActivity.this, Categories.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    // Network change handling
    private void registerNetworkBroadcastForNougat() {
        // CONNECTIVITY_ACTION is registered at runtime because apps targeting Android 7.0 and
        // later no longer receive it through a manifest-declared receiver.
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it keeps onDestroy from crashing.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * value true clears offline and hides the alert. value false sets offline and shows it, so No
     * cannot close it until this is called again with true.
     */
    public static void dialog(boolean value) {

        if (value) {
            offline = false;
            mAlert.dismiss();
        } else {
            offline = true;
            mAlert.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops connectivity callbacks so the receiver does not outlive the activity.
        unregisterNetworkChanges();
    }

    /**
     * Three stages in order: onPreExecute shows a spinner on the UI thread, doInBackground posts
     * the package name and reads the placement IDs, and onPostExecute builds the ads with whatever
     * IDs the statics then hold. When the request or parsing fails, the IDs keep their previous
     * values.
     */
    private class fads extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Assigns the shared hud field; the native ad callbacks dismiss this spinner.
            hud = KProgressHUD.create(MainActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();

        }

        @Override
        public String doInBackground(String... strings) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            //for sending package name
            HttpPost httpPost = new HttpPost(System.getProperty("ads.api", "http://ads-admin.example/addmob_admin/api.php"));

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("package_name", getApplicationContext().getPackageName()));

            try {
                // If the form entity cannot be encoded, the exception is only logged and the
                // request is sent with no body.
                httpPost.setEntity(new UrlEncodedFormEntity(params));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Stays null when execute throws an IOException, for example when the host cannot be
            // reached, and the null check below then skips parsing.
            HttpResponse httpResponse = null;

            try {
                httpResponse = httpClient.execute(httpPost);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpResponse != null) {
                HttpEntity httpEntity = httpResponse.getEntity();

                try {
                    String response = EntityUtils.toString(httpEntity).trim();

                    JSONObject jobject = new JSONObject(response);

                    // getString throws JSONException for a missing key, and the fields are
                    // assigned in order. A response with fb_banner and fb_interstitial but no
                    // fb_native updates the first two and leaves fnative unchanged.
                    fbanner = jobject.getString("fb_banner");
                    finter = jobject.getString("fb_interstitial");
                    fnative = jobject.getString("fb_native");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The connection manager is shut down whether or not the request succeeded. The null
            // result is ignored by onPostExecute.
            httpClient.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the UI thread after the fetch; each run replaces the static interstitialAd
            // with a new instance built from the current finter.
            interstitialAd = new InterstitialAd(MainActivity.this, finter);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Reload the ad, then open the screen whose flag was set before it was shown
                    interstitialAd.loadAd();
                    // Each flag is cleared before its screen opens, so one dismissal opens each
                    // flagged screen once. If several flags are set together, their activities
                    // start in the order written here.
                    if (mains) {
                        mains = false;
                        Intent intent = new Intent(MainActivity.this, Categories.class);
                        startActivity(intent);
                        finish();
                    }
                    // Set by the Categories screen before showing the ad; opens the Exit screen
                    // without finishing this one.
                    if (Categories.exitbool) {
                        Categories.exitbool = false;
                        Intent in = new Intent(MainActivity.this, Exit.class);
                        startActivity(in);
                    }
                    if (Categories.catbool) {
                        Categories.catbool = false;
                        // Position 1 opens the video list. Any other position opens
                        // Categoriesboyselfie with that category's name; for example, pos 3 passes
                        // arrcat[3].
                        if (Categories.pos == 1) {
                            hud.dismiss();
                            Intent in = new Intent(MainActivity.this, Video_list_Activity.class);
                            startActivity(in);

                        } else {
                            hud.dismiss();
                            Intent in = new Intent(MainActivity.this, Categoriesboyselfie.class);
                            in.putExtra("category", Categories.arrcat[Categories.pos]);
                            startActivity(in);
                        }

                    }
                    // Opens VideoActivity at the item position the adapter saved before the ad was
                    // shown.
                    if (Videolistadapter.vidplybool) {
                        Videolistadapter.vidplybool = false;
                        Intent in = new Intent(MainActivity.this, VideoActivity.class);
                        in.putExtra("position", Videolistadapter.posi);
                        startActivity(in);
                    }
                    // Picks which Categories list to pass, as a string, from the category name and
                    // pos1. For example, "Girls Selfie" with pos1 2 passes fishfacegirl and status
                    // "2". "Hd Wallpapers" is the only category given status "1". A pos1 outside a
                    // branch's range adds no Array extra but still sets status, and an unmatched
                    // name adds neither.
                    if (Categoriesboyselfie.imgbool) {
                        Categoriesboyselfie.imgbool = false;
                        Intent in = new Intent(MainActivity.this, MainPageActivity.class);

                        if (Categoriesboyselfie.cat.equals("Hd Wallpapers")) {
                            if (Categoriesboyselfie.pos1 == 0) {
                                in.putExtra("Array", Categories.daily.toString());
                            } else if (Categoriesboyselfie.pos1 == 1) {
                                in.putExtra("Array", Categories.dark.toString());
                            } else if (Categoriesboyselfie.pos1 == 2) {
                                in.putExtra("Array", Categories.abs.toString());
                            } else if (Categoriesboyselfie.pos1 == 3) {
                                in.putExtra("Array", Categories.animated.toString());
                            } else if (Categoriesboyselfie.pos1 == 4) {
                                in.putExtra("Array", Categories.natural.toString());
                            } else if (Categoriesboyselfie.pos1 == 5) {
                                in.putExtra("Array", Categories.smoke.toString());
                            } else if (Categoriesboyselfie.pos1 == 6) {
                                in.putExtra("Array", Categories.galaxy.toString());
                            } else if (Categoriesboyselfie.pos1 == 7) {
                                in.putExtra("Array", Categories.building.toString());
                            } else if (Categoriesboyselfie.pos1 == 8) {
                                in.putExtra("Array", Categories.car.toString());
                            } else if (Categoriesboyselfie.pos1 == 9) {
                                in.putExtra("Array", Categories.animal.toString());
                            } else if (Categoriesboyselfie.pos1 == 10) {
                                in.putExtra("Array", Categories.texture.toString());
                            } else if (Categoriesboyselfie.pos1 == 11) {
                                in.putExtra("Array", Categories.love.toString());
                            }
                            in.putExtra("status", "1");

                        } else if (Categoriesboyselfie.cat.equals("Boys Selfie")) {
                            if (Categoriesboyselfie.pos1 == 0) {
                                in.putExtra("Array", Categories.boysselfie.toString());
                            } else if (Categoriesboyselfie.pos1 == 1) {
                                in.putExtra("Array", Categories.boysmirror.toString());
                            }
                            in.putExtra("status", "2");

                        } else if (Categoriesboyselfie.cat.equals("Girls Selfie")) {
                            if (Categoriesboyselfie.pos1 == 0) {
                                in.putExtra("Array", Categories.selfiegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 1) {
                                in.putExtra("Array", Categories.duckfacegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 2) {
                                in.putExtra("Array", Categories.fishfacegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 3) {
                                in.putExtra("Array", Categories.kissfacegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 4) {
                                in.putExtra("Array", Categories.mirrorgirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 5) {
                                in.putExtra("Array", Categories.modelpout.toString());
                            } else if (Categoriesboyselfie.pos1 == 6) {
                                in.putExtra("Array", Categories.sparrowgirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 7) {
                                in.putExtra("Array", Categories.squinch.toString());

                            }
                            in.putExtra("status", "2");

                        } else if (Categoriesboyselfie.cat.equals("Boys Photo Pose")) {
                            if (Categoriesboyselfie.pos1 == 0) {
                                in.putExtra("Array", Categories.photoposeboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 1) {
                                in.putExtra("Array", Categories.carboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 2) {
                                in.putExtra("Array", Categories.bikeboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 3) {
                                in.putExtra("Array", Categories.bicycleboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 4) {
                                in.putExtra("Array", Categories.modelboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 5) {
                                in.putExtra("Array", Categories.landboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 6) {
                                in.putExtra("Array", Categories.portboy.toString());
                            } else if (Categoriesboyselfie.pos1 == 7) {
                                in.putExtra("Array", Categories.wallboys.toString());

                            }
                            in.putExtra("status", "2");

                        } else if (Categoriesboyselfie.cat.equals("Girls Photo Pose")) {
                            if (Categoriesboyselfie.pos1 == 0) {
                                in.putExtra("Array", Categories.photoposegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 1) {
                                in.putExtra("Array", Categories.cargirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 2) {
                                in.putExtra("Array", Categories.bikegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 3) {
                                in.putExtra("Array", Categories.bicyclegirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 4) {
                                in.putExtra("Array", Categories.modelgirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 5) {
                                in.putExtra("Array", Categories.landgirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 6) {
                                in.putExtra("Array", Categories.portgirl.toString());
                            } else if (Categoriesboyselfie.pos1 == 7) {
                                in.putExtra("Array", Categories.wallgirl.toString());

                            }
                            in.putExtra("status", "2");

                        }
                        startActivity(in);
                    }
                    // Set by MainPageActivity before the ad; opens the favourites video list.
                    if (MainPageActivity.favbool) {
                        MainPageActivity.favbool = false;
                        Intent in = new Intent(MainActivity.this, Video_favourite_Activity.class);
                        startActivity(in);
                    }
                    // Opens the detail screen at the position the adapter saved in mpos, passed as
                    // the "pos" extra.
                    if (RecipeListAdapter1.detailbool) {
                        RecipeListAdapter1.detailbool = false;
                        Intent in = new Intent(MainActivity.this, details.class);
                        in.putExtra("pos", RecipeListAdapter1.mpos);
                        startActivity(in);
                    }
                    // Opens the favourite detail screen at Favourite.posm, also under the "pos"
                    // key.
                    if (Favourite.favbools) {
                        Favourite.favbools = false;
                        Intent in = new Intent(MainActivity.this, fvdetails.class);
                        in.putExtra("pos", Favourite.posm);
                        startActivity(in);
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Error callback
                    ads = false;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A successful load, including a reload after a dismissal, sets ads back to
                    // true so later checks will show the ad.
                    ads = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // The load starts only after the listener is attached, so onAdLoaded and onError
            // always reach it.
            interstitialAd.loadAd();

            // The native ad request starts only now, so it also uses the fetched fnative.
            loadNativeAd();
        }
    }
}
