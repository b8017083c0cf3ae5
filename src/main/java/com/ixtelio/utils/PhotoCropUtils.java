/*
 * Builds the system camera intent that saves its photo to a given URI.
 */
package com.ixtelio.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoCropUtils {

    /**
     * The camera, writing its picture to uri.
     */
    public static Intent getCaptureIntent(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to uri, which it needs when uri is a content
        // URI from this app.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
