package com.example.jsquare.selfieposecategories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The picture grid of one sub-category: one Recipe per URL of the "Array" extra, shown through
 * RecipeListAdapter1 with the layouts "status" picks, and native ad rows once the ad loads.
 */
public class MainPageActivity extends AppCompatActivity {
    /** Set just before the interstitial is shown, so that its dismissal opens the favourites. */
    public static boolean favbool = false;
    /** The grid's rows, ad rows included: details reads its picture from here by "pos". */
    public static List<Object> recipeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        recipeList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("Array"));
            for (int i = 0; i < array.length(); i++) {
                Recipe recipe = new Recipe();
                recipe.setImagePath(array.getString(i));
                recipeList.add(recipe);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RecyclerView pictures = findViewById(R.id.pictures);
        pictures.setLayoutManager(new GridLayoutManager(this, 2));
        final RecipeListAdapter1 adapter = new RecipeListAdapter1(this, recipeList, getIntent().getStringExtra("status"));
        pictures.setAdapter(adapter);

        findViewById(R.id.favourites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MainActivity.ads) {
                    startActivity(new Intent(MainPageActivity.this, Video_favourite_Activity.class));
                } else if (MainActivity.interstitialAd.isAdLoaded()) {
                    favbool = true;
                    MainActivity.interstitialAd.show();
                } else {
                    startActivity(new Intent(MainPageActivity.this, Video_favourite_Activity.class));
                }
            }
        });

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
                // An ad row at every fourth position, as in the video list.
                for (int i = 0; i < recipeList.size(); i++) {
                    if (i % 4 == 0) {
                        recipeList.add(i, ad);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
