// Stand-in for Matisse (com.zhihu.matisse), which Maven Central does not serve, written from the
// app's callers. The image loader the app hands to the picker (com.ixtelio.utils.CGlideEngine
// implements it). This stand-in asks the system picker for images, which draws its own thumbnails,
// so the picker never calls these methods; they are the loader calls an implementation provides.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
