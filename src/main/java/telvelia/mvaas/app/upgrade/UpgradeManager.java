/*
 * Tracks firmware upgrades for a list of cameras and moves each one from download through polling
 * to a final state. One shared instance holds the CameraUpgrade entries. startUpgrades sends an
 * OTA request through the camera's local forwarded port. On success, DownloadCallback starts a
 * 10-second PollTask timer, and PollCallback compares the reported firmware version with the
 * target version to either drop the entry or mark it failed. startMonitoring attaches queryHandler
 * to the portal service and registers a session receiver; a successful upgrade-info reply queries
 * every camera's version and then resumes polling from "deviceId@startTime" records kept in shared
 * preferences. Each step informs the UI handler with an empty message, and forwardedPorts records
 * which cameras currently have a request in flight.
 */
package telvelia.mvaas.app.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.app.LayoutInfo;
import com.telvelia.app.AppConstants;
import com.telvelia.util.prefs.SharedPrefs;
import com.telvelia.util.TabletUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.SetParamTask;
import telvelia.ivewer.app.HttpRequestTask;
import telvelia.mvaas.app.LoginActivity;
import telvelia.mvaas.app.PortalService;
import telvelia.mvaas.app.TunnelManager;

public class UpgradeManager {

    private static UpgradeManager instance;
    /**
     * Replaced on every getInstance call, including calls after the first, so callbacks always use
     * the most recently passed context.
     */
    private static Context appContext;

    /**
     * Holds at most one entry per deviceId, because addUpgrade replaces a matching entry instead
     * of adding a second one. The list order is what getUpgradeAt indexes into.
     */
    private ArrayList<CameraUpgrade> upgrades = new ArrayList<>();
    private PortalService portal;

    private Handler uiHandler;
    /**
     * Both callbacks are single instances shared by all requests. They tell cameras apart only by
     * the CameraUpgrade handed back as requested.
     */
    private VersionCallback versionCallback = new VersionCallback();
    private DownloadCallback downloadCallback = new DownloadCallback();

    /**
     * 存储cameraID與實際使用的port
     */
    private Map<String, Integer> forwardedPorts = new ConcurrentHashMap<>();
    /**
     * 用來連 cloud portal 的 handler
     */
    private Handler queryHandler;
    /**
     * Built in the constructor but only registered by startMonitoring, for
     * "session.update.notification" broadcasts.
     */
    private BroadcastReceiver sessionReceiver;

