/*
 * Shows the sub-categories of one top-level category as a list, optionally with native ad rows,
 * and opens MainPageActivity with the chosen sub-category's data, sometimes after an interstitial
 * ad. onCreate reads the category extra and picks parallel arrays of names and drawables. It
 * builds the rows from them and starts a native ad load. When that ad loads, ad rows are inserted
 * and the loads flag changes how a tapped position maps back to a sub-category index. A tap stores
 * that index in pos, shows a blocking spinner and calls checkads, which launches MainPageActivity
 * at once or first waits for and shows the interstitial. Much state is shared through statics:
 * MainActivity.currscreen, ads, interstitialAd and fnative, the Categories data fields, and this
 * class's pos1, imgbool, mAlert2 and offline.
 */
package com.example.jsquare.selfieposecategories;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Each of onCreate, the click handler and checkads branches on the same five category names. The
 * category extra must therefore be one of them, matched exactly, case included.
 */
public class Categoriesboyselfie extends AppCompatActivity {
    /**
     * Replaced on each polling step in checkads; a Handler built with no arguments binds to the
     * calling thread's looper, here the main thread.
     */
    Handler handler;
    private final String TAG = Categoriesboyselfie.class.getSimpleName();
    public static String jstr;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as this
     * activity.
     */
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so that dialog2 can reach it without an instance; each onCreate replaces it with a
     * new Alert bound to the new activity.
     */
    static Alert mAlert2;
    /**
     * Written only by dialog2: true after it shows the alert, false after it dismisses it.
     */
    static boolean offline;
    /**
     * A new spinner is created on every accepted tap; checkads dismisses it before it launches
     * MainPageActivity or shows the interstitial.
     */
    private KProgressHUD hud;
    /**
     * Sub-category index with ad rows removed, from 0 to arrcat.length - 1; checkads reads it to
     * choose the Categories field.
     */
    int pos;
    /**
     * Copy of pos taken just before the interstitial is shown; being public static, it keeps the
     * choice after checkads returns.
     */
    public static int pos1;
    /**
     * Category name from the launching intent; it decides the arrays, the ad rows, the click
     * mapping and the intent extras.
     */
    public static String cat;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    private ProgressDialog pDialog;
    private LinearLayout adView;
    public static Context cnn;
    /**
     * Adapter rows: one Recipe per sub-category, plus Ad objects once the native ad has loaded.
     */
    private List<Object> recipeList;
    private static RecyclerView gridview;
    /**
     * Stays false until onAdLoaded runs; while false, a tapped position is the sub-category index
     * itself.
     */
    boolean loads = false;
    /**
     * Parallel to arrcat: myImageList[i] is the drawable for arrcat[i], so both arrays must keep
     * the same order and length.
     */
    int[] myImageList;
    /**
     * Sub-category names in the order checkads maps indices to Categories fields; for Hd
     * Wallpapers, index 2 is "Abstract Wallpaper" and maps to Categories.abs.
     */
    String[] arrcat;
    public static String sts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categoriesboyselfie);
        // Marks this screen in a shared static; onRestart writes the same value again.
        MainActivity.currscreen="boyselfy";
        // With no category extra, cat is null and the first equals call below throws
        // NullPointerException.
        cat = getIntent().getStringExtra("category");
        mNetworkReceiver = new NetworkChangeReceiver();
        // Must come after mNetworkReceiver is assigned, because registration passes that receiver.
        registerNetworkBroadcastForNougat();
        // The alert is built and shown on every creation, not only when the network is down.
        mAlert2 = new Alert(this);
        mAlert2.setCancelable(false);
        mAlert2.setNegativeButton("No",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The No button opens Categories without a transition animation and
                        // finishes this activity, so Back does not return to it.
                        Intent i = new Intent(Categoriesboyselfie.this, Categories.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(i);
                        finish();
                    }
                });
        mAlert2.show();
        // A name outside these five leaves arrcat and myImageList null, and building the rows
        // below then throws NullPointerException.
        if (cat.equals("Hd Wallpapers")) {
            arrcat = new String[]{"Daily New Wallpaper", "Dark Wallpaper", "Abstract Wallpaper", "Animated Wallpaper", "Natural Wallpaper", "Smoke Wallpaper", "Galaxy Wallpaper", "Building Wallpaper", "Car Wallpaper", "Animal Wallpaper", "texture Wallpaper", "love Wallpaper"};
            myImageList = new int[]{R.drawable.daily, R.drawable.dark1, R.drawable.abs, R.drawable.animated, R.drawable.natural, R.drawable.smoke, R.drawable.galaxy, R.drawable.building, R.drawable.car, R.drawable.animal, R.drawable.texture, R.drawable.love};
        } else if (cat.equals("Boys Selfie")) {
            arrcat = new String[]{"Boys Selfie", "Mirror Selfie"};
            myImageList = new int[]{R.drawable.boyselfiecat, R.drawable.selfie};
        } else if (cat.equals("Girls Selfie")) {
            arrcat = new String[]{"Girls Selfie", "Duck Face", "Fish Face", "Kiss Face", "Mirror Selfie", "Model Pout Selfie", "Sparrow face", "Squinch"};
            myImageList = new int[]{R.drawable.girlsselfie, R.drawable.duckfacegirl, R.drawable.fishface, R.drawable.kissface, R.drawable.mirrorgirl, R.drawable.modelpout, R.drawable.sparrowgirl, R.drawable.squinchgirl};
        } else if (cat.equals("Boys Photo Pose")) {
            arrcat = new String[]{"Boys Photo Pose", "Car Photo Pose", "Bike Photo Pose", "Bicycle Photo Pose", "Modeling Photo Pose", "Landscape Photo Pose", "Portraint Photo Pose", "Wall Photo Pose"};
            myImageList = new int[]{R.drawable.photoposeboy, R.drawable.carboy, R.drawable.bikeboy, R.drawable.bicycleboy, R.drawable.modelboy, R.drawable.landscapeboy, R.drawable.portboy, R.drawable.wallboy};
        } else if (cat.equals("Girls Photo Pose")) {
            arrcat = new String[]{"Girls Photo Pose", "Car Photo Pose", "Bike Photo Pose", "Bicycle Photo Pose", "Modeling Photo Pose", "Landscape Photo Pose", "Portraint Photo Pose", "Wall Photo Pose"};
            myImageList = new int[]{R.drawable.photoposegirl, R.drawable.cargirl, R.drawable.bikegirl, R.drawable.bicyclegirl, R.drawable.modelgirl, R.drawable.landscapegirlpose, R.drawable.portgirlpose, R.drawable.wallposegirl};
        }
        try {
            // The rows come from arrcat and myImageList, so this call must follow the branches
            // above that set them.
            recipeList = getRecipeListFromJSON(loadJSONFromAsset(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The view is laid out as a vertical list. The divider takes its orientation from the
        // layout manager, so the two always match.
        gridview = findViewById(R.id.gridview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                mLayoutManager.getOrientation());
        gridview.addItemDecoration(mDividerItemDecoration);
        // Declared final so that the ad listener below can call notifyDataSetChanged on it after
        // inserting ad rows.
        final RecipeListAdapter gridAdapter = new RecipeListAdapter(this, recipeList);
        gridview.setAdapter(gridAdapter);
        gridview.setLayoutManager(mLayoutManager);
        // Positions passed to onClick are adapter positions, which include ad rows once loads is
        // true.
        gridview.addOnItemTouchListener(new RecyclerTouchListener(this, gridview, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Once the native ad is loaded, ad rows are inserted into the list, so the
                // clicked row is mapped back to the category index.
                if (cat.equals("Hd Wallpapers")) {
                    // With ads at 0, 4, 8 and 12 the rows read ad, 0, 1, 2, ad, 3, 4, 5, ad, 6, 7,
                    // 8, ad, 9, 10, 11. So position 5 gives pos 3 and position 15 gives pos 11.
                    // Positions 0, 4, 8 and 12 are ad rows and do nothing.
                    if (loads) {
                        // Each range subtracts the number of ad rows above it: 1 for positions 1
                        // to 3, 2 for 5 to 7, 3 for 9 to 11 and 4 for 13 to 15.
                        if (position % 4 != 0) {
                            if (position <= 3) {
                                pos = position - 1;
                            } else if (position >= 4) {
                                if (position >= 8) {
                                    if (position >= 12) {
                                        pos = position - 4;
                                    } else {
                                        pos = position - 3;
                                    }
                                } else {
                                    pos = position - 2;
                                }
                            }
                            hud = KProgressHUD.create(Categoriesboyselfie.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Please wait")
                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        // No ad rows were inserted, so a tap on position 7 opens sub-category 7,
                        // Categories.building.
                        pos = position;
                        hud = KProgressHUD.create(Categoriesboyselfie.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }
                } else if (cat.equals("Boys Selfie")) {
                    if (loads) {
                        // Boys Selfie gets one ad at the top, so rows read ad, 0, 1; position 0
                        // does nothing and positions 1 and 2 give pos 0 and 1.
                        if (position != 0) {
                            pos = position - 1;
                            hud = KProgressHUD.create(Categoriesboyselfie.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Please wait")
                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        pos = position;
                        hud = KProgressHUD.create(Categoriesboyselfie.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }
                } else if (cat.equals("Girls Selfie")) {
                    // Ads at 0, 4 and 8 give ad, 0, 1, 2, ad, 3, 4, 5, ad, 6, 7. Position 6 gives
                    // pos 4 and position 10 gives pos 7; positions 0, 4 and 8 do nothing. The same
                    // mapping is used for both Photo Pose lists.
                    if (loads) {
                        if (position % 4 != 0) {
                            if (position <= 3) {
                                pos = position - 1;
                            } else if (position >= 4) {
                                if (position >= 8) {
                                    // Three ad rows sit above positions 9 and 10, so position 9
                                    // gives pos 6 and opens Categories.sparrowgirl.
                                    pos = position - 3;
                                } else {
                                    pos = position - 2;
                                }
                            }
                            hud = KProgressHUD.create(Categoriesboyselfie.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Please wait")
                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        pos = position;
                        hud = KProgressHUD.create(Categoriesboyselfie.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }
                } else if (cat.equals("Boys Photo Pose")) {
                    // Same mapping as Girls Selfie, because onAdLoaded inserts the same three ad
                    // rows into this eight-item list.
                    if (loads) {
                        if (position % 4 != 0) {
                            if (position <= 3) {
                                pos = position - 1;
                            } else if (position >= 4) {
                                if (position >= 8) {
                                    pos = position - 3;
                                } else {
                                    pos = position - 2;
                                }
                            }
                            hud = KProgressHUD.create(Categoriesboyselfie.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Please wait")
                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        pos = position;
                        hud = KProgressHUD.create(Categoriesboyselfie.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }
                } else if (cat.equals("Girls Photo Pose")) {
                    // Same three-ad mapping again; for example position 5 gives pos 3,
                    // Categories.bicyclegirl.
                    if (loads) {
                        if (position % 4 != 0) {
                            if (position <= 3) {
                                pos = position - 1;
                            } else if (position >= 4) {
                                if (position >= 8) {
                                    pos = position - 3;
                                } else {
                                    pos = position - 2;
                                }
                            }
                            hud = KProgressHUD.create(Categoriesboyselfie.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setLabel("Please wait")
                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        pos = position;
                        hud = KProgressHUD.create(Categoriesboyselfie.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setLabel("Please wait")
                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // Shows the raw adapter position, so with ads loaded the number counts ad rows
                // too.
                Toast.makeText(Categoriesboyselfie.this, "Long press on position :" + position,
                        Toast.LENGTH_LONG).show();
            }
        }));

        
        // Registers a device hash with the Audience Network SDK so that this device is served test
        // ads.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // MainActivity.fnative supplies the placement id for this native ad request.
        final NativeAd nativeAd = new NativeAd(this, MainActivity.fnative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Set together with the row inserts below; the click mapping is only correct when
                // both have happened.
                loads = true;
                if (cat.equals("Hd Wallpapers")) {
                    // The inserts run in order, and each index counts rows already shifted by the
                    // earlier inserts. Changing the order or the indices moves the ad rows away
                    // from where the click handler expects them.
                    recipeList.add(0, ad);
                    recipeList.add(4, ad);
                    recipeList.add(8, ad);
                    recipeList.add(12, ad);
                } else if (cat.equals("Boys Selfie")) {
                    recipeList.add(0, ad);
                }
                // Three ad rows for the eight-item lists, at the same indices 0, 4 and 8 that the
                // click handler treats as ads.
                if (cat.equals("Girls Selfie")||cat.equals("Boys Photo Pose")||cat.equals("Girls Photo Pose")) {
                    recipeList.add(0, ad);
                    recipeList.add(4, ad);
                    recipeList.add(8, ad);
                }
                // Tells the adapter that the data changed, so it rebinds every row and the new ad
                // rows appear.
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The load is asynchronous; the callbacks above can run after onCreate has returned and
        // the list is already on screen.
        nativeAd.loadAd();
    }


    /**
     * Uses pos and cat set by the tap and the MainActivity.ads flag. With ads off it builds and
     * starts the intent at once. With ads on it shows the interstitial if it is loaded, and
     * otherwise reposts itself every 500 ms until it is.
     */
    public void checkads() {
        if (!MainActivity.ads) {
            hud.dismiss();
            Intent i = new Intent(Categoriesboyselfie.this, MainPageActivity.class);
            // The Array extra carries toString() of the Categories field for pos. The status extra
            // is "1" for Hd Wallpapers and "2" for the other four lists. A pos outside a list's
            // range adds no Array extra but still sets status.
            if (cat.equals("Hd Wallpapers")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.daily.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.dark.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.abs.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.animated.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.natural.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.smoke.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.galaxy.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.building.toString());
                } else if (pos == 8) {
                    i.putExtra("Array", Categories.car.toString());
                } else if (pos == 9) {
                    i.putExtra("Array", Categories.animal.toString());
                } else if (pos == 10) {
                    i.putExtra("Array", Categories.texture.toString());
                } else if (pos == 11) {
                    i.putExtra("Array", Categories.love.toString());
                }
                i.putExtra("status", "1");
            } else if (cat.equals("Boys Selfie")) {
                // Boys Selfie has two sub-categories: pos 0 opens the general list and pos 1 the
                // mirror list.
                if (pos == 0) {
                    i.putExtra("Array", Categories.boysselfie.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.boysmirror.toString());
                }
                i.putExtra("status", "2");
            } else if (cat.equals("Girls Selfie")) {
                // The order matches arrcat for this category; for example pos 4, "Mirror Selfie",
                // sends Categories.mirrorgirl.
                if (pos == 0) {
                    i.putExtra("Array", Categories.selfiegirl.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.duckfacegirl.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.fishfacegirl.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.kissfacegirl.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.mirrorgirl.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.modelpout.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.sparrowgirl.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.squinch.toString());
                }
                i.putExtra("status", "2");
            } else if (cat.equals("Boys Photo Pose")) {
                // Indices follow the Boys Photo Pose arrcat order; pos 5, "Landscape Photo Pose",
                // sends Categories.landboy.
                if (pos == 0) {
                    i.putExtra("Array", Categories.photoposeboy.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.carboy.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.bikeboy.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.bicycleboy.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.modelboy.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.landboy.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.portboy.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.wallboys.toString());
                }
                i.putExtra("status", "2");
            } else if (cat.equals("Girls Photo Pose")) {
                // Same order for the girls' list; pos 6, "Portraint Photo Pose", sends
                // Categories.portgirl.
                if (pos == 0) {
                    i.putExtra("Array", Categories.photoposegirl.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.cargirl.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.bikegirl.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.bicyclegirl.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.modelgirl.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.landgirl.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.portgirl.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.wallgirl.toString());
                }
                i.putExtra("status", "2");
            }

            // This activity is not finished here, so pressing Back in MainPageActivity returns to
            // this list.
            startActivity(i);

        } else if (MainActivity.interstitialAd.isAdLoaded()) {
            // No intent is started on this path. pos1 and imgbool are set before the interstitial
            // is shown, so the choice is stored by the time it is on screen.
            pos1 = pos;
            hud.dismiss();
            imgbool = true;
            MainActivity.interstitialAd.show();
        } else if (MainActivity.ads) {
            // Interstitial not ready yet: poll again shortly
            handler = new Handler();
            // Each repost calls checkads again with the same pos and hud. There is no retry limit,
            // and the spinner, which cannot be cancelled, stays up until the interstitial loads or
            // ads turns false.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    checkads();

                }
            }, 500);
        } else {
            hud.dismiss();
            Intent i = new Intent(Categoriesboyselfie.this, MainPageActivity.class);
            if (cat.equals("Hd Wallpapers")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.daily.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.dark.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.abs.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.animated.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.natural.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.smoke.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.galaxy.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.building.toString());
                } else if (pos == 8) {
                    i.putExtra("Array", Categories.car.toString());
                } else if (pos == 9) {
                    i.putExtra("Array", Categories.animal.toString());
                } else if (pos == 10) {
                    i.putExtra("Array", Categories.texture.toString());
                } else if (pos == 11) {
                    i.putExtra("Array", Categories.love.toString());
                }
                i.putExtra("status", "1");
            } else if (cat.equals("Boys Selfie")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.boysselfie.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.boysmirror.toString());
                }
                i.putExtra("status", "2");
            }
            if (cat.equals("Girls Selfie")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.selfiegirl.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.duckfacegirl.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.fishfacegirl.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.kissfacegirl.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.mirrorgirl.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.modelpout.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.sparrowgirl.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.squinch.toString());
                }
                i.putExtra("status", "2");
            } else if (cat.equals("Boys Photo Pose")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.photoposeboy.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.carboy.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.bikeboy.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.bicycleboy.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.modelboy.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.landboy.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.portboy.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.wallboys.toString());
                }
                i.putExtra("status", "2");
            } else if (cat.equals("Girls Photo Pose")) {
                if (pos == 0) {
                    i.putExtra("Array", Categories.photoposegirl.toString());
                } else if (pos == 1) {
                    i.putExtra("Array", Categories.cargirl.toString());
                } else if (pos == 2) {
                    i.putExtra("Array", Categories.bikegirl.toString());
                } else if (pos == 3) {
                    i.putExtra("Array", Categories.bicyclegirl.toString());
                } else if (pos == 4) {
                    i.putExtra("Array", Categories.modelgirl.toString());
                } else if (pos == 5) {
                    i.putExtra("Array", Categories.landgirl.toString());
                } else if (pos == 6) {
                    i.putExtra("Array", Categories.portgirl.toString());
                } else if (pos == 7) {
                    i.putExtra("Array", Categories.wallgirl.toString());
                }
                i.putExtra("status", "2");
            }
            startActivity(i);
        }

    }


    /**
     * Builds one Recipe per arrcat entry, passing the name to setImagePath and the drawable id to
     * setRecipeName. If myImageList is shorter than arrcat, the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<Object> getRecipeListFromJSON(final String jsonFileString) throws JSONException {
        List<Object> recipeList = new ArrayList<Object>();
        for (int i = 0; i < arrcat.length; i++) {
            Recipe recipe = new Recipe();
            recipe.setImagePath(arrcat[i]);
            recipe.setRecipeName(myImageList[i]);

            recipeList.add(recipe);
        }

        return recipeList;
    }


    /**
     * Reads the recipes.json asset as UTF-8 text, sizing the buffer from available() and filling
     * it with a single read. Returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("recipes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Registered at run time because apps targeting Android 7.0 and later do not receive
     * CONNECTIVITY_ACTION through receivers declared in the manifest.
     */
    private void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered; it
     * is caught and printed, so a repeated call does not crash.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to true by checkads just before the interstitial is shown; nothing in this class sets it
     * back to false.
     */
    public static boolean imgbool;


    /**
     * true hides the alert and false shows it again; offline is true only while it is shown
     * through here. mAlert2 is static, so this acts on the alert of the most recently created
     * instance.
     */
    public static void dialog2(boolean value) {
        if (value) {
            offline = false;
            mAlert2.dismiss();
        } else {
            offline = true;
            mAlert2.show();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so that it does not outlive the destroyed
        // activity.
        unregisterNetworkChanges();
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the stopped activity comes back to the front, so the marker is set
        // again here as well as in onCreate.
        MainActivity.currscreen="boyselfy";
        super.onRestart();
    }
}
