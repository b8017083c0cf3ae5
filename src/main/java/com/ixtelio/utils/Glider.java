/*
 * Loads images into views with Glide in a few fixed styles: a circular avatar with a default
 * picture, fit-inside, center-crop and rounded corners.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixtelio.R;

public class Glider {

    public static void loadHead(Context context, ImageView imageView, String url) {
        // The default profile picture shows while loading and on failure, which includes a null
        // url. A border of 0 means the circle gets no ring.
        Glide.with(context).load(url).placeholder(R.mipmap.userprofile).error(R.mipmap.userprofile)
                .transform(new GlideCircleTransform(context, 0, 0)).into(imageView);
    }

    public static void loadInside(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerInside().into(imageView);
    }

    public static void loadCrop(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadRound(Context context, ImageView imageView, String url) {
        // The radius of 8 is in pixels, not dp.
        Glide.with(context).load(url).transform(new RoundedCorners(8)).into(imageView);
    }
}
