/*
 * Runs a native DRM device search on a background thread and turns its results into devices for a
 * listener. doInBackground clears the static result list and starts the native search, naming this
 * class and its static DRMCallback as the target. It then calls drmSearchRunOne repeatedly until
 * DRMCallback receives a "done" name or the task is cancelled. On "done", the previous search's
 * cached entries are replayed into the list and this search's own entries are cached. After
 * release, reportFoundDevices filters the entries against stored device lists and passes the rest
 * to the listener. onPostExecute or onCancelled then calls the callback's onFinished.
 */
package com.telvelia.app;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.telvelia.camkeeper.TelveliaJNILib;
import com.telvelia.util.TabletUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.DeviceInfoList;
import telvelia.mvaas.app.LoginActivity;

public class DrmSearchTask extends AsyncTask<String, Integer, Integer> {

    /**
     * One device reported by the native search, with fields copied from the DRMCallback arguments;
     * the mac and ver arguments are not kept.
     */
    public static class DrmEntry {
        public String model;
        public String name;
        public String ip;
        public int port;
        public int httpPort;
        public int rtspPort;
        public int channel;
        public short type;
    }

    /**
     * Results of the last completed search without replayed entries, read and written only under
     * entriesLock; null until a search first completes.
     */
    private static DrmEntry[] cachedEntries;
    /**
     * Static, so shared by every task instance; holds this search's entries plus the replayed ones
     * once the search ends, and is cleared at the start of each doInBackground.
     */
    public static ArrayList<DrmEntry> foundEntries = new ArrayList<DrmEntry>();

    private Context context;
    protected DrmSearchTask.DrmCallback callback;
    CameraListActivity.DeviceListener listener;

    /**
     * Set by DRMCallback on the "done" report; ends the polling loop in doInBackground.
     */
    private static boolean drmDone = false;
    private static ReadWriteLock entriesLock = new ReentrantReadWriteLock();

    /**
     * When true, reportFoundDevices passes every found entry to the listener without probing any
     * stored list.
     */
    private boolean skipCheck;

    public DrmSearchTask(Context context, DrmCallback cb, CameraListActivity.DeviceListener listener, boolean skipCheck) {
        this.context = context;
        this.callback = cb;
        this.listener = listener;
        this.skipCheck = skipCheck;
    }

    // Called from native code while the DRM search runs
    public static void DRMCallback(String model, String name, String ip, int port, int httpPort, int rtspPort, int channel, short type, String mac, String ver) {
        // A name of "done" in any case marks the end of the search rather than a device. The
        // snapshot is taken before the replay, so the cache keeps only this search's entries: 3
        // new plus 2 replayed leave 5 in foundEntries but 3 cached.
        if(name.equalsIgnoreCase("done")) {
            DrmEntry[] found = foundEntries.toArray(new DrmEntry[0]);
            replayEntries();
            cacheEntries(found);
            drmDone = true;
            Log.i("Demon", "drm done");
        } else {
            DrmEntry entry = new DrmEntry();
            entry.model = model;
            entry.name = name;
            entry.ip = ip;
            entry.port = port;
            entry.httpPort = httpPort;
            entry.rtspPort = rtspPort;
            entry.channel = channel;
            entry.type = type;
            foundEntries.add(entry);
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Resetting first stops a done flag left over from a previous search from ending the loop
        // at once.
        drmDone = false;
        foundEntries.clear();

        TelveliaJNILib.drmSearchInit(DrmSearchTask.class.getName().replace(".", "/"), "DRMCallback", params[0], 10000, 10);

        // Each drmSearchRunOne call may invoke DRMCallback; a cancel also ends the loop, so
        // drmSearchRelease still runs.
        while(!drmDone && !isCancelled()) {
            TelveliaJNILib.drmSearchRunOne();
        }
        TelveliaJNILib.drmSearchRelease();

        // On cancel the listener is left untouched, and onCancelled clears foundEntries.
        if(!isCancelled()) {
            reportFoundDevices();
        }

        return 0;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Integer result) {
        Log.i("Demon", "drm onPostExecute " + result);
        if(callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    // Adds found devices to the listener, skipping known ones unless skipCheck is set
    protected void reportFoundDevices() {
        // With no listener nothing is reported; otherwise the listener's device list is rebuilt
        // from scratch out of foundEntries.
        if(listener == null)
            return;

        listener.devices.clear();
        for(int i = 0; i < foundEntries.size(); i++) {
            DrmEntry entry = foundEntries.get(i);
            boolean known = true;

            // A device that a probe finds in the stored lists is skipped. Only devices that no
            // probe finds are passed to addDevice.
            if(!skipCheck) {
            // Non-DRM models are probed in the camera store at port, then at httpPort, or 443 when
            // httpPort is 0. DRM models are probed in the device list at rtspPort, or port when
            // rtspPort is 0, then with the same http fallback.
            if(!TabletUtils.isDrmModel(entry.model)) {
                known = CameraInfoStore.probe(context, entry.ip, entry.port);
                if(!known) {
                    known = CameraInfoStore.probe(context, entry.ip, entry.httpPort == 0 ? 443 : entry.httpPort);
                }
            } else {
                // The list is loaded under a key made of the list id, "@" and the current user
                // name.
                DeviceInfoList devList = DeviceInfoList.load(context, AppConstants.DEVICE_LIST_ID + "@" + LoginActivity.getUserName(context));
                known = devList.probe(entry.ip, entry.rtspPort == 0 ? entry.port : entry.rtspPort);
                if(!known) {
                    known = devList.probe(entry.ip, entry.httpPort == 0 ? 443 : entry.httpPort);
                }
            }
                if(known)
                    continue;
            }
            listener.addDevice(entry.model, entry.name, entry.ip, entry.port, entry.httpPort, entry.rtspPort, entry.channel, entry.type);
        }
    }

    @Override
    protected void onCancelled() {
        // onFinished is also called on cancel, so the callback hears back whether or not the
        // search completes.
        super.onCancelled();

        // make sure we clean up the list
        foundEntries.clear();

        if(callback != null) {
            callback.onFinished();
        }
    }

    public interface DrmCallback {
        public void onFinished();
    }

    /**
     * Keeps this search's own results for the next search to replay.
     */
    private static void cacheEntries(DrmEntry[] entries) {
        // Taking the write lock excludes a replay that holds the read lock.
        entriesLock.writeLock().lock();
        try {
            cachedEntries = entries;
        } finally {
            entriesLock.writeLock().unlock();
        }
    }

    /**
     * Feeds each cached entry back through DRMCallback, which appends it to foundEntries. When no
     * search has completed yet, it returns early and still releases the lock in finally.
     */
    private static void replayEntries() {
        try {
            entriesLock.readLock().lock();
            if(cachedEntries == null)
                return ;
            for(DrmEntry entry : cachedEntries) {
                DRMCallback(entry.model, entry.name, entry.ip, entry.port, entry.httpPort, entry.rtspPort, entry.channel, entry.type, "", "");
            }
        } finally {
            entriesLock.readLock().unlock();
        }
    }
}
