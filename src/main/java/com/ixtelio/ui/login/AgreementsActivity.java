package com.ixtelio.ui.login;

import android.content.Context;

import com.ixtelio.ui.common.UrlWebViewActivity;

/**
 * The agreement page: UrlWebViewActivity under its older name.
 */
public class AgreementsActivity extends UrlWebViewActivity {

    public static void launch(Context context, String url) {
        UrlWebViewActivity.launch(context, "用户协议及隐私政策", url);
    }
}
