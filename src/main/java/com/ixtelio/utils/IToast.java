package com.ixtelio.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ixtelio.app.HXApp;

/**
 * Toasts from any thread: each is posted to the main looper.
 */
public class IToast {
    /**
     * The handler is bound to the main looper, so show may be called from worker threads.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // Null or empty text shows nothing.
            return;
        }
        handler.post(() -> Toast.makeText(HXApp.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void show(@StringRes int msg) {
        // The resource is resolved first and then takes the same path, so an empty string resource
        // is skipped too.
        show(HXApp.getContext().getString(msg));
    }

    public static void err(String msg) {
        ILog.e(msg);
        // The message is logged under the app's error tag before it is toasted.
        show(msg);
    }
}
