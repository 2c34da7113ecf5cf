package com.telvelia.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TabletUtils {

    private static final String TAG = "TabletUtils";

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** A tablet is a screen whose smallest width is at least 600 dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Typeface getTypeface(Context context, boolean bold) {
        return bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Encodes a stored credential: its UTF-8 bytes mixed with the package name, in Base64.
     * decode reverses it. null and "" are kept as they are.
     */
    public static String encode(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Base64.encodeToString(mix(context, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decode(Context context, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return new String(mix(context, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] mix(Context context, byte[] data) {
        byte[] key = context.getPackageName().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        return data;
    }

    /**
     * Finds the line of a "key='value'" reply that starts with keyPrefix (the key with its "=")
     * and returns its value without quotes; "" when there is no such line.
     */
    public static String getConfigValue(String config, String keyPrefix) {
        if (config == null) {
            return "";
        }
        for (String line : config.split("\r?\n")) {
            if (line.startsWith(keyPrefix)) {
                String value = line.substring(keyPrefix.length()).trim();
                if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return "";
    }

    /** Header lines "Name: value" joined by CRLF, with no CRLF at the end; "" for none. */
    public static String formatHeaders(Map<String, String> headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(e.getKey()).append(": ").append(e.getValue());
            }
        }
        return sb.toString();
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }

    /** Camera IDs are MAC addresses (12 hex digits); any other device ID is a server's. */
    public static boolean isServerId(String id) {
        return id != null && !id.matches("[0-9A-Fa-f]{12}");
    }

    /** Servers connect through the native P2P library. */
    public static boolean isNativeDevice(String did) {
        return isServerId(did);
    }

    /** Recorders answer the LAN search with models named "NVR...". */
    public static boolean isDrmModel(String model) {
        return model != null && model.toUpperCase().startsWith("NVR");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's store page, or its web page when no store app is there. */
    public static void openAppStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void showMessageRes(Activity activity, int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_LONG).show();
    }

    public static void logEvent(String event, String key, String value) {
        Log.i(TAG, event + " " + key + "=" + value);
    }
}