    /**
     * Handles each poll reply. On status 200, polling stops and the result is final: the entry is
     * removed if the reported version equals firmwareVersion, otherwise it becomes state 4. On any
     * other status, failures are ignored until expireTime has passed, and only then is the entry
     * failed. Every final outcome deletes the persisted record and clears the camera from
     * forwardedPorts.
     */
    public class PollCallback implements HttpRequestTask.HttpCallback {
        @Override
        public void onResult(int statusCode, String result, CameraUpgrade requested) {
            if (statusCode == 200){
                // Stops the timer of the entry the poll was sent for. The current list entry's
                // timer is cancelled again below, because addUpgrade may have replaced that entry
                // with a different object for the same deviceId.
                requested.timer.cancel();

                final String version = TabletUtils.getConfigValue(result, "system_info_firmwareversion=");

                // Looks the entry up by deviceId. If the camera no longer has an entry, nothing
                // else happens, but its polling has already been stopped above.
                CameraUpgrade upgrade = findUpgrade(requested.deviceId);
                if (upgrade == null)
                    return;

                upgrade.timer.cancel();
                // check version and mark failed/successful
                if (upgrade.firmwareVersion.equals(version)) { // upgrade successfully, remove from list
                    removeUpgrade(upgrade);
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(1003); // upgrade state changed
                } else {  // upgrade failed
                    upgrade.state = 4; // failed
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(1003);
                }

                // Remove upgrade record so that won't restore again.
                final String recordKey = upgrade.deviceId + "@" + upgrade.startTime.getTime();
                removeUpgradeRecord(recordKey);
                final LayoutInfo info = CameraInfoStore.findCamera(appContext, requested.deviceId,
                        AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
                // The port argument has no effect here, because false always removes the camera's
                // entry.
                setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), false);
            } else {
                final CameraUpgrade upgrade = findUpgrade(requested.deviceId);
                if (upgrade == null)
                    return;

                final Date now = new Date();
                // Failures inside the ten-minute window are ignored, and the timer polls again 10
                // seconds later. Example: startTime t expires at t+600000, so a failed reply at
                // t+590000 keeps polling while one at t+610000 fails the upgrade.
                if (now.after(upgrade.expireTime)){
                    requested.timer.cancel();
                    upgrade.timer.cancel();
                    upgrade.state = 4; // failed
                    if (uiHandler != null)
                        uiHandler.sendEmptyMessage(1003);

                    // Remove upgrade record so that won't restore again.
                    final String recordKey = upgrade.deviceId + "@" + upgrade.startTime.getTime();
                    removeUpgradeRecord(recordKey);
                    final LayoutInfo info = CameraInfoStore.findCamera(appContext, requested.deviceId,
                            AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
                    setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), false);
                }
            }
        }
    }

    /**
     * Runs on the Timer's own thread at each tick. Each run starts an asynchronous getparam
     * request through the tunnel's forwarded local port, with a 60000 timeout (one minute, on the
     * same scale as the six-minute 360000 used for downloads). The upgrade is passed along so
     * PollCallback can identify which camera answered.
     */
    public class PollTask extends TimerTask {
        private LayoutInfo info;
        private CameraUpgrade upgrade;
        private PollCallback callback = new PollCallback();
        private Context context;

        public PollTask(Context context, LayoutInfo info, CameraUpgrade upgrade){
            this.context = context;
            this.info = info;
            this.upgrade = upgrade;
        }

        @Override
        public void run() {
            TunnelManager tunnelManager = TunnelManager.getInstance(context);
            final String requestURL = "http://127.0.0.1:"
                    + tunnelManager.getForwardedPort(info.CameraID, info.CameraPort, true) + "/cgi-bin/admin/getparam.cgi";
            new HttpRequestTask(info.CameraUserName, info.CameraUserPassword,
                    upgrade, 60000, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestURL);
            // Marks the camera's port as in use; PollCallback removes it once a final outcome is
            // reached.
            setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), true);
        }
    }

    /**
     * Handles the reply to the upgrade_ota request. Status 200 means the camera accepted the
     * download: the entry moves to state 2, any older timers stop, and polling starts at once
     * (delay 0) and repeats every 10 seconds. Any other status sets state 3 and nothing further is
     * scheduled.
     */
    public class DownloadCallback implements HttpRequestTask.HttpCallback {
        @Override
        public void onResult(int statusCode, String result, CameraUpgrade requested) {
            Log.i("DownloadCallback", result);
            final LayoutInfo info = CameraInfoStore.findCamera(appContext, requested.deviceId,
                    AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
            CameraUpgrade upgrade = findUpgrade(requested.deviceId);
            if (statusCode == 200){
                upgrade.state = 2; // checking
                if (requested.timer != null)
                    requested.timer.cancel();

                if (upgrade.timer != null)
                    upgrade.timer.cancel();

                // Add a timer for polling if the request succeeded
                upgrade.timer = new Timer();
                // Polling starts immediately rather than after the first interval, so the first
                // version check happens as soon as the download is accepted.
                upgrade.timer.schedule(new PollTask(appContext, info, requested), 0L, 10000L);

                upgrade.startTime = new Date();
                // Opens a ten-minute window: 600000 ms after startTime. PollCallback and
                // restoreUpgrades both rely on this same window.
                upgrade.expireTime = new Date(upgrade.startTime.getTime() + 600000L);
                if (uiHandler != null)
                    uiHandler.sendEmptyMessage(1003);

                // Record the upgrade progress so it can be restored after the next upgrade info query.
                final String recordKey = upgrade.deviceId + "@" + upgrade.startTime.getTime();
                // Written only after startTime is set, so the stored key carries the same time
                // that PollCallback later rebuilds to delete it.
                addUpgradeRecord(recordKey);
            } else{
                upgrade.state = 3; // download failed
                if (uiHandler != null)
                    uiHandler.sendEmptyMessage(1003);
            }
        }
    }

    /**
     * Handles a version query reply; non-200 replies are ignored. It copies the camera's host name
     * into the entry, reads system_fwdomainurl from the getparam body, and writes
     * requested.fwDomainUrl back with setparam when the two differ. The UI is notified on every
     * 200 reply, whether or not a write was sent.
     */
    public class VersionCallback implements HttpRequestTask.HttpCallback {
        @Override
        public void onResult(int statusCode, String result, CameraUpgrade requested) {
            if (statusCode == 200) {
                Log.i("====", result);
                final LayoutInfo info = CameraInfoStore.findCamera(appContext, requested.deviceId,
                        AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
                CameraUpgrade upgrade = findUpgrade(requested.deviceId);
                upgrade.hostName = info.HostName;
                final String domain = TabletUtils.getConfigValue(result, "system_fwdomainurl=");
                TabletUtils.getConfigValue(result, "system_info_firmwareversion=");

                if (!requested.fwDomainUrl.equals(domain)) {
                    // set system_fwdomainurl first
                    final String setdomain = "system_fwdomainurl=" + requested.fwDomainUrl;
                    final String requestURL = "http://127.0.0.1:"
                            + TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true) + "/cgi-bin/admin/setparam.cgi";
                    new SetParamTask(info.CameraUserName, info.CameraUserPassword, null)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestURL, setdomain);
                    setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), true);
                }

                if (uiHandler != null)
                    uiHandler.sendEmptyMessage(1002); // firmware version updated
            }
        }
    }

    /**
     * Private so that only getInstance creates it. The no-argument Handler binds to the Looper of
     * the thread that calls getInstance first, so queryHandler's messages run on that thread.
     */
    private UpgradeManager() {
        queryHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The portal service reports the upgrade-info query here, with its error code
                    // in arg1; 0 means no error.
                    case 21: // ACTION_QUERY_UPGRADE_INFO
                        final int errorCode = msg.arg1;
                        if (errorCode == 0) {
                            Log.e("====", "ACTION_QUERY_UPGRADE_INFO No Error");
                            // Each version query is asynchronous, so the loop returns before any
                            // of the replies arrive.
                            for (CameraUpgrade upgrade : upgrades) {
                                final LayoutInfo info = CameraInfoStore.findCamera(appContext, upgrade.deviceId,
                                        AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
                                if (info != null)
                                    upgrade.hostName = info.HostName;
                                queryFirmwareVersion(upgrade);
                            }
                            // Finally, collect successful or failed devices.
                            restoreUpgrades();
                            if(uiHandler == null){
                                return;
                            }
                            uiHandler.sendEmptyMessage(1001);
                        } else {
                            Log.e("====", "ACTION_QUERY_UPGRADE_INFO Error, errorCode:" + errorCode);
                            if(uiHandler == null){
                                return;
                            }else{
                                uiHandler.sendEmptyMessage(1004);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        sessionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String deviceId = intent.getStringExtra("deviceID");
                // A missing status extra defaults to 0, so the broadcast is ignored.
                final int status = intent.getIntExtra("status", 0);
                // Only status 2 triggers a version query, and only for devices already in the
                // upgrade list that have stored layout info.
                if (status == 2) {
                    final LayoutInfo info = CameraInfoStore.findCamera(context, deviceId,
                            AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(context));
                    final CameraUpgrade upgrade = findUpgrade(deviceId);
                    if (upgrade != null && info != null) {
                        final String requestURL = "http://127.0.0.1:"
                                + TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true) + "/cgi-bin/admin/getparam.cgi";
                        new HttpRequestTask(info.CameraUserName, info.CameraUserPassword,
                                upgrade, 60000, versionCallback)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestURL);
                        setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), true);
                    }
                }
            }
        };
    }

    /**
     * Creates the single instance at most once by checking again inside the class lock. The
     * context assignment sits outside the lock and happens on every call.
     */
    public static UpgradeManager getInstance(Context context){
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }

        appContext = context;
        return instance;
    }

    /**
     * true stores the port for the camera; false removes the camera whatever port is passed.
     */
    private void setForwardedPort(String cameraId, int port, boolean value) {
        if (value) {
            forwardedPorts.put(cameraId, port);
        } else {
            forwardedPorts.remove(cameraId);
        }
    }

    public void setHandler(Handler handler) {
        uiHandler = handler;
    }

    public void onProgress(int state) {

    }

    /**
     * Changes only the first entry with that deviceId. An unknown id does nothing.
     */
    public void setSelected(String deviceId, boolean value) {
        for (CameraUpgrade upgrade : upgrades) {
            if (upgrade.deviceId.equals(deviceId)) {
                upgrade.selected = value;
                return;
            }
        }
    }

    /**
     * Marks every entry as selected whatever its state, then startUpgrades sends a new OTA request
     * for each one that has layout info.
     */
    public void selectAll() {
        for (CameraUpgrade upgrade : upgrades) {
            upgrade.selected = true;
        }
        startUpgrades();
    }

    public void addUpgrade(CameraUpgrade upgrade) {
        boolean found = false;
        for (int i = 0; i < upgrades.size(); i++) {
            final CameraUpgrade u = upgrades.get(i);
            if (upgrade.deviceId.equals(u.deviceId)) {
                // A replaced entry's poll timer stops; restoreUpgrades polls for the new one.
                if (u.timer != null)
                    u.timer.cancel();
                upgrades.set(i, upgrade);
                found = true;
                break;
            }
        }

        // No entry with this deviceId exists yet, so the upgrade is appended at the end.
        if (!found) {
            upgrades.add(upgrade);
        }
    }

    /**
     * Takes a fresh iterator on each pass and removes its first entry until the map is empty.
     * ConcurrentHashMap iterators do not fail when the map changes underneath them.
     */
    public void clearForwardedPorts() {
        while (true) {
            Iterator<Map.Entry<String, Integer>> iter = forwardedPorts.entrySet().iterator();
            if (iter.hasNext() == false)
                break;

            Map.Entry<String, Integer> entry = iter.next();
            setForwardedPort(entry.getKey(), entry.getValue(), false);
        }
    }

    /**
     * Sets the callback handler before sending the request, so the reply reaches queryHandler.
     */
    public void startMonitoring() {
        portal = TunnelManager.getInstance(appContext).getPortalService();
        portal.setCallbackHandler(queryHandler);
        portal.requestUpgradeInfo();

        LocalBroadcastManager.getInstance(appContext).registerReceiver(
                sessionReceiver, new IntentFilter("session.update.notification"));
    }

    /**
     * Sends an OTA request with firmwarePath for each selected entry and moves it to state 1.
     * Clearing selected is what makes countSelected drop back. Entries without layout info are
     * skipped and stay selected.
     */
    public void startUpgrades() {
        for (CameraUpgrade upgrade: upgrades) {
            if (upgrade.selected) {
                final LayoutInfo info = CameraInfoStore.findCamera(appContext, upgrade.deviceId,
                        AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
                if (info == null)
                    continue;

                final String setfwurl = "/cgi-bin/admin/upgrade_ota.cgi?type=fw&path=" + upgrade.firmwarePath;
                final String requestUrl = "http://127.0.0.1:" + TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true) + setfwurl;
                // The 360000 timeout is longer than the 60000 used for version and poll requests,
                // because the camera has to fetch the firmware before it replies.
                upgrade.httpTask = new HttpRequestTask(
                        info.CameraUserName, info.CameraUserPassword, upgrade, 360000 /* 6 minute */, downloadCallback);
                upgrade.httpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestUrl);
                setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), true);

                upgrade.state = 1; // downloading
                upgrade.selected = false;

                if (uiHandler != null)
                    uiHandler.sendEmptyMessage(1003);
            }
        }
    }

    /**
     * Returns silently when the camera has no stored layout info or its CameraID differs from the
     * entry's deviceId.
     */
    public void queryFirmwareVersion(CameraUpgrade upgrade) {
        final LayoutInfo info = CameraInfoStore.findCamera(appContext, upgrade.deviceId,
                AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
        if (info == null || !info.CameraID.equals(upgrade.deviceId))
            return;

        int port = TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true);
        // A port of -1 means the tunnel has no forwarded port yet. In that case the mapping is
        // released instead of sending a request.
        if (port != -1) {
            final String requestURL = "http://127.0.0.1:"
                    + TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true)
                    + "/cgi-bin/admin/getparam.cgi";
            new HttpRequestTask(info.CameraUserName, info.CameraUserPassword, upgrade, 60000, versionCallback)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestURL);
            setForwardedPort(info.CameraID, TunnelManager.getInstance(appContext).getForwardedPort(info.CameraID, info.CameraPort, true), true);
        } else {
            // Portmapping port is not ready.
            TunnelManager.getInstance(appContext).getPortMapper().release(info.CameraID);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the list, as ArrayList.get does.
     */
    public CameraUpgrade getUpgradeAt(int index) {
        return upgrades.get(index);
    }

    public CameraUpgrade findUpgrade(String deviceId) {
        for (CameraUpgrade upgrade : upgrades) {
            if (upgrade.deviceId.equals(deviceId)) {
                return upgrade;
            }
        }
        return null;
    }
    
    /**
     * Returns the live list itself, so callers see later changes and any change they make alters
     * the manager's state.
     */
    public ArrayList<CameraUpgrade> getUpgrades() {
        return upgrades;
    }

    /**
     * Returns -1 when no entry has this deviceId.
     */
    public int getUpgradeState(String deviceId) {
        for (CameraUpgrade u : upgrades) {
            if (u.deviceId.equals(deviceId)) {
                return u.state;
            }
        }
        return -1;
    }

    /**
     * Counts only state 1 (downloading). Failed states 3 and 4 are not included.
     */
    public int countUpgrading() {
        int count = 0;
        for (CameraUpgrade u : upgrades) {
            if (u.state == 1) {
                count++;
            }
        }
        return count;
    }

    public int countSelected() {
        int count = 0;
        for (CameraUpgrade u : upgrades) {
            if (u.selected) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts only state 2 (checking).
     */
    public int countChecking() {
        int count = 0;
        for (CameraUpgrade u : upgrades) {
            if (u.state == 2) {
                count++;
            }
        }
        return count;
    }

    /**
     * The index only shows whether an equal entry exists; remove(Object) then deletes the first
     * element that is equal.
     */
    public void removeUpgrade(CameraUpgrade upgrade) {
        int found = -1;

        for (int i = 0; i < upgrades.size(); i++) {
            if (upgrades.get(i).equals(upgrade)) {
                found = i;
                break;
            }
        }

        if (found != -1) {
            upgrades.remove(upgrade);
        }
    }

    /**
     * Reads, changes and rewrites the "upgrade_record" string set. An empty set is used when
     * nothing is stored yet.
     */
    private void removeUpgradeRecord(String recordKey) {
        final Set<String> records = SharedPrefs.getStringSet(appContext, AppConstants.PREFS_NAME,
                "upgrade_record", new HashSet<String>());
        records.remove(recordKey);
        SharedPrefs.putStringSet(appContext, AppConstants.PREFS_NAME, "upgrade_record", records);
    }

    private void addUpgradeRecord(String recordKey) {
        final Set<String> records = SharedPrefs.getStringSet(appContext, AppConstants.PREFS_NAME,
                "upgrade_record", new HashSet<String>());
        records.add(recordKey);
        SharedPrefs.putStringSet(appContext, AppConstants.PREFS_NAME, "upgrade_record", records);
    }

    /**
     * Resumes polling for upgrades that were in progress before the list was reloaded. The loop
     * runs over a copy so records can be removed from the original while iterating. Records whose
     * camera has no layout info or no entry are skipped and kept for a later query. Example:
     * record "cam1@1000" expires at 601000; at time 500000 the entry goes to state 2 and polls,
     * while at time 700000 it goes to state 4 and the record is dropped.
     */
    private void restoreUpgrades() {
        final Set<String> records = SharedPrefs.getStringSet(appContext, AppConstants.PREFS_NAME,
                "upgrade_record", new HashSet<String>());
        for (String record : new HashSet<>(records)) {
            final String[] entries = record.split("@");
            if (entries.length != 2) // Because they must be "deviceId@startTime".
                continue;

            final String deviceId = entries[0];
            final LayoutInfo info = CameraInfoStore.findCamera(appContext, deviceId,
                    AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(appContext));
            final CameraUpgrade upgrade = findUpgrade(deviceId);
            if (info == null || upgrade == null)
                continue;

            final long startTime = Long.valueOf(entries[1]);
            upgrade.startTime = new Date(startTime);
            upgrade.expireTime = new Date(upgrade.startTime.getTime() + 600000L);
            final Date now = new Date();
            if (now.before(upgrade.expireTime)) {
                // Record as checking. (UI)
                upgrade.state = 2;

                // Set poll task. (Background)
                if (upgrade.timer != null)
                    upgrade.timer.cancel();
                upgrade.timer = new Timer();
                // Polls the current list entry immediately, then every 10 seconds, using the same
                // window PollCallback checks.
                upgrade.timer.schedule(new PollTask(appContext, info, upgrade), 0L, 10000L);
            } else {
                // Record as failed. (UI)
                upgrade.state = 4;

                // Remove upgrade record so that won't restore again.
                records.remove(record);
                continue;
            }
        }

        // Writes the set back once, after the loop, which saves all expired-record removals
        // together.
        SharedPrefs.putStringSet(appContext, AppConstants.PREFS_NAME,
                "upgrade_record", records);
    }

}
