package com.example.jsquare.selfieposecategories;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * On each connectivity change, hides the connection alert of the screen MainActivity.currscreen
 * names when online and shows it when offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only mobile and Wi-Fi connections count as online, as in MainActivity.Checkinternet.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        final boolean online = (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
        // The sticky broadcast can arrive inside registerReceiver, before the screen has built its
        // alert, so the alert is shown or hidden once the main thread is free.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("main".equals(MainActivity.currscreen)) {
                    MainActivity.dialog(online);
                } else if ("catmain".equals(MainActivity.currscreen)) {
                    Categories.dialog1(online);
                } else if ("boyselfy".equals(MainActivity.currscreen)) {
                    Categoriesboyselfie.dialog2(online);
                } else if ("vidlist".equals(MainActivity.currscreen)) {
                    Video_list_Activity.dialog3(online);
                } else if ("vidfavlist".equals(MainActivity.currscreen)) {
                    Video_favourite_Activity.dialog4(online);
                }
            }
        });
    }
}
