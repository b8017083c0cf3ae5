/*
 * Reads and writes one private SharedPreferences file through the application context, with typed
 * getters and setters. Writes use apply, so they return at once and reach disk in the background.
 * Serializable objects are stored as Base64 strings under ordinary keys. The caller casts the
 * Object that getDeviceData returns back to the type that putDeviceData wrote.
 */
package com.ixtelio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixtelio.app.HXApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's settings file. Objects are kept Java-serialised, as Base64 text.
 */
public class SpHelper {
    private static final String FILE = "ixtelio";

    /**
     * The file is looked up on every call; the framework returns the same cached instance for the
     * same name.
     */
    private static SharedPreferences sp() {
        return HXApp.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInterger(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInterger(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void removeSF(String key) {
        sp().edit().remove(key).apply();
    }

    public static void putDeviceData(String key, Serializable data) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(data);
            out.close();
            // Closing the object stream before toByteArray flushes its buffered bytes; without the
            // close the stored data could be cut short.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // On failure the key keeps its old value and only a log line remains.
            ILog.e(e.getMessage());
        }
    }

    public static Object getDeviceData(String key) {
        String text = getString(key, null);
        if (text == null) {
            // A missing key returns null.
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // The stored class must still be present and compatible. A changed class or corrupt
            // text ends in the catch and returns null, the same as a missing key.
            return in.readObject();
        } catch (Exception e) {
            ILog.e(e.getMessage());
            return null;
        }
    }
}
