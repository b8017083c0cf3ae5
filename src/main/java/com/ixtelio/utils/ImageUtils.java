/*
 * Bitmap helpers: an asynchronous Glide load that hands back a copy of the bitmap, JPEG
 * compression of a bitmap into bytes, and sizing a view in dp.
 */
package com.ixtelio.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixtelio.app.HXApp;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Receives either the loaded bitmap or an error code with a message.
     */
    public interface saveBitmapCallBack {
        void onSaveSuccess(Bitmap bitmap);

        void onFailure(int error, String msg);
    }

    /**
     * Loads a picture, local path or address, as a bitmap.
     */
    public static void loadThumbBitmap(String urlOrPath, saveBitmapCallBack callBack) {
        // The application context ties the request to the app's lifetime rather than to a screen,
        // so closing a screen does not cancel it.
        Glide.with(HXApp.getContext()).asBitmap().load(urlOrPath).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The caller owns this copy, which stays valid after Glide clears or reuses its
                // own bitmap; the copy is immutable.
                callBack.onSaveSuccess(resource.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Every failure reports code -1.
                callBack.onFailure(-1, "图片加载失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            // The bitmap is recycled only after compress has read it; when needRecycle is true the
            // caller must not use it afterwards.
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Sizes the view to width x height dp.
     */
    public static void change(View view, int widthDp, int heightDp) {
        float density = view.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // dp become pixels by density and are truncated: 100 dp at density 2.75 gives 275 px, and
        // 33 dp gives 90 px (90.75).
        params.width = (int) (widthDp * density);
        params.height = (int) (heightDp * density);
        // The view must already have layout params, or the writes above throw on null.
        view.setLayoutParams(params);
    }
}
