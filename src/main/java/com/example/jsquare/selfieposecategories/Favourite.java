/*
 * Grid adapter over a list of image URL strings shown as favourites, with three actions per cell.
 * Unliking removes the URL, writes the remaining set to the fvrit preferences under the user key,
 * reads it back and rebuilds the shown list from that set. Download fetches the bitmap in a
 * background task and saves it as a PNG on external storage. Tapping the image opens fvdetails
 * with the position, or first shows MainActivity's interstitial when ads are on and one is loaded,
 * leaving the position in posm.
 */
package com.example.jsquare.selfieposecategories;

import android.Manifest;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

class Favourite extends BaseAdapter{

    private ArrayList<String> gridViewImageId;
    private Context mContext;
    /**
     * Set when a grid tap shows the interstitial instead of opening fvdetails; this class never
     * clears it.
     */
    public static boolean favbools=false;

    /**
     * Position of the tapped image kept for the interstitial path, where no intent carries it.
     */
    public static int posm = 0;

    private Target mTarget;

    /**
     * Favourites as read back from preferences after an unlike; refreshEvents copies them into the
     * displayed list.
     */
    ArrayList<String> fvrt = new ArrayList<String>();
    /**
     * Request code passed to requestPermissions; the result is delivered to the hosting activity.
     */
    private int STORAGE_PERMISSION_CODE = 23;

    public Favourite(Context c, ArrayList<String> gridViewImageId) {
        mContext = c;
        this.gridViewImageId = gridViewImageId;
    }

    @Override

    public int getCount() {
        return gridViewImageId.size();
    }

    /**
     * This returns null and getItemId returns 0; the click handlers read gridViewImageId directly
     * by position instead.
     */
    @Override

    public Object getItem(int arg0) {
        return null;
    }

    @Override

    public long getItemId(int arg0) {
        return 0;
    }

    @Override

    public View getView(final int position, View convertView, ViewGroup parent) {
        GridHolder grid = null;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Child views are inflated and cached in a GridHolder only for new cells; recycled cells
        // reuse the holder stored in the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.griadview_layout, parent,
                    false);
            grid = new GridHolder();
            grid.gridimage = convertView
                    .findViewById(R.id.gridview_image);
            grid.like = convertView.findViewById(R.id.gridview_sher);
            grid.download = convertView.findViewById(R.id.gridview_download);

            convertView.setTag(grid);
        } else {
            grid = (GridHolder) convertView.getTag();
        }

        // Picasso loads the URL into the possibly recycled ImageView; noFade skips the fade-in.
        Picasso.with(mContext).load(gridViewImageId.get(position)).noFade().into(grid.gridimage);

            // Every shown favourite starts with the filled icon.
            grid.like.setBackgroundResource(R.drawable.fillshar);
        grid.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by value, so with duplicate URLs the first equal entry goes; position is
                // the one captured when this cell was bound.
                gridViewImageId.remove(gridViewImageId.get(position));

                v.setBackgroundResource(R.drawable.heart);
                // Stored as a HashSet, so duplicates collapse and order is not kept: with [a, b,
                // c] and b removed, the stored set is {a, c} and the rebuilt grid may list c
                // before a.
                Set<String> fvrit = new HashSet<String>();
                fvrit.addAll(gridViewImageId);
                SharedPreferences sharedpreferences = mContext.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putStringSet("user", fvrit);
                editor.apply();

                SharedPreferences sharedpreferences1 = mContext.getSharedPreferences("fvrit", Context.MODE_PRIVATE);
                // apply() updates the in-memory preferences at once, so reading back straight away
                // returns the set just written.
                Set<String> savedFavourites = sharedpreferences1.getStringSet("user", null);
                fvrt = new ArrayList<String>(savedFavourites);

                refreshEvents(gridViewImageId);


            }
        });
        grid.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission request does not block; the download task starts in the same
                // click whether or not the permission has been granted yet.
                if (!isWriteStorageAllowed()) {
                    requestStoragePermission();
                }
                DownloadImageTask d = new DownloadImageTask("ok");
                String url = gridViewImageId.get(position);
                d.execute(url);

            }
        });

        grid.gridimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // Opens fvdetails directly unless ads are on and an interstitial is loaded, in which
              // case the flag and position are stored and the ad is shown instead.
              if(!MainActivity.ads){
                  Intent intent = new Intent(mContext, fvdetails.class);
                  intent.putExtra("pos", position);
                  mContext.startActivity(intent);
              }
                else if (MainActivity.interstitialAd.isAdLoaded() ) {
                  favbools = true;
                  posm = position;
                  MainActivity.interstitialAd.show();

              }
              else{
                  Intent intent = new Intent(mContext, fvdetails.class);
                  intent.putExtra("pos", position);
                  mContext.startActivity(intent);
              }

            }
        });

        return convertView;

    }
    /**
     * Clears the displayed list, refills it from fvrt, then redraws the grid.
     */
    public void refreshEvents(ArrayList<String> q) {

        gridViewImageId.removeAll(gridViewImageId);
        this.gridViewImageId.addAll(fvrt);

        notifyDataSetChanged();
    }
    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the permission the saved file needs.
     */
    private boolean isWriteStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

       // mContext must be an Activity here or these casts throw ClassCastException; read, write
       // and phone-state permissions are requested together.
       ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        //And finally ask for the permission
        ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},STORAGE_PERMISSION_CODE);
    }

    public class GridHolder {

        ImageView gridimage;
        Button like,download;
        TextView txtgrid;

    }
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

        ImageView bmImage;

        public DownloadImageTask(String ok) {

        }


        /**
         * Returns null when the URL cannot be opened or decoded; try-with-resources closes the
         * stream either way.
         */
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

        protected void onPostExecute(Bitmap result) {
            // A yyyyMMdd_HHmmss timestamp names the file, so two saves within the same second use
            // the same name and the later one replaces the earlier.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


            try {
                // Saved under a Destiny Images folder at the external storage root, which mkdirs
                // creates when missing.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Destiny Images" + File.separator);
                file.mkdirs();
                File file1 = new File(file, "Tattoo" + timeStamp + ".png");
                try (OutputStream fOut = new FileOutputStream(file1)) {
                    // A null result from a failed download throws here and is reported by the
                    // error toast below; PNG ignores the quality value of 100.
                    result.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                }


                Toast.makeText(mContext, "Image Saved",Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(mContext, "Error occured. Please try again later.",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
