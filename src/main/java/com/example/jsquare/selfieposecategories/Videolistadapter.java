/*
 * Feeds a RecyclerView from a list that mixes video entries and Facebook native ads, choosing each
 * row's layout by whether the item is an Ad. Video rows read their image, name and video URL from
 * the static Video_list_Activity.videolist1, load the thumbnail with Picasso, and open
 * VideoActivity with the row's position when tapped. A click counter shared by all rows sends
 * every third tap through checkads. That method shows the interstitial held by MainActivity if it
 * has loaded, or polls every 500 ms until it has, instead of opening the video directly.
 */
package com.example.jsquare.selfieposecategories;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class Videolistadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Supplies the count and view type of each row; video rows read their data from
     * Video_list_Activity.videolist1, so the two agree when the activity passes that same list in.
     */
    private List<Object> recipeList;
    private static final int RECIPE = 0;
    private static final int NATIVE_AD = 1;
    /**
     * One counter for the whole adapter, not per row, so taps on different rows add up.
     */
    int clickCount;
    String img,name,url;
    Handler handler;
    /**
     * Set together with vidplybool just before the interstitial is shown, recording which position
     * was tapped when the ad took over the tap.
     */
    public static int posi;
    public static boolean vidplybool = false;
    ProgressDialog dialog;
    String type;
    Videolistadapter(Context context, List<Object> recipeList) {
        this.recipeList = recipeList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == NATIVE_AD) {
            itemView = inflater.inflate(R.layout.item_native_ad, parent, false);
            return new NativeAdViewHolder(itemView);
        } else {
            itemView = inflater.inflate(R.layout.gridvideo, parent, false);
            return new MyViewHolder1(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == NATIVE_AD) {
            NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;
            // Ad rows must hold NativeAd instances for this cast to succeed; getItemViewType only
            // checks for Ad.
            final NativeAd ad = (NativeAd) recipeList.get(position);
            View adView = nativeAdHolder.container;
            AdIconView adIconView = nativeAdHolder.adIconView;
            TextView tvAdTitle = nativeAdHolder.tvAdTitle;
            TextView tvAdBody = nativeAdHolder.tvAdBody;
            Button btnCTA = nativeAdHolder.btnCTA;
            LinearLayout adChoicesContainer = nativeAdHolder.adChoicesContainer;
            MediaView mediaView = nativeAdHolder.mediaView;
            TextView sponsoredLabel = nativeAdHolder.sponsorLabel;
            tvAdTitle.setText(ad.getAdvertiserName());
            tvAdBody.setText(ad.getAdBodyText());
            btnCTA.setText(ad.getAdCallToAction());
            sponsoredLabel.setText(ad.getSponsoredTranslation());
            // Removing the old views first keeps a recycled holder from piling up one
            // AdChoicesView per bind.
            adChoicesContainer.removeAllViews();
            AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
            adChoicesContainer.addView(adChoicesView);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(btnCTA);
            clickableViews.add(mediaView);
            // Only the call-to-action button and the media view are registered as clickable; the
            // title and body are not.
            ad.registerViewForInteraction(adView, mediaView, adIconView, clickableViews);
        } else {
            final MyViewHolder1 holder1=(MyViewHolder1)holder;
            final ImageView imageView=holder1.imageView;
            final TextView nameText=holder1.nameText;
            final ProgressBar progressbar=holder1.progressbar;
            JSONObject jsonObject=(JSONObject) Video_list_Activity.videolist1.get(position);
            // img, name and url are adapter fields, cleared first so that a missing key leaves its
            // value empty rather than the previously bound row's.
            img = null;
            name = "";
            url = null;
            try {
                img=jsonObject.getString("Image");
                name=jsonObject.getString("Name");
                url=jsonObject.getString("Video");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // The spinner is shown on every bind and hidden only on a successful load, so a failed
            // load leaves it visible.
            progressbar.setVisibility(View.VISIBLE);
            Picasso.with(context).load(img).into(imageView, new Callback.EmptyCallback() {
                @Override
                public void onSuccess() {
                    progressbar.setVisibility(View.GONE);
                }
                @Override public void onError() {
                    super.onError();
                }
            });
            // Shows the part before the first "-", so "Song - Artist" becomes "Song ". A name with
            // no "-" is shown whole, and the empty default gives an empty label.
            nameText.setText(name.split("-")[0]);
            // Selection is what lets a TextView with marquee ellipsizing scroll.
            nameText.setSelected(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: taps 1 and 2 open the video at once, tap 3 resets the counter and
                    // goes to checkads, taps 4 and 5 open directly, and tap 6 goes to checkads
                    // again.
                    clickCount = clickCount + 1;
                    if (clickCount==3)
                    {
                        clickCount=0;
                        checkads(position);
                    }
                    else {
                        Intent intent = new Intent(context, VideoActivity.class);
                        // position indexes the mixed list, so it counts ad rows too.
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
    private void checkads(final int pos) {
        // With ads switched off, the video opens straight away.
        if (!MainActivity.ads)
        {
            Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("position", pos);
            context.startActivity(intent);
            return;
        }
        // When the interstitial is ready the video is not started here; only posi and vidplybool
        // record the request.
        if (MainActivity.interstitialAd.isAdLoaded()) {
            vidplybool = true;
            posi = pos;
            MainActivity.interstitialAd.show();
        } else {
            if (MainActivity.ads)
            {
                // Retry until the interstitial has loaded
                handler = new Handler();
                // Each retry calls checkads afresh, so the ads flag is re-read and turning it off
                // makes the next retry open the video. While ads stay on and nothing loads,
                // retries continue every 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkads(pos);
                    }
                }, 500);
            }
            else {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("position", pos);
                context.startActivity(intent);
            }

        }
    }
    @Override
    public int getItemCount() {
        return recipeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any Ad instance counts as an ad row; everything else is a video row.
        return (recipeList.get(position) instanceof Ad) ?
                NATIVE_AD : RECIPE;
    }
    /**
     * Caches a video row's views by id once per inflated layout, so binding does no lookups.
     */
    private static class MyViewHolder1 extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView nameText;
        Button like,download,sher,insta,whatsapp;
        ProgressBar progressbar;

        private MyViewHolder1(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.gridview_image);
            nameText=itemView.findViewById(R.id.myvidsname);
            like=itemView.findViewById(R.id.gridview_like);
            download=itemView.findViewById(R.id.gridview_download);
            sher=itemView.findViewById(R.id.gridview_sher);
            insta=itemView.findViewById(R.id.gridview_insta);
            whatsapp=itemView.findViewById(R.id.gridview_whatsapp);
            progressbar=itemView.findViewById(R.id.myprog);
        }
    }
    /**
     * Caches the native ad layout's views; container is the whole row, passed to
     * registerViewForInteraction.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        View container;
        AdIconView adIconView;
        TextView tvAdTitle;
        TextView tvAdBody;
        Button btnCTA;
        LinearLayout adChoicesContainer;
        MediaView mediaView;
        TextView sponsorLabel;
        NativeAdViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            adIconView = itemView.findViewById(R.id.adIconView);
            tvAdTitle = itemView.findViewById(R.id.tvAdTitle);
            tvAdBody = itemView.findViewById(R.id.tvAdBody);
            btnCTA = itemView.findViewById(R.id.btnCTA);
            adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
            mediaView = itemView.findViewById(R.id.mediaView);
            sponsorLabel = itemView.findViewById(R.id.sponsored_label);
        }
    }
}
