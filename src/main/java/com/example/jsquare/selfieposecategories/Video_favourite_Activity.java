/*
 * Shows the user's saved favourites in a grid, reading them from the "user" string set in the
 * private "fvrit" preferences when the screen is created and again each time it is restarted. The
 * loaded list is also published through the static fvrtimgid. A connectivity receiver lives from
 * onCreate to onDestroy. The static dialog4 sets the offline flag and shows or hides the alert,
 * whose "No" button acts only while offline is set.
 */
package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

public class Video_favourite_Activity extends AppCompatActivity {
    /**
     * After each load this is the same list object as fvrt, not a copy, so changes to one show in
     * the other until fvrt is reassigned.
     */
    public static ArrayList<String> fvrtimgid=new ArrayList<String>();
    private ArrayList<String> images = new ArrayList<String>();
    private ArrayList<String> fvrt = new ArrayList<String>();
    Favourite adapterViewAndroid;
    Button Back,Fvrt;
    public static TextView hedar, write;
    GridView gridview_imagetext1;
    /**
     * Static so dialog4 can set it without an instance; true only after dialog4(false).
     */
    static boolean offline=false;
    private BroadcastReceiver mNetworkReceiver;
    /**
     * Static so the static dialog4 can reach it; each onCreate replaces it with an alert bound to
     * the newest instance.
     */
    static Alert mAlert4;
    ArrayList<Integer> strs = new ArrayList<Integer>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_favourite_);
        MainActivity.currscreen="vidfavlist";
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
        mAlert4 = new Alert(this);
        mAlert4.setCancelable(false);
        mAlert4.setNegativeButton("No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "No" button does nothing until dialog4(false) has set offline. It then leaves
                // for the Video Status category.
                if (offline) {
                    final Intent intent1 = new Intent(Video_favourite_Activity.this, Categories.class);
                    intent1.putExtra("category", "Video Status");
                    startActivity(intent1);
                    finish();
                }
            }
        });
        // The alert is shown as soon as the screen is created; dialog4(true) is what dismisses it.
        mAlert4.show();
        write = findViewById(R.id.data);
        SharedPreferences prefs = getSharedPreferences("fvrit", Context.MODE_PRIVATE);
        // A missing key gives null, so both null and an empty set lead to the empty-state text.
        Set<String> savedMatches = prefs.getStringSet("user", null);
        if (savedMatches == null||savedMatches.size()==0) {
            write.setVisibility(View.VISIBLE);
        }
        else {
            // The list order follows the set's iteration order, which the preferences store does
            // not fix.
            fvrt = new ArrayList<String>(savedMatches);
            write.setVisibility(View.GONE);
        }
        gridview_imagetext1 = findViewById(R.id.gridview_imagetext);
        fvrtimgid = fvrt;
        adapterViewAndroid=new Favourite(this, fvrt);
        gridview_imagetext1.setAdapter(adapterViewAndroid);
    }
    @Override
    public void onBackPressed() {


        super.onBackPressed();

    }
    /**
     * Reloads favourites on return from another screen, since they may have changed there, and
     * builds a fresh adapter instead of updating the old one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        MainActivity.currscreen="vidfavlist";
        SharedPreferences prefs = getSharedPreferences("fvrit", Context.MODE_PRIVATE);
        Set<String> savedMatches = prefs.getStringSet("user", null);
        if (savedMatches==null||savedMatches.size()==0) {
            // When the set is empty, fvrt keeps its earlier entries, but the grid is hidden so
            // they are not shown.
            write.setVisibility(View.VISIBLE);
            gridview_imagetext1.setVisibility(View.GONE);
        }
        else{
            // clear() empties the old list, which fvrtimgid and the previous adapter still
            // reference, before fvrt points at a new copy of the set.
            fvrt.clear();
            fvrt = new ArrayList<String>(savedMatches);
            write.setVisibility(View.GONE);
            gridview_imagetext1.setVisibility(View.VISIBLE);
        }

        fvrtimgid = fvrt;
        Favourite adapter=new Favourite(Video_favourite_Activity.this, fvrt);
        adapter.notifyDataSetChanged();
        gridview_imagetext1.setAdapter(adapter);

    }
    private void registerNetworkBroadcastForNougat() {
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

    public static void dialog4(boolean cancelable) {
        if (cancelable) {
            offline = false;
            mAlert4.dismiss();
        } else {
            offline = true;
            mAlert4.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterNetworkChanges();
    }
}
