/*
 * Shows a six-entry category list, downloads the image lists for every category, and sends each
 * tap to the next screen, sometimes through an interstitial ad first. onCreate shows a blocking
 * spinner, checks connectivity and starts loadallimage. That task stores the parsed JSON arrays in
 * static fields, then its onPostExecute dismisses the spinner. The list starts as six Recipe rows;
 * if the native ad loads, ad rows are inserted at 0, 3 and 6 and loads switches how a tapped row
 * maps to a category. A tap sets the static pos and calls checkads, while a static Alert, toggled
 * through dialog1, follows connectivity changes.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Categories extends AppCompatActivity {
    RecyclerView recyclerView;
    private List<Object> recipeList;

    /**
     * Becomes true only in the native ad's onAdLoaded; while it is false, list positions map
     * one-to-one onto arrcat indexes.
     */
    boolean loads =false;
    /**
     * Index into arrcat of the tapped category, written by the list click handler before checkads
     * reads it; being static it is shared beyond this activity instance.
     */
    public static int pos ;

    /**
     * Category titles in list order; index 1 is the one checkads sends to Video_list_Activity
     * instead of Categoriesboyselfie.
     */
    public static String[] arrcat = {"Girls Selfie","Video Status","Girls Photo Pose","Hd Wallpapers","Boys Selfie","Boys Photo Pose"};

    /**
     * Drawable for each title, parallel to arrcat: getRecipeListFromJSON indexes both with the
     * same i, so this array needs at least as many entries as arrcat.
     */
    int[] myImageList = new int[]{R.drawable.girlsselfie1,R.drawable.vidsstatus,R.drawable.girlspose,R.drawable.darks,
                                 R.drawable.boysselfie,R.drawable.boyspose};
    /**
     * Image lists filled by loadallimage from the server response; each stays null until its key
     * has been parsed, and being public static they are shared across the whole process rather
     * than per activity.
     */
    public static JSONArray boysselfie;
    public static JSONArray boysmirror;

    Button btnno,btnyes;
    RelativeLayout exitrl;
    /**
     * Set to true just before the exit flow shows the interstitial; nothing in this class sets it
     * back to false.
     */
    public static boolean exitbool = false;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Connectivity state written by dialog1 and read by the Alert's No button to decide whether
     * the alert stays on screen.
     */
    static boolean offline = false;
    static Alert mAlert1;
    Handler handler;
    public static JSONArray duckfacegirl;
    public static JSONArray fishfacegirl;
    public static JSONArray kissfacegirl;
    public static JSONArray mirrorgirl;
    public static JSONArray modelpout;
    public static JSONArray selfiegirl;
    public static JSONArray squinch;
    public static JSONArray sparrowgirl;
    public static JSONArray daily;
    public static JSONArray dark;
    public static JSONArray animated;
    public static JSONArray animal;
    public static JSONArray natural;
    public static JSONArray smoke;
    public static JSONArray galaxy;
    public static JSONArray car;
    public static JSONArray building;
    public static JSONArray texture;
    public static JSONArray love;
    public static JSONArray abs;


    public static JSONArray bikeboy;
    public static JSONArray carboy;

    public static JSONArray modelboy;
    public static JSONArray landboy;
    public static JSONArray photoposeboy;
    public static JSONArray portboy;
    public static JSONArray bicycleboy;
    public static JSONArray wallboys;

    public static JSONArray bikegirl;
    public static JSONArray cargirl;

    public static JSONArray modelgirl;
    public static JSONArray landgirl;
    public static JSONArray photoposegirl;
    public static JSONArray portgirl;
    public static JSONArray bicyclegirl;
    public static JSONArray wallgirl;

    /**
     * Set to true when a category tap shows the interstitial instead of opening the category
     * directly; checkads never clears it.
     */
    public static boolean catbool = false;
    /**
     * Spinner currently on screen; each tap replaces it, so the background task's onPostExecute
     * dismisses whichever spinner the field holds at that moment.
     */
    private KProgressHUD hud;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        MainActivity.currscreen="catmain";

        // Non-cancellable spinner that stays up until loadallimage finishes, keeping taps off the
        // list while the static arrays are still empty.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

                .setLabel("Please wait")

                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        Checkinternet();
        try {
            // The rows themselves come from arrcat and myImageList, giving six category rows
            // before any ad arrives.
            recipeList = getRecipeListFromJSON(loadJSONFromAsset(Categories.this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

          // Created before registration; onDestroy unregisters this same instance.
          mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();

        // Static so dialog1 can show or dismiss it without an activity reference.
        mAlert1 = new Alert(this);
        mAlert1.setCancelable(false);
        // While offline is true, No shows the alert again; once dialog1 has cleared offline, No
        // dismisses it.
        mAlert1.setNegativeButton("No",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(offline){
                    mAlert1.show();
                }
                else {
                    mAlert1.dismiss();
                }
            }
        });
        // Shown at startup whatever the connection state; No with offline false, or dialog1(true),
        // dismisses it.
        mAlert1.show();
        recyclerView = findViewById(R.id.recyclerView);

        exitrl= findViewById(R.id.rlexit);
        btnyes = findViewById(R.id.btnyes);
        btnno = findViewById(R.id.btnno);



        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(Categories.this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Categories.this,
                verticalLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

       final RecipeListAdapter adapter = new RecipeListAdapter(Categories.this, recipeList);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(verticalLayoutManager);

        // Row positions differ depending on whether the ad rows were inserted, so the handler
        // converts a position into an arrcat index before opening anything.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    if (loads) {
                        // Positions 0, 3 and 6 hold native ads and are not categories
                        if (position % 3 != 0) {
                            // With ads at 0, 3 and 6 the categories sit at 1, 2, 4, 5, 7, 8: 1→0
                            // and 2→1 subtract one, 4→2 and 5→3 subtract two, 7→4 and 8→5 subtract
                            // three, one for each ad row above them.
                            if (position<=2) {
                                pos = position-1;
                            } else if (position>=3) {
                                if (position>=6) {
                                    pos = position-3;
                                } else {
                                    pos = position - 2;
                                }
                            }

                            hud = KProgressHUD.create(Categories.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

                                    .setLabel("Please wait")

                                    .setCancellable(false)
                                    .setAnimationSpeed(2)
                                    .setDimAmount(0.5f)
                                    .show();
                            checkads();
                        }
                    } else {
                        // Without ad rows the position already is the arrcat index, e.g. tapping
                        // row 1 gives pos 1, the video category.
                        pos=position;
                        hud = KProgressHUD.create(Categories.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

                                .setLabel("Please wait")

                                .setCancellable(false)
                                .setAnimationSpeed(2)
                                .setDimAmount(0.5f)
                                .show();
                        checkads();

                    }
                }

                @Override
                public void onLongClick(View view, int position) {
                    Toast.makeText(Categories.this, "Long press on position :"+position,Toast.LENGTH_LONG).show();
                }
            }));
        // Yes on the exit panel shows a spinner and hands over to checkad, which opens Exit or the
        // interstitial.
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud = KProgressHUD.create(Categories.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

                        .setLabel("Please wait")

                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show();
                checkad();
            }
        });
        // No hides the panel and re-enables the list that onBackPressed disabled.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitrl.setVisibility(View.GONE);
                recyclerView.setClickable(true);
                recyclerView.setEnabled(true);
                recyclerView.setFocusable(true);
            }
        });
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Placement id comes from MainActivity.fnative; the listener below keeps the adapter's
        // list and the loads flag in step.
        final NativeAd fbn = new NativeAd(this, MainActivity.fnative);
        fbn.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            // On failure the list keeps its six category rows and loads stays false, so taps use
            // the one-to-one mapping.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                loads=true;
                // Inserted one after another into the growing list: after index 0 the categories
                // shift to 1–6, index 3 then lands after the second category and index 6 after the
                // fourth, giving nine rows with the same ad object in all three.
                recipeList.add(0, ad);
                recipeList.add(3, ad);
                recipeList.add(6, ad);

                adapter.notifyDataSetChanged();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbn.loadAd();
    }



    /**
     * Looks only at the mobile and Wi-Fi networks; if either is connected the image download
     * starts, otherwise a non-cancellable dialog reruns this same check on Try Again, so the
     * download starts on the first attempt that finds a connection.
     */
    public void Checkinternet() {


        ConnectivityManager CM = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either lookup can return null when the device lacks that network type, which the null
        // checks below allow for.
        NetworkInfo mobile = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED))
        {

            new loadallimage().execute();
        }
        else
        {

            AlertDialog alertDialog = new AlertDialog.Builder(
                    Categories.this).create();
            alertDialog.setTitle("Alert");
            alertDialog.setCancelable(false);
            // Setting Dialog Message
            alertDialog.setMessage("Please Check Your Internet Connection");

            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // check the connection again
                            Checkinternet();
                        }
                    });

            // Showing Alert Message
            alertDialog.show();
        }
    }

    /**
     * Fetches every category's image list in one POST and stores them in the static arrays; the
     * result string is always null and onPostExecute uses the call only to dismiss the spinner.
     */
    private class loadallimage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... args) {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = null;

            // The endpoint can be overridden through the images.api system property; otherwise the
            // default address is used.
            HttpPost httpPost = new HttpPost(System.getProperty("images.api", "http://backend.example/desi_girl/selfieposewithcat.php"));
            try {
                // On an IOException the response stays null, no array is set, and the spinner is
                // still dismissed in onPostExecute.
                response = httpclient.execute(httpPost);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (response != null) {
                HttpEntity entity = response.getEntity();
                try {
                    // The whole body is read as text and trimmed before parsing, so whitespace
                    // around the JSON object is tolerated.
                    String responseStr = EntityUtils.toString(entity).trim();
                    JSONObject jsonObject = new JSONObject(responseStr);


                    // getJSONArray throws on a missing or non-array key, jumping to the catch and
                    // leaving that field and every later one unassigned; the order of these lines
                    // therefore decides which categories survive a partial response.
                    boysselfie = jsonObject.getJSONArray("allselfieboys");
                    boysmirror = jsonObject.getJSONArray("mirrorboys");
                    duckfacegirl = jsonObject.getJSONArray("duckfacegirl");
                    fishfacegirl = jsonObject.getJSONArray("fishfacegirl");
                    kissfacegirl = jsonObject.getJSONArray("kissfacegirl");
                    mirrorgirl = jsonObject.getJSONArray("mirrorgirl");
                    modelpout = jsonObject.getJSONArray("modelpout");
                    selfiegirl = jsonObject.getJSONArray("selfiegirl");
                    squinch = jsonObject.getJSONArray("squinch");
                    sparrowgirl = jsonObject.getJSONArray("sparrowface");


                    bikeboy = jsonObject.getJSONArray("bikeboy");

                    carboy = jsonObject.getJSONArray("carboy");

                    modelboy = jsonObject.getJSONArray("modelingboy");

                    landboy = jsonObject.getJSONArray("landscapeboy");

                    photoposeboy = jsonObject.getJSONArray("photoposeboys");

                    portboy = jsonObject.getJSONArray("portraintboys");

                    bicycleboy = jsonObject.getJSONArray("bicycleboy");

                    wallboys = jsonObject.getJSONArray("wallphotposeboys");

                    bikegirl = jsonObject.getJSONArray("bikegirl");
                    cargirl = jsonObject.getJSONArray("cargirl");
                    modelgirl = jsonObject.getJSONArray("modelinggirl");
                    landgirl = jsonObject.getJSONArray("landscapegirl");
                    photoposegirl = jsonObject.getJSONArray("photoposegirls");
                    portgirl = jsonObject.getJSONArray("portraintgirls");
                    bicyclegirl = jsonObject.getJSONArray("bicyclegirl");
                    wallgirl = jsonObject.getJSONArray("wallphotposegirls");
                    daily = jsonObject.getJSONArray("daily");
                    dark = jsonObject.getJSONArray("dark");
                    animated = jsonObject.getJSONArray("animated");
                    animal = jsonObject.getJSONArray("animal");
                    natural = jsonObject.getJSONArray("natural");
                    smoke = jsonObject.getJSONArray("smoke");
                    galaxy = jsonObject.getJSONArray("galaxy");
                    car = jsonObject.getJSONArray("car");
                    building = jsonObject.getJSONArray("building");
                    texture = jsonObject.getJSONArray("texture");
                    love = jsonObject.getJSONArray("love");
                    abs = jsonObject.getJSONArray("abstract");




                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs on both the success and failure paths, releasing the client's connections.
            httpclient.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the spinner after success or failure alike.
            hud.dismiss();
        }

    }




    /**
     * Returns a fresh list of six Recipe rows, one per arrcat entry, passing the title to
     * setImagePath and the drawable id to setRecipeName as those setters are named; the list is
     * mutable because onAdLoaded inserts ad rows into it.
     */
    public List<Object> getRecipeListFromJSON(String jsonFileString) throws JSONException {

        List<Object> recipeList = new ArrayList<>();

        for(int i = 0;i<arrcat.length;i++) {
            Recipe recipeModel = new Recipe();

                 recipeModel.setImagePath(arrcat[i]);
            recipeModel.setRecipeName(myImageList[i]);
            recipeList.add(recipeModel);
        }

        return recipeList;
    }


    /**
     * Reads the recipes.json asset into a UTF-8 string, sizing the buffer from available() and
     * filling it with a single read; returns null if the asset cannot be opened or read.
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
     * With ads off it navigates straight away; with ads on and the interstitial ready it sets
     * catbool and shows the ad; with ads on but no ad loaded it reruns itself every 500 ms, so the
     * spinner stays up until the ad loads.
     */
    public void checkads() {
        if (!MainActivity.ads) {
            // pos 1 is Video Status, which has its own list activity; every other category opens
            // Categoriesboyselfie with its title as the category extra.
            if(pos==1){
                hud.dismiss();
                Intent i = new Intent(Categories.this, Video_list_Activity.class);
                startActivity(i);
            }
            else{
                hud.dismiss();
                Intent intent = new Intent(Categories.this, Categoriesboyselfie.class);
                intent.putExtra("category", arrcat[pos]);
                startActivity(intent);
            }
        }
        else if (MainActivity.interstitialAd.isAdLoaded() ) {
            // Set before show(), marking that this interstitial came from a category tap; pos
            // still holds the chosen index.
            catbool = true;
            hud.dismiss();
            MainActivity.interstitialAd.show();
        }
        else
        if(MainActivity.ads) {
            // A fresh Handler each time; the retry loop has no limit and keeps going while ads
            // stays true and no ad is loaded.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    checkads();
                }
            }, 500);
        } else{
            if(pos==1){
                hud.dismiss();
                Intent i = new Intent(Categories.this, Video_list_Activity.class);
                startActivity(i);
            }
            else{
                hud.dismiss();
                Intent intent = new Intent(Categories.this, Categoriesboyselfie.class);
                intent.putExtra("category", arrcat[pos]);
                startActivity(intent);
            }
        }
    }
    /**
     * Same decision as checkads for the exit path: Exit opens directly when ads are off, the
     * interstitial is shown with exitbool set when one is loaded, and otherwise it polls every 500
     * ms.
     */
    private void checkad() {
        if (!MainActivity.ads) {
            hud.dismiss();

            Intent i = new Intent(Categories.this, Exit.class);
            startActivity(i);
        } else if (MainActivity.interstitialAd.isAdLoaded()) {
            hud.dismiss();
            exitbool = true;

            MainActivity.interstitialAd.show();
        } else if (MainActivity.ads) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    checkad();

                }
            }, 500);
        } else {
            hud.dismiss();
            Intent i = new Intent(Categories.this, Exit.class);
            startActivity(i);
        }
    }

    /**
     * Back does not leave the screen; it reveals the exit panel and disables the list so rows
     * cannot be tapped behind it.
     */
    @Override
    public void onBackPressed() {

            exitrl.setVisibility(View.VISIBLE);
            recyclerView.setClickable(false);
            recyclerView.setFocusable(false);
            recyclerView.setEnabled(false);

        }
    /**
     * Registers for connectivity broadcasts at runtime, so mNetworkReceiver is called while this
     * activity lives.
     */
    private void registerNetworkBroadcastForNougat() {

            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


    }
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that case is caught and only logged.
     */
    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    /**
     * true means connected, which clears offline and hides the alert; false sets offline and shows
     * it. mAlert1 must already have been created in onCreate.
     */
    public static void dialog1(boolean b) {
        if (b) {
            offline = false;
            mAlert1.dismiss();
        } else {
            offline = true;
            mAlert1.show();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }
    /**
     * Marks this screen as current in MainActivity.currscreen again whenever the activity comes
     * back after being stopped, matching what onCreate sets.
     */
    @Override
    protected void onRestart() {
        MainActivity.currscreen ="catmain";
        super.onRestart();
    }
}
