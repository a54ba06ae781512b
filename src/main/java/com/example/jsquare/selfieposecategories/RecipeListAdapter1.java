/*
 * Binds a RecyclerView to a mixed list where each element is either a Recipe or a Facebook native
 * ad, and picks the row layout from the item type and the status string. Recipe rows load their
 * image with Picasso and open the details screen on tap, sometimes routed through the interstitial
 * held in MainActivity. They also toggle a favourite kept as a set of image paths in the "fvrit"
 * preferences, and start a DownloadImageTask. That task fetches the bitmap off the main thread and
 * writes it as a PNG to external storage on the main thread. The list is kept by reference and
 * read by position on every call, so the caller owns it and must notify the adapter after changing
 * it.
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

class RecipeListAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; the same values choose the holder in
     * onCreateViewHolder and the branch in onBindViewHolder.
     */
    private static final int RECIPE = 0;
    private static final int NATIVE_AD = 1;


    /**
     * Holds Recipe or Ad objects in display order, and positions index straight into it. Ads
     * therefore take real slots, and the "pos" handed to the details screen counts any ads above
     * the tapped recipe.
     */
    private List<Object> recipeList;
    private Context context;

    ProgressDialog dialog;
    /**
     * Chooses layouts: "2" picks griadview_layout and item_native_ad1, and any other value picks
     * the alternative layouts. It must not be null, because equals is called on it.
     */
    String status;
    /**
     * Scratch lists rebuilt from preferences on each bind or like tap. bindRecipe tests images, so
     * when the stored set is missing or empty, images still holds whatever an earlier call left in
     * it.
     */
    ArrayList<String> fvrt = new ArrayList<>();
    ArrayList<String> images = new ArrayList<>();
    /**
     * Set to true and to the tapped position just before the interstitial is shown. Being public
     * and static, they outlive this adapter and can be read from other classes.
     */
    public static boolean detailbool;
    public static int mpos;
    /**
     * Request code sent with the permission prompt; the activity's permission-result callback
     * receives the same value.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    RecipeListAdapter1(Context context, List<Object> recipeList, String status) {
        this.recipeList = recipeList;
        this.context = context;
        this.status=status;
    }

    /**
     * Inflates one holder per view type: ads get NativeAdViewHolder and everything else
     * MyViewHolder1, each in one of two layouts depending on status.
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

            // getItemViewType yields only RECIPE or NATIVE_AD, so these labels handle any other
            // code by building a recipe holder the same way the RECIPE case does.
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
     * Dispatches on the same type test as getItemViewType, so each holder cast matches what
     * onCreateViewHolder created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case NATIVE_AD:
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // getItemViewType classifies any Ad as NATIVE_AD, but this line casts to NativeAd,
                // so ad items put in the list must be NativeAd objects.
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
                // The container is emptied first because holders are recycled; without that, each
                // rebind would stack another AdChoices icon beside the previous one.
                AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                adChoicesContainer.addView(adChoicesView);


                // Register the CTA button and media view to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(btnCTA);
                clickableViews.add(mediaView);
                // The whole row root is passed as the ad view, while only the call-to-action
                // button and the media view are listed as click targets.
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
     * Classifies by runtime type alone: any Ad is an ad row, and every other object is a recipe
     * row, which bindRecipe then casts to Recipe.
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
     * Casts context to Activity, so the adapter must be built with an Activity context. It asks
     * for read and write external storage and phone state in one prompt, returns at once, and the
     * answer arrives later in the activity with code 23.
     */
    private void requestStoragePermission(){
        ActivityCompat.shouldShowRequestPermissionRationale((Activity)context,android.Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityCompat.requestPermissions((Activity)context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE},STORAGE_PERMISSION_CODE);
    }
    /**
     * Consults only WRITE_EXTERNAL_STORAGE; the read permission is not checked.
     */
    private boolean isWriteStorageAllowed(){
        int result= ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result==PackageManager.PERMISSION_GRANTED){
            return true;
        }return false;
    }
    /**
     * Wires one recipe row: image, heart state and three click handlers. The handlers capture the
     * position from this bind, so they act on the position the row had when it was last bound.
     */
    private void bindRecipe(MyViewHolder1 holder, final int position) {
        final Recipe recipe = (Recipe) recipeList.get(position);


        final ImageView gridimage = holder.gridimage;
        final Button like = holder.like;
        Button download = holder.download;

        // Picasso loads asynchronously and replaces any earlier request aimed at the same recycled
        // ImageView.
        Picasso.with(context).load(recipe.getImagePath()).into(gridimage);

        gridimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With ads switched off, tapping opens details directly, passing the adapter
                // position as "pos".
                if (!MainActivity.ads) {
                    Intent intent = new Intent(context, details.class);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                } else {
                    // If an interstitial is loaded, the position goes into mpos and the ad is
                    // shown, and this branch does not start details itself. If no ad is loaded
                    // yet, it falls back to opening details directly.
                    if (MainActivity.interstitialAd.isAdLoaded()) {
                        detailbool = true;
                        mpos = position;
                        MainActivity.interstitialAd.show();


                    } else {

                        Intent intent = new Intent(context, details.class);
                        intent.putExtra("pos", position);
                        context.startActivity(intent);
                    }
                }
            }
        });

        // Favourites live in the "fvrit" preferences under key "user" as a set of image paths. The
        // heart shows filled when this recipe's path is in that set.
        SharedPreferences appSharedPrefs = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
        Set<String> setString = appSharedPrefs.getStringSet("user", null);
        // A missing or empty stored set leaves images as it was instead of clearing it.
        if (!(setString == null) && setString.size() != 0) {

            images = new ArrayList<String>(setString);
        }
        if (images.contains(recipe.getImagePath())) {
            like.setBackgroundResource(R.drawable.fillshar);

        } else {
            like.setBackgroundResource(R.drawable.heart);

        }
        // Toggles this recipe's path in the stored set and swaps the icon to match. The set from
        // getStringSet is copied rather than edited, and a fresh HashSet is written back, because
        // the platform's returned instance must not be modified. apply() writes in the background.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if (!isWriteStorageAllowed()){
                    requestStoragePermission();
                }
                SharedPreferences appSharedPrefs = context.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
                Set<String> setString = appSharedPrefs.getStringSet("user", null);
                // Example: with {a, b} stored, tapping b takes the remove branch and saves {a},
                // and tapping c takes the add branch and saves {a, b, c}.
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
                        // Not yet a favourite: copy the stored paths, append this one and save.
                        // The set is filled twice, but HashSet drops duplicates, so the result is
                        // the stored paths plus this path.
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
                    // Starting from an empty list, the saved set holds only this path. For
                    // example, after the last favourite is removed, the next tap on c saves {c}.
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
        // requestPermissions returns before the user answers, so the task starts in the same tap
        // whatever the answer. Each tap needs a new task instance, because an AsyncTask can
        // execute only once.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWriteStorageAllowed()){
                    requestStoragePermission();
                }
                RecipeListAdapter1.DownloadImageTask downloadImageTask = new RecipeListAdapter1.DownloadImageTask("ok");

                downloadImageTask.execute(recipe.getImagePath());


            }
        });

    }

    /**
     * Looks up the image, like and download views once per holder, so rebinding does not repeat
     * findViewById.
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
     * Caches the ad row's subviews. container keeps the root view, which is what
     * registerViewForInteraction receives.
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
     * As an inner class, it uses the adapter's context for its toasts.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(String ok) {
        }

        /**
         * Reads only the first URL. On any failure the stack trace is printed and null is
         * returned, which onPostExecute turns into the error toast.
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
            // Builds a 15-character stamp: eight date digits, an underscore and six time digits,
            // in the device's default time zone.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            try {
                // Saves under a "Destiny Images" folder at the top of external storage; mkdirs
                // creates it when absent and leaves an existing one alone.
                File path = new File(Environment.getExternalStorageDirectory()+ File.separator+"Destiny Images"+File.separator);
                path.mkdirs();
                // Names are unique only to the second, so two downloads finishing in the same
                // second write to the same file and the later one replaces the earlier.
                File imageFile = new File(path, "Tattoo" + timeStamp + ".png");

                try (OutputStream out = new FileOutputStream(imageFile)) {
                    // PNG is lossless, so the quality value 100 has no effect. A null result from
                    // a failed download throws here and lands in the catch.
                    result.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                }

                Toast.makeText(context, "Image Saved", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // Any failure, such as opening the file or a null bitmap, ends in this one toast,
                // and the exception itself is discarded.
                Toast.makeText(context, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
