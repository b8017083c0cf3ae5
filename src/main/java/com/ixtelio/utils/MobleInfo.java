package com.ixtelio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtelio.app.HXApp;

/**
 * Reports whether the active network is connected, using the application context.
 */
public class MobleInfo {
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) HXApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
