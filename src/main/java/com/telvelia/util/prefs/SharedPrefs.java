package com.telvelia.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads and writes one key of a private prefs file.
 */
public class SharedPrefs {

    private static SharedPreferences prefs(Context ctx, String file) {
        return ctx.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context ctx, String file, String key) {
        return prefs(ctx, file).contains(key);
    }

    public static String getString(Context ctx, String file, String key, String def) {
        return prefs(ctx, file).getString(key, def);
    }

    public static int getInt(Context ctx, String file, String key, int def) {
        return prefs(ctx, file).getInt(key, def);
    }

    public static boolean getBoolean(Context ctx, String file, String key, boolean def) {
        return prefs(ctx, file).getBoolean(key, def);
    }

    /** Returns a copy, so the caller may change it and put it back. */
    public static Set<String> getStringSet(Context ctx, String file, String key, Set<String> def) {
        Set<String> set = prefs(ctx, file).getStringSet(key, def);
        return set == null ? null : new HashSet<>(set);
    }

    public static void putString(Context ctx, String file, String key, String value) {
        prefs(ctx, file).edit().putString(key, value).apply();
    }

    public static void putInt(Context ctx, String file, String key, int value) {
        prefs(ctx, file).edit().putInt(key, value).apply();
    }

    public static void putLong(Context ctx, String file, String key, long value) {
        prefs(ctx, file).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context ctx, String file, String key, boolean value) {
        prefs(ctx, file).edit().putBoolean(key, value).apply();
    }

    public static void putStringSet(Context ctx, String file, String key, Set<String> value) {
        prefs(ctx, file).edit().putStringSet(key, value).apply();
    }

    /** Stores the value under its own type (Boolean, Integer, Long, Float), others as a string. */
    public static void put(Context ctx, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(ctx, file).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static void remove(Context ctx, String file, String key) {
        prefs(ctx, file).edit().remove(key).apply();
    }
}
