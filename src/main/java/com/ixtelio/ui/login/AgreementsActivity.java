package com.ixtelio.ui.login;

import android.content.Context;
import android.content.Intent;

import com.ixtelio.ui.common.UrlWebViewActivity;

/**
 * The agreement page: a UrlWebViewActivity under its own name and title.
 */
public class AgreementsActivity extends UrlWebViewActivity {

    public static void launch(Context context, String url) {
        Intent starter = new Intent(context, AgreementsActivity.class);
        starter.putExtra("title", "用户协议及隐私政策");
        starter.putExtra("url", url);
        context.startActivity(starter);
    }
}
