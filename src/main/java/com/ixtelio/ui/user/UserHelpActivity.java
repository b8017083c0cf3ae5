/*
 * Opens the help page in the shared web-view screen, using a URL formed by appending a fixed path
 * to BC.BASE_URL.
 */
package com.ixtelio.ui.user;

import android.content.Context;

import com.ixtelio.app.BC;
import com.ixtelio.ui.common.UrlWebViewActivity;

/**
 * The help pages, on the app's server.
 */
public class UserHelpActivity extends UrlWebViewActivity {

    public static void start(Context context) {
        UrlWebViewActivity.launch(context, "帮助中心", BC.BASE_URL + "/upframe/src/views/user/help.html");
    }
}
