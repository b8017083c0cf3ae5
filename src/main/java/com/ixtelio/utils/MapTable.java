package com.ixtelio.utils;

import android.webkit.MimeTypeMap;

public class MapTable {

    /**
     * The MIME type of a file by its extension; any type when it is unknown.
     */
    public static String getMIMEType(String path) {
        int dot = path.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
