/*
 * Downloads a JSON list of videos in a background task, shuffles it, and fills static lists that
 * other classes read by index. videolist1 gets the raw entries, and videos, vidsname and
 * love_videos get each entry's "Video", "Name" and "Image" strings. When the task finishes, a
 * RecyclerView is built over videolist1 with Videolistadapter, and a native ad is requested; once
 * it loads, it is spliced into videolist1 and videos. A progress overlay covers the screen while
 * the task runs. As in the favourites screen, a connectivity receiver lives from onCreate to
 * onDestroy, and the static dialog3 drives the offline flag and alert.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_list_Activity extends AppCompatActivity {
    public static final String EXTRA_RESPONSE = "1";
    /**
     * Static and shared: each fetch refills these lists in place, so code holding a reference to
     * one of them sees the new entries.
     */
    public static ArrayList<String> videos = new ArrayList<String>();
    public static ArrayList<String> love_videos = new ArrayList<String>();
    public static ArrayList<Integer> vidimage = new ArrayList<Integer>();
    public static ArrayList<String> vidsname = new ArrayList<String>();
    /**
     * Holds JSONObject rows and, after an ad loads, Ad rows; Videolistadapter picks each row's
     * view type by checking for Ad.
     */
    public static ArrayList<Object> videolist1 = new ArrayList<>();
    RecyclerView gridview_imagetext1;
    ImageView fvrt;
    int pos = 0;
    TextView hedar;
    static boolean offline = false;
    KProgressHUD hud;
    private BroadcastReceiver mNetworkReceiver;
    static Alert mAlert3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_);
        // removeAll with the list itself empties it, so no rows from an earlier visit are shown
        // while the fetch runs.
        videos.removeAll(videos);
        vidimage.removeAll(vidimage);
        videolist1.removeAll(videolist1);
        fvrt = findViewById(R.id.favourits);
        gridview_imagetext1 = findViewById(R.id.gridview_imagetext1);
        fvrt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Video_list_Activity.this, Video_favourite_Activity.class);
                intent.putExtra(EXTRA_RESPONSE, 1);
                startActivity(intent);
            }
        });
        mNetworkReceiver = new NetworkChangeReceiver();
        MainActivity.currscreen = "vidlist";
        registerNetworkBroadcastForNougat();
        mAlert3 = new Alert(this);
        mAlert3.setCancelable(false);
        mAlert3.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offline) {
                    final Intent intent1 = new Intent(Video_list_Activity.this, Categories.class);
                    intent1.putExtra("category", "Video Status");
                    startActivity(intent1);
                    finish();
                }
            }
        });
        mAlert3.show();
        // The fetch runs off the UI thread; the adapter is only built in onPostExecute, after the
        // lists are filled.
        new banners().execute();
    }

    @Override
    public void onRestart() {
        MainActivity.currscreen = "vidlist";
        super.onRestart();
    }


    private void registerNetworkBroadcastForNougat() {
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    protected void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as dialog4 in the favourites screen, acting on mAlert3 and this class's
     * offline flag.
     */
    public static void dialog3(boolean cancelable) {
        if (cancelable) {
            offline = false;
            mAlert3.dismiss();
        } else {
            offline = true;
            mAlert3.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground on a worker
     * thread, so the progress overlay brackets the whole request.
     */
    private class banners extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            hud = KProgressHUD.create(Video_list_Activity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }

        @Override
        public String doInBackground(String... params) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // If the request fails the response stays null and none of the lists below are
            // touched. videos and videolist1 were emptied in onCreate, so the screen stays empty.
            HttpPost httpPost = new HttpPost(System.getProperty("videos.api", "https://www.clipserver.example/app/Video%20Category/Hindi%20Video/Hindi%20FullScreen%20Video.json"));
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
                    // The lists are cleared again here, only once a response has arrived, so a
                    // failed request leaves them as onCreate left them.
                    videos.removeAll(videos);
                    vidsname.removeAll(vidsname);
                    love_videos.removeAll(love_videos);
                    videolist1.removeAll(videolist1);
                    // Expects a top-level object whose "array" holds the entries; a missing key or
                    // a non-object entry throws JSONException, which stops filling at that point
                    // and keeps what was added so far.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("array");
                    Random rnd = new Random();
                    // Fisher-Yates shuffle in place: from the last index down, entry i swaps with
                    // a random j in 0..i. For 3 entries, i=2 picks j from 0 to 2, i=1 picks j from
                    // 0 to 1, and i=0 swaps with itself, giving each order the same chance.
                    for (int i = jsonArray.length() - 1; i >= 0; i--) {
                        int j = rnd.nextInt(i + 1);
                        Object object = jsonArray.get(j);
                        // put(index, value) replaces the value at that index, so these two puts
                        // swap the entries.
                        jsonArray.put(j, jsonArray.get(i));
                        jsonArray.put(i, object);
                    }
                    // The four lists are filled in the same order, so index k in each refers to
                    // the same video until ad rows are inserted.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        videolist1.add(jsonObject1);
                        videos.add(jsonObject1.getString("Video"));
                        vidsname.add(jsonObject1.getString("Name"));
                        love_videos.add(jsonObject1.getString("Image"));
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Shutting down the connection manager frees its connections whether or not the
            // request succeeded.
            httpClient.getConnectionManager().shutdown();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            hud.dismiss();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(Video_list_Activity.this);
            final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Video_list_Activity.this, layoutManager.getOrientation());
            // The divider is drawn between rows along the layout manager's orientation.
            gridview_imagetext1.addItemDecoration(dividerItemDecoration);
            // The adapter wraps the same videolist1 object, so later in-place insertions need only
            // notifyDataSetChanged.
            final Videolistadapter videoListAdapter = new Videolistadapter(Video_list_Activity.this, videolist1);
            gridview_imagetext1.setAdapter(videoListAdapter);
            gridview_imagetext1.setLayoutManager(layoutManager);
            AdSettings.addTestDevice("TEST_DEVICE_HASH");
            // The second argument is the native ad placement id, read from MainActivity.fnative.
            final NativeAd mNativeAd = new NativeAd(Video_list_Activity.this, MainActivity.fnative);
            mNativeAd.setAdListener(new NativeAdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The loop bound is re-read on each pass while insertions grow the list. With
                    // six videos, i=0 inserts (size 7), i=4 inserts (size 8), and the loop ends
                    // after i=7. That gives ads at 0 and 4, with three videos between them, and
                    // the same Ad object fills every ad row.
                    for (int i = 0; i < videolist1.size(); i++) {
                        // Insert the ad at every fourth position
                        if (i % 4 == 0) {
                            // videos gets "ads" at the same index so it stays aligned with
                            // videolist1; vidsname and love_videos are not shifted.
                            videos.add(i, "ads");
                            videolist1.add(i, ad);
                        }
                    }
                    // Notify the adapter to update the recycler view
                    videoListAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });

            // Request an ad
            mNativeAd.loadAd();
        }
    }
}
