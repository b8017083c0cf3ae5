package com.ixtelio.app;

import android.content.Context;
import android.text.TextUtils;

import com.ixtelio.utils.SpManager;

/**
 * Constants. Where the servers are is one setting, "baseUrl" (set on the About screen), read at
 * each start; the hosts below are its defaults.
 */
public class BC {
    public static String BASE_URL = "https://www.vendor.example";

    public static String FILE_PATH;
    public static String FILE_DOWN;

    public static void readSettings() {
        String baseUrl = SpManager.getString("baseUrl", null);
        if (!TextUtils.isEmpty(baseUrl)) {
            BASE_URL = baseUrl;
        }
        Context context = HXApp.getContext();
        FILE_PATH = context.getExternalFilesDir("pictures") + "/";
        FILE_DOWN = context.getExternalFilesDir("download") + "/";
    }

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
