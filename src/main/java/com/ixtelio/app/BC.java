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
    /**
     * The other servers, by the hosts the code names; the setting stands for them as well.
     */
    private static final String[] HOSTS = {"https://orders.shop.example", "https://aftersale.example",
            "https://product-api.shop.example", "https://portal.example", "https://files.example"};
    private static boolean hostsSet;

    public static String FILE_PATH;
    public static String FILE_DOWN;

    public static void readSettings() {
        String baseUrl = SpManager.getString("baseUrl", null);
        if (!TextUtils.isEmpty(baseUrl)) {
            BASE_URL = baseUrl;
        }
        hostsSet = !TextUtils.isEmpty(baseUrl);
        Context context = HXApp.getContext();
        FILE_PATH = context.getExternalFilesDir("pictures") + "/";
        FILE_DOWN = context.getExternalFilesDir("download") + "/";
    }

    /**
     * The address to call for a url the code writes with one of its hosts.
     */
    public static String host(String url) {
        for (String host : HOSTS) {
            if (hostsSet && url.startsWith(host)) {
                return BASE_URL + url.substring(host.length());
            }
        }
        return url;
    }

    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
