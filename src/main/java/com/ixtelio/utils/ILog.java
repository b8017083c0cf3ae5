/*
 * Thin wrappers over android.util.Log with a fixed app tag, plus a JSON pretty-printer for log
 * output.
 */
package com.ixtelio.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

public class ILog {
    private static final String TAG = "ixtelio";

    public static void d(Object msg) {
        // String.valueOf turns a null message into the text "null", so Log is never given null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(msg, TAG);
    }

    public static void e(String msg, String tag) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void test(String msg) {
        // The separate "ixtelio-test" tag lets test output be filtered on its own.
        Log.d(TAG + "-test", String.valueOf(msg));
    }

    /**
     * Pretty-prints JSON; text that is not JSON comes back as it is.
     */
    public static String json(String json) {
        try {
            // Text that is not valid JSON throws inside parseString and lands in the catch.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}
