/*
 * Opens the "url" extra in a WebView under the "title" extra. JavaScript is turned on, and a
 * default WebViewClient keeps link navigation inside this view.
 */
package com.ixtelio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtelio.R;
import com.ixtelio.app.BaseActivity;

/**
 * A web page under a title: the agreement, a PDF viewer, a link.
 */
public class UrlWebViewActivity extends BaseActivity {

    public static void launch(Context context, String title, String url) {
        Intent starter = new Intent(context, UrlWebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle(getIntent().getStringExtra("title"), R.layout.a_webview);
        WebView webView = findViewById(R.id.web_view);
        // Turned on so pages that depend on scripts, such as a PDF viewer, can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes links open in this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
