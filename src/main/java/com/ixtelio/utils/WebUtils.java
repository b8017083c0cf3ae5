package com.ixtelio.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixtelio.app.BC;
import com.ixtelio.ui.common.PhotoShowActivity;

/**
 * Rich text (a server's html fragment) in a WebView; its pictures open full screen when tapped.
 */
public class WebUtils {

    /**
     * Relative paths in the html resolve against the server.
     */
    public static void webviewWithData(WebView webView, String html) {
        webView.addJavascriptInterface(new ImageListener(webView), "imagelistener");
        webView.loadDataWithBaseURL(BC.BASE_URL, html == null ? "" : html, "text/html", "utf-8", null);
    }

    /**
     * Call once the page has loaded: each picture then hands its address to the image listener.
     */
    public static void setWebImageClick(WebView webView) {
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.openImage(this.src);};}})()");
    }

    static class ImageListener {
        private final WebView webView;

        ImageListener(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void openImage(String src) {
            webView.post(() -> PhotoShowActivity.launch(webView.getContext(), "图片预览", src, false));
        }
    }
}
