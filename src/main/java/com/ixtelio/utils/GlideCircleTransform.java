/*
 * A Glide transformation that crops the middle square out of a bitmap and paints it as a circle,
 * optionally ringed by a stroke. The output is always size by size, where size is the shorter side
 * of the source, whatever outWidth and outHeight request. The disk cache key includes the border
 * width and colour, so versions with different borders are cached apart.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Cuts the picture to a circle, with a border of the given width and colour.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final float border;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderPx, int borderColor) {
        this.border = borderPx;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The centered square for a 300x200 source has size 200, x offset 50 and y offset 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // BitmapPool.get returns a bitmap holding only transparent pixels, so the corners outside
        // the circle stay transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP lets the shader fill the circle from the square without tiling.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (border > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(border);
            // The stroke is centered on the path, so pulling the radius in by half the width keeps
            // it inside the bitmap. With size 200 and border 6 the radius is 97 and the stroke
            // runs from 94 to 100.
            canvas.drawCircle(r, r, r - border / 2, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideCircleTransform" + border + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
