/*
 * Fetches a camera's SD card parameters in the background and caches the answer by camera ID.
 * getStorageInfo returns the cached map and also picks the camera that clearStorageInfo and
 * queryStorageInfo then act on, so it has to be called before them. queryStorageInfo captures that
 * camera, sends one getparam.cgi request for all KEYS, and pulls each key's value out of the text
 * that comes back. On the main thread it then caches any non-null result and hands it to the
 * single listener, which a later setListener call replaces.
 */
package telvelia.mvaas.app.camerasettings;

import android.content.Context;
import android.os.AsyncTask;

import com.telvelia.app.LayoutInfo;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpClient;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.text.StringParser;

import java.util.HashMap;

import telvelia.mvaas.app.TunnelManager;

/**
 * Reads the SD card information of the camera last asked for in getStorageInfo, through its P2P
 * port forward or, with the "webrtc" feature, its data channel, and hands the answer (null when the
 * camera does not answer) to the one listener. The last answer for each camera is kept.
 */
public class StorageManager {
    /**
     * These are the parameter names sent in the query and the only keys a result map can hold;
     * their order sets the query order, e.g.
     * "capability_localstorage_stormgrversion&capability_supportsd&SDCardReady&...".
     */
    private static final String[] KEYS = { "capability_localstorage_stormgrversion", "capability_supportsd",
            "SDCardReady", "totalsize", "usedspace", "freespace" };
    /**
     * Built from the application context on first use, so the one instance does not hold on to the
     * activity that first asked for it.
     */
    private static StorageManager instance;
    private final Context context;
    /**
     * Keyed by CameraID; an entry is replaced only by a newer non-null answer and removed only by
     * clearStorageInfo.
     */
    private final HashMap<String, HashMap<String, String>> storageInfo = new HashMap<String, HashMap<String, String>>();
    /**
     * Set by getStorageInfo and read by clearStorageInfo and queryStorageInfo.
     */
    private LayoutInfo camera;
    private StorageCallback listener;

    public interface StorageCallback {
        void onStorageInfo(HashMap<String, String> storage_info);
    }

    public static synchronized StorageManager getInstance(Context ctx) {
        if (instance == null)
            instance = new StorageManager(ctx.getApplicationContext());
        return instance;
    }

    private StorageManager(Context context) {
        this.context = context;
    }

    public void setListener(StorageCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns null when camera is null or nothing is cached yet; a null camera still becomes the
     * current one, so a following query hands null to the listener.
     */
    public HashMap<String, String> getStorageInfo(LayoutInfo camera) {
        this.camera = camera;
        return camera == null ? null : storageInfo.get(camera.CameraID);
    }

    public void clearStorageInfo() {
        if (camera != null)
            storageInfo.remove(camera.CameraID);
    }

    public void queryStorageInfo() {
        // Captured so that a getStorageInfo call for another camera while the task runs does not
        // change which camera the answer is stored under.
        final LayoutInfo info = camera;
        new AsyncTask<Void, Void, HashMap<String, String>>() {
            @Override
            protected HashMap<String, String> doInBackground(Void... params) {
                if (info == null)
                    return null;
                String path = "/cgi-bin/admin/getparam.cgi?" + String.join("&", KEYS);
                DeviceHttpClient tunnel = null;
                String url = path;
                if (info.hasFeature("webrtc"))
                    tunnel = TunnelManager.getInstance(context).getRtcClient(info.CameraID, info.CameraPort);
                else
                    url = "http://127.0.0.1:" + TunnelManager.getInstance(context).getForwardedPort(info.CameraID, info.CameraPort, true) + path;
                DeviceHttpResponse result = CgiClientFactory.getInstance().createClient(tunnel)
                        .get(url, info.CameraUserName, info.CameraUserPassword, 10000, false);
                // A non-200 status or a missing body gives null, which leaves the cache untouched
                // but still reaches the listener.
                if (result.statusCode != 200 || result.body == null)
                    return null;
                String config = StringParser.fromStream(result.body);
                HashMap<String, String> values = new HashMap<String, String>();
                for (String key : KEYS) {
                    String value = TabletUtils.getConfigValue(config, key + "=");
                    // Keys whose value comes back empty are left out, so a key that is present
                    // always has a non-empty value.
                    if (!value.isEmpty())
                        values.put(key, value);
                }
                return values;
            }

            @Override
            protected void onPostExecute(HashMap<String, String> values) {
                // Only a real answer replaces the cached one; a failed read keeps the camera's
                // previous entry.
                if (values != null)
                    storageInfo.put(info.CameraID, values);
                // The listener that is set when the task finishes receives the result, even if it
                // was not the one set when the query started.
                if (listener != null)
                    listener.onStorageInfo(values);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
