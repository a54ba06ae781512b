/*
 * Feeds a RecyclerView with Recipe items interleaved with Facebook native ads, inflating one of
 * two layout sets chosen by the status string. Ad rows are filled from the NativeAd and registered
 * for clicks. Recipe rows load their picture with Picasso and open the details screen on every
 * tap, also showing the MainActivity interstitial when one is loaded. They toggle membership in
 * the favourites path set stored under "fvrit", and save the picture as a PNG through
 * DownloadImageTask. The list is held by reference and indexed by adapter position, so ads count
 * toward the "pos" passed on.
 */
package com.example.jsquare.selfieposecategories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RecipeListAdapterfav extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder to tell ad rows
     * from recipe rows.
     */
    private static final int RECIPE = 0;
    private static final int NATIVE_AD = 1;


    /**
     * Not copied. Every size, type and bind call reads the caller's current list, so changes must
     * be followed by a notify call.
     */
    private List<Object> recipeList;
    private Context context;

    ProgressDialog dialog;
    /**
     * "2" selects griadview_layout and item_native_ad1, and anything else selects the other pair.
     * Because equals is called on it, null is not allowed.
     */
    String status;
    /**
     * Reassigned from preferences on binds and like taps. images is not reset when the stored set
     * is empty, so the heart can reflect paths left by an earlier bind.
     */
    ArrayList<String> fvrt = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    /**
     * Echoed back to the activity's permission-result callback so it can match this request.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    RecipeListAdapterfav(Context context, List<Object> recipeList, String status) {
        this.recipeList = recipeList;
        this.context = context;
        this.status=status;
    }

    /**
     * Ad rows get NativeAdViewHolder and all others MyViewHolder1; status only decides which
     * layout resource is inflated.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case NATIVE_AD:
                if (status.equals("2")){
                    View nativeAdView = inflater.inflate(R.layout.item_native_ad1, parent, false);
                    viewHolder = new NativeAdViewHolder(nativeAdView);
                    return viewHolder;
                }else{
                    View nativeAdView = inflater.inflate(R.layout.item_native_ad, parent, false);
                    viewHolder = new NativeAdViewHolder(nativeAdView);
                    return viewHolder;
                }

            case RECIPE:
                if (status.equals("2")){
                    View recipeView = inflater.inflate(R.layout.griadview_layout, parent, false);
                    viewHolder = new MyViewHolder1(recipeView);
                    return viewHolder;
                }else{
                    View recipeView = inflater.inflate(R.layout.grid_layoutsec, parent, false);
                    viewHolder = new MyViewHolder1(recipeView);
                    return viewHolder;
                }

            // Since getItemViewType returns 0 or 1, these labels catch any other value by building
            // a recipe holder identical to the RECIPE case.
            default:
                // fall through
            case 2:
                if (status.equals("2")){
                    View recipeView = inflater.inflate(R.layout.griadview_layout, parent, false);
                    viewHolder = new MyViewHolder1(recipeView);
                    return viewHolder;
                }else{
                    View recipeView = inflater.inflate(R.layout.grid_layoutsec, parent, false);
                    viewHolder = new MyViewHolder1(recipeView);
                    return viewHolder;
                }
        }

    }
    /**
     * Uses getItemViewType again, so the cast below always matches the holder built for that
     * position's type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case NATIVE_AD:
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // Every Ad counts as an ad row, yet this cast requires a NativeAd, so only
                // NativeAd objects may be placed in the list as ads.
                NativeAd ad = (NativeAd) recipeList.get(position);

                AdIconView adIconView = nativeAdViewHolder.adIconView;
                TextView tvAdTitle = nativeAdViewHolder.tvAdTitle;
                TextView tvAdBody = nativeAdViewHolder.tvAdBody;
                Button btnCTA = nativeAdViewHolder.btnCTA;
                LinearLayout adChoicesContainer = nativeAdViewHolder.adChoicesContainer;
                MediaView mediaView = nativeAdViewHolder.mediaView;
                TextView sponsorLabel = nativeAdViewHolder.sponsorLabel;


                tvAdTitle.setText(ad.getAdvertiserName());
                tvAdBody.setText(ad.getAdBodyText());
                btnCTA.setText(ad.getAdCallToAction());
                sponsorLabel.setText(ad.getSponsoredTranslation());
                // Add the AdChoices icon
                adChoicesContainer.removeAllViews();
                // Recycled holders keep their old children, hence the removeAllViews above;
                // without it, AdChoices icons would accumulate across rebinds.
                AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                adChoicesContainer.addView(adChoicesView);


                // Register the CTA button and media view to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(btnCTA);
                clickableViews.add(mediaView);
                // The row root is the ad view; taps are registered only on the call-to-action
                // button and the media view.
                ad.registerViewForInteraction(nativeAdViewHolder.container, mediaView, adIconView, clickableViews);

                break;

            case RECIPE:
                bindRecipe((MyViewHolder1) holder, position);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    /**
     * Decides by runtime type only; any non-Ad object is treated as a recipe and later cast to
     * Recipe.
     */
    @Override
    public int getItemViewType(int position) {

        if (recipeList.get(position) instanceof Ad) {
            return NATIVE_AD;
        } else {
            return RECIPE;
        }

    }
    /**
     * Requires an Activity context because of the cast. It requests storage read/write and phone
     * state together, and the user's answer comes back asynchronously to the activity with code
     * 23.
     */
    private void requestStoragePermission(){
        ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,android.Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityCompat.requestPermissions((Activity)context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE},STORAGE_PERMISSION_CODE);
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked.
     */
    private boolean isWriteStorageAllowed(){
        int result= ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result==PackageManager.PERMISSION_GRANTED){
            return true;
        }return false;
    }
    /**
     * Sets up a recipe row's image, heart icon and its three listeners. Each listener closes over
     * this bind's position.
     */
    private void bindRecipe(MyViewHolder1 holder, final int position) {
        final Recipe recipe = (Recipe) recipeList.get(position);


        final ImageView gridimage = holder.gridimage;
        final Button like = holder.like;
        Button download = holder.download;

        // Asynchronous load; Picasso drops any earlier pending load into the same ImageView.
        Picasso.with(context).load(recipe.getImagePath()).into(gridimage);

        gridimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Details always opens with the adapter position as "pos". When the interstitial
                // is loaded, it is shown right after the details activity is started.
                // MainActivity.interstitialAd is read unconditionally, so it must already exist.
                if (MainActivity.interstitialAd.isAdLoaded()) {
                    Intent intent = new Intent(context, details.class);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                    MainActivity.interstitialAd.show();


                } else {

                    Intent intent = new Intent(context, details.class);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);

                }
            }
        });

        // Reads the stored favourite paths ("fvrit" / "user") to choose between the filled and the
        // empty heart.
        SharedPreferences appSharedPrefs = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
        Set<String> setString = appSharedPrefs.getStringSet("user", null);
        // Missing or empty stored data leaves the previous images contents in place.
        if (!(setString == null) && setString.size() != 0) {

            images = new ArrayList<String>(setString);
        }
        if (images.contains(recipe.getImagePath())) {
            like.setBackgroundResource(R.drawable.fillshar);

        } else {
            like.setBackgroundResource(R.drawable.heart);

        }
        // Flips this path in or out of the stored set and updates the icon. Edits go to copies and
        // a new HashSet is saved, since the set returned by getStringSet must not be changed in
        // place; apply() persists it asynchronously.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (!isWriteStorageAllowed()){
                    requestStoragePermission();
                }
                SharedPreferences appSharedPrefs = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
                Set<String> setString = appSharedPrefs.getStringSet("user", null);
                // Example: stored {x, y}. Tapping y removes it and saves {x}, while tapping z adds
                // it and saves {x, y, z}.
                if (!(setString == null) && setString.size() != 0) {

                    images = new ArrayList<String>(setString);

                    if (images.contains(recipe.getImagePath())) {
                        v1.setBackgroundResource(R.drawable.heart);
                        images.remove(recipe.getImagePath());
                        Set<String> set = new HashSet<String>();
                        set.addAll(images);
                        SharedPreferences appSharedPrefs1 = context.getSharedPreferences("fvrit",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor1 = appSharedPrefs1.edit();

                        prefsEditor1.putStringSet("user", set);
                        prefsEditor1.apply();

                    } else {
                        // Add path: the copy plus this path is saved. The double addAll is
                        // harmless because HashSet keeps one copy of each path.
                        fvrt = new ArrayList<String>(setString);
                        Set<String> set = new HashSet<String>();
                        set.addAll(fvrt);
                        v1.setBackgroundResource(R.drawable.fillshar);


                        fvrt.add(recipe.getImagePath());
                        set.addAll(fvrt);
                        SharedPreferences appSharedPrefs1 = context.getSharedPreferences("fvrit",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor prefsEditor1 = appSharedPrefs1.edit();

                        prefsEditor1.putStringSet("user", set);
                        prefsEditor1.apply();

                    }
                } else {
                    // No stored favourites: drop stale entries before adding this one
                    fvrt.clear();
                    // Nothing stored: the saved set becomes just this path, e.g. {z} after the
                    // last favourite was removed.
                    Set<String> set = new HashSet<String>();
                    set.addAll(fvrt);
                    v1.setBackgroundResource(R.drawable.fillshar);


                    fvrt.add(recipe.getImagePath());
                    set.addAll(fvrt);
                    SharedPreferences appSharedPrefs1 = context.getSharedPreferences("fvrit",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor1 = appSharedPrefs1.edit();

                    prefsEditor1.putStringSet("user", set);
                    prefsEditor1.apply();

                }

            }

        });
        // Because the permission call does not wait for the user, the download begins in the same
        // tap regardless. A new task is made per tap, as an AsyncTask runs only once.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWriteStorageAllowed()){
                    requestStoragePermission();
                }
                RecipeListAdapterfav.DownloadImageTask downloadImageTask = new RecipeListAdapterfav.DownloadImageTask("ok");

                downloadImageTask.execute(recipe.getImagePath());


            }
        });

    }

    /**
     * Holds the image, like and download views found once when the holder is created.
     */
    private static class MyViewHolder1 extends RecyclerView.ViewHolder {
        ImageView gridimage;
        Button like;
        Button download;

        MyViewHolder1(View view) {
            super(view);

            gridimage = view.findViewById(R.id.gridview_image);
            like = view.findViewById(R.id.gridview_sher);
            download = view.findViewById(R.id.gridview_download);
        }
    }

    /**
     * Keeps references to the ad row's views; container is the root later handed to
     * registerViewForInteraction.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        AdIconView adIconView;
        TextView tvAdTitle;
        TextView tvAdBody;
        Button btnCTA;
        LinearLayout adChoicesContainer;
        MediaView mediaView;
        View container;
        TextView sponsorLabel;
        NativeAdViewHolder(View view) {
            super(view);
            container = view;
            adIconView = view.findViewById(R.id.adIconView);
            tvAdTitle = view.findViewById(R.id.tvAdTitle);
            tvAdBody = view.findViewById(R.id.tvAdBody);
            btnCTA = view.findViewById(R.id.btnCTA);
            adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
            mediaView = view.findViewById(R.id.mediaView);
            sponsorLabel=view.findViewById(R.id.sponsored_label);
        }
    }

    /**
     * Downloads on a worker thread, then writes the file and shows toasts through the enclosing
     * adapter's context on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(String ok) {
        }

        /**
         * Only urls[0] is used. Any exception is printed and yields null.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                try (InputStream in = new URL(urldisplay).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        @SuppressLint("WrongThread")
        protected void onPostExecute(Bitmap result) {
            // Produces a 15-character stamp of date digits, an underscore and time digits, in the
            // default time zone.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            try {
                // The target folder "Destiny Images" sits at the external storage root; mkdirs is
                // a no-op when it already exists.
                File path = new File(Environment.getExternalStorageDirectory()+ File.separator+"Destiny Images"+File.separator);
                path.mkdirs();
                // Downloads finishing within one second share a name, so the later write
                // overwrites the earlier file.
                File imageFile = new File(path, "Tattoo" + timeStamp + ".png");

                try (OutputStream out = new FileOutputStream(imageFile)) {
                    // The quality value is ignored for lossless PNG. A null bitmap from a failed
                    // fetch throws here and reaches the catch.
                    result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }

                Toast.makeText(context, "Image Saved", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // All failures end in this same toast, with no detail kept.
                Toast.makeText(context, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
