/*
 * Wraps a portal REST client behind numbered actions. Each public request records its action and
 * arguments through sendTask, and runTask maps that action to one PortalClient call with a
 * matching Retrofit callback. Each callback turns the reply into a Handler message: what is a
 * message code, arg1 a status (2000 for a failed call or a non-200 reply) and obj a payload. On
 * status 11 most callbacks call reLogin instead of reporting; loginCallback then replays the last
 * recorded task after 1500 ms and resends queued log records, or ends the session through
 * logoutWithStatus. Login replies become cookie and token state in the client and encoded
 * preferences, and device-list replies are merged into the stored device and camera lists of the
 * current account. Flags such as singleDeviceMode and queryAllMode are set when a request is sent
 * and read when its reply arrives.
 */
package telvelia.mvaas.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.telvelia.app.AppConstants;
import com.telvelia.app.LayoutInfo;
import com.telvelia.camkeeper.P2PServerInfo;
import com.telvelia.camkeeper.TelveliaJNILib;
import com.telvelia.util.NameComparator;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.prefs.SharedPrefs;


import java.io.Serializable;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.ivewer.app.DeviceInfoList;
import telvelia.ivewer.app.devicelist.DeviceListUpdater;
import telvelia.mvaas.app.client.PortalClient;
import telvelia.mvaas.app.retrofit.response.CameraListResponse;
import telvelia.mvaas.app.retrofit.response.CommonResponse;
import telvelia.mvaas.app.retrofit.response.CountResponse;
import telvelia.mvaas.app.retrofit.response.DetailResponse;
import telvelia.mvaas.app.retrofit.response.DeviceListResponse;
import telvelia.mvaas.app.retrofit.response.InfoResponse;
import telvelia.mvaas.app.retrofit.response.LoginResponse;
import telvelia.mvaas.app.retrofit.response.NicknameResponse;
import telvelia.mvaas.app.retrofit.response.NotificationResponse;
import telvelia.mvaas.app.retrofit.response.PrivacyResponse;
import telvelia.mvaas.app.retrofit.response.ResultResponse;
import telvelia.mvaas.app.retrofit.response.ServiceDataResponse;
import telvelia.mvaas.app.retrofit.response.ServiceInfoResponse;
import telvelia.mvaas.app.retrofit.response.ServiceListResponse;
import telvelia.mvaas.app.retrofit.response.ShareListResponse;
import telvelia.mvaas.app.retrofit.response.ShareUserEntry;
import telvelia.mvaas.app.retrofit.response.SharedDeviceResponse;
import telvelia.mvaas.app.retrofit.response.SharedStatusResponse;
import telvelia.mvaas.app.retrofit.response.SubscriptionResponse;
import telvelia.mvaas.app.retrofit.response.TokenGrantResponse;
import telvelia.mvaas.app.retrofit.response.TokenResponse;
import telvelia.mvaas.app.retrofit.response.UpgradeResponse;
import telvelia.mvaas.app.upgrade.CameraUpgrade;
import telvelia.mvaas.app.upgrade.UpgradeManager;
import telvelia.vivocloudbi.app.R;

public class PortalWrapper implements PortalService {

    /**
     * Builds the client and restores the saved account through initServices first, so userName and
     * password hold the stored values before any request is made; the error table is then filled
     * from string resources of the given context.
     */
    public PortalWrapper(Context context) {
        this.context = context;
        initServices(context);
        // errorMessages has no initializer, so this block runs for every new instance. It maps
        // portal status codes to localized texts that getErrorMessage looks up; 2000 is the code
        // the callbacks use for a failed call or a non-200 reply.
        if (errorMessages == null) {
            errorMessages = new HashMap<>();
            errorMessages.put(11, context.getString(R.string.Authentication_fail));
            errorMessages.put(132, context.getString(R.string.Certain_special_characters_are_not_allowed_in_nick_name_or_device_name));
            errorMessages.put(211, context.getString(R.string.Email_account_or_password_is_incorrect));
            errorMessages.put(212, context.getString(R.string.Email_account_does_not_exist));
            errorMessages.put(214, context.getString(R.string.You_exceeded_the_maximum_allowed_number_of_adding_device_ID_Try_logging_in_again_in_24_hours));
            errorMessages.put(215, context.getString(R.string.You_exceeded_the_maximum_allowed_number_of_adding_device_ID_Try_logging_in_again_in_30_minutes));
            errorMessages.put(216, context.getString(R.string.You_exceeded_the_maximum_allowed_number_of_login_attempts_Try_logging_in_again_in_30_minutes));
            errorMessages.put(312, context.getString(R.string.Failed_to_connect_to_device));
            errorMessages.put(313, context.getString(R.string.Failed_to_connect_to_server));
            // Codes 314 and 316 share one text, as do 315, 319 and 320, so those codes cannot be
            // told apart from the message alone.
            errorMessages.put(314, context.getString(R.string.Device_ID_cannot_be_added_twice));
            errorMessages.put(315, context.getString(R.string.Check_network_settings_or_update_firmware_of_your_camera_server_and_try_again));
            errorMessages.put(316, context.getString(R.string.Device_ID_cannot_be_added_twice));
            errorMessages.put(318, context.getString(R.string.Reset_camera_server_and_try_again));
            errorMessages.put(319, context.getString(R.string.Check_network_settings_or_update_firmware_of_your_camera_server_and_try_again));
            errorMessages.put(320, context.getString(R.string.Check_network_settings_or_update_firmware_of_your_camera_server_and_try_again));
            errorMessages.put(321, context.getString(R.string.Request_timeout_please_check_your_device_and_try_again));
            errorMessages.put(501, context.getString(R.string.No_more_than_16_devices_are_allowed_to_be_added_for_one_account));
            errorMessages.put(611, context.getString(R.string.This_share_account_has_been_deleted));
            errorMessages.put(2000, context.getString(R.string.Failed_to_connect_to_server_));
            errorMessages.put(2001, context.getString(R.string.Unknown_error_null));
            errorMessages.put(610, context.getString(R.string.Share_device_error_like_invalid_cameraID_username_is_owner));
        }
    }

    /**
     * P2P server addresses from the latest successful device list; replaced as a whole on every
     * such reply.
     */
    private ArrayList<P2PServerInfo> p2pServers = new ArrayList<>();
    /**
     * Share list from the last shareListCallback reply; emptied at the start of every reply, so an
     * error reply leaves it empty.
     */
    private ArrayList<SharedUserInfo> sharedUsers = new ArrayList<>();
    /**
     * Devices from the latest device list that carry a confirm token; only these reach getDevices,
     * while other entries go to the stored lists.
     */
    private ArrayList<DeviceInfo> devices = new ArrayList<>();
    /**
     * Holds the owner IDs of the confirm-token entries, not their device IDs, and is cleared
     * together with devices.
     */
    private HashSet<String> deviceIds = new HashSet<String>();
    /**
     * Set by loadDevices and read by deviceListCallback to report message 20 instead of 0; it is
     * read when the reply arrives, so a later loadDevices call changes how an earlier reply is
     * reported.
     */
    private boolean queryAllMode = false;
    /**
     * Set in runTask for actions 1 to 6 (true for 1, 2 and 3, false for 4, 5 and 6) and read by
     * the status, add and remove callbacks when their reply arrives, so it reflects the last of
     * those actions dispatched.
     */
    private boolean singleDeviceMode = false;
    /**
     * Last task passed to sendTask. loginCallback replays it after a successful re-login and only
     * cancel clears it, so a re-login set off by a log reply replays whatever task was sent last.
     */
    protected PendingTask pendingTask;
    protected String userName;
    protected String password;
    /**
     * Set by reLogin so that loginCallback replays or logs out instead of reporting message 8; the
     * first login reply or failure clears it.
     */
    protected boolean reLoginPending = false;
    private HashMap<Integer, String> errorMessages;
    /**
     * Looked up in initServices and used only by reportHolePunchTime to name the network type.
     */
    private ConnectivityManager connectivityManager = null;

    /**
     * Returns a new list so callers cannot change p2pServers; the P2PServerInfo objects themselves
     * are shared.
     */
    public List<P2PServerInfo> getP2PServers() {
        return new ArrayList<P2PServerInfo>(p2pServers);
    }

    // Packs the IPv4 address bytes in reverse order into a number.
    private long ipToLong(String host) {
        try {
            InetAddress ipAddress = InetAddress.getByName(host);
            byte[] ipInBytes = ipAddress
                    .getAddress();
            long ip = (((ipInBytes[3] & 0xff) << 24) | ((ipInBytes[2] & 0xff) << 16)
                    | ((ipInBytes[1] & 0xff) << 8) | (ipInBytes[0] & 0xff));
            return ip;
        } catch (Exception e) {
            Log.e("scott", "error to convert " + host);
        }
        return 0;
    }

    /**
     * Runs only for status 0. Takes the session cookie and the CORS and CSRF tokens from the reply
     * headers, pushes them into portalClient and stores them with the account in the login
     * preferences. The account is saved from the userName and password fields, so login,
     * registerAccount or initServices must have set them first.
     */
    private void saveLoginResult(okhttp3.Headers headers, LoginResponse response) {
        if (response.status != 0) {// not OK
            return;
        }

        String cookie = "";
        String connectSid = "";
        String xCorsToken = "";
        String xCsrfToken = "";
        // Headers are scanned in order with names matched ignoring case; a later X-Cors-Token or
        // X-Csrf-Token header replaces an earlier one.
        for (int i = 0; i < headers.size(); i++) {
            if (headers.name(i).equalsIgnoreCase("Set-Cookie")) {
                String setCookieValue = headers.value(i);
                // Keeps the part from connect.sid up to the first semicolon: for the value
                // "connect.sid=s1; Path=/; HttpOnly" the piece kept is "connect.sid=s1". A
                // Set-Cookie header without connect.sid or without a semicolon adds nothing.
                int start = setCookieValue.indexOf("connect.sid");
                int end = setCookieValue.indexOf(";");
                if (0 <= start && 0 <= end) {
                    if (!cookie.isEmpty())
                        cookie += ";";

                    cookie += setCookieValue.substring(start, end);
                }
                // The session value is the text after the first '=' of the collected cookie, so
                // "connect.sid=s1" gives "s1"; with no '=' connectSid stays empty.
                String[] pair = cookie.split("=");
                if (null != pair && pair.length > 1) {
                    connectSid = pair[1];
                }
            } else if (headers.name(i).equalsIgnoreCase("X-Cors-Token")) {
                xCorsToken = headers.value(i);
            } else if (headers.name(i).equalsIgnoreCase("X-Csrf-Token")) {
                xCsrfToken = headers.value(i);
                Log.i("loginCallback", "xCsrfToken received");
            }
        }

        // AppConstants.logServerUrl is global state. It is replaced, and portalClient told, only
        // when the host differs, so repeated logins to the same log host leave the log client
        // alone.
        String logServerUrl = String.format("https://%s/service", response.logServer.host);
        if (!AppConstants.logServerUrl.equals(logServerUrl)) {
            AppConstants.logServerUrl = logServerUrl;
            portalClient.onLogServerChanged();
        }
        long serverTime = response.serverTime;

        portalClient.setCookie(cookie);
        portalClient.setCorsToken(xCorsToken);
        portalClient.setServerTime(serverTime);

        // User, user ID, password, cookie, session and CORS token are stored encoded through TabletUtils.
        // The log server URL and server time are stored as they are.
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "user", TabletUtils.encode(context, userName));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "userId", TabletUtils.encode(context, String.valueOf(response.userId)));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "password", TabletUtils.encode(context, password));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "cookie", TabletUtils.encode(context, cookie));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "session", TabletUtils.encode(context, connectSid));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "xCorsToken", TabletUtils.encode(context, xCorsToken));
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "logServerUrl", AppConstants.logServerUrl);
        SharedPrefs.putLong(context, AppConstants.PREFS_LOGIN, "serverTime", serverTime);

        // The CSRF token is applied and saved only when a header carried one; otherwise the token
        // kept from an earlier login stays in portalClient and in the preferences.
        if (!xCsrfToken.isEmpty()) {
            portalClient.setCsrfToken(xCsrfToken);
            SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "xCsrfToken", TabletUtils.encode(context, xCsrfToken));
        }
    }

    /**
     * Merges a device-list reply into local state and returns the sorted keys kept in the stored
     * device list, or null when the status is not 0. Confirm-token entries go to the in-memory
     * devices list, server IDs to the stored device list, and all other entries to the camera
     * store under one "Cameras" entry. The result holds the server IDs, plus the camera list key
     * when any camera was seen.
     */
    private List<String> updateDeviceList(DeviceListResponse response) {
        if (response.status != 0) {// not OK
            return null;
        }
        // Both keys append the account name from the field after '@', so each account keeps its
        // own lists.
        String cameraListKey = AppConstants.CAMERA_LIST_ID + "@" + userName;
        String deviceListKey = AppConstants.DEVICE_LIST_ID + "@" + userName;
        DeviceInfoList store = DeviceInfoList.load(context, deviceListKey);
        // p2pServers is cleared before the new list is read, so a reply without servers leaves it
        // empty; each host goes through ipToLong, and an unresolvable host is stored as address 0.
        p2pServers.clear();
        List<DeviceListResponse.ServerEntry> servers = response.servers;
        if (servers != null) {
            for (DeviceListResponse.ServerEntry server : servers) {
                P2PServerInfo p2pServer = new P2PServerInfo(ipToLong(server.host), server.port);
                p2pServers.add(p2pServer);
            }
        }

        ArrayList<String> camera_names = new ArrayList<>();
        HashMap<String, DeviceListResponse.DeviceEntry> deviceEntryMap = new HashMap<>();
        Set<String> cameraIds = new TreeSet<>();
        Set<String> result = new TreeSet<>();


        // Both in-memory lists are rebuilt from scratch for every successful reply.
        devices.clear();
        deviceIds.clear();

        List<DeviceListResponse.DeviceEntry> device_lists = response.devices;
        if ((device_lists != null) && (!device_lists.isEmpty())) {

            // One counter for renaming duplicate camera names; it is shared across all names and
            // grows only when a duplicate is found.
            int i = 1;
            for (DeviceListResponse.DeviceEntry deviceEntry : response.devices) {

                String deviceID = deviceEntry.deviceId;
                String deviceName = deviceEntry.name;
                // Inside the loop this local userName is the device login and hides the account
                // field; the list keys above were built from the field before the loop.
                String userName = deviceEntry.userName;
                String userPassword = deviceEntry.password;
                String ownerID = deviceEntry.ownerId;
                String confirmToken = deviceEntry.confirmToken;
                String[] supportProtocol = deviceEntry.protocols;

                // isServerId picks the branch and, for confirm-token entries, the type and the
                // protocol: 1 for servers, 2 for cameras.
                boolean isServer = TabletUtils.isServerId(deviceID);

                // A non-empty confirm token takes precedence over the server check, so such a
                // server is neither stored nor added to the result.
                if ((null != confirmToken) && (!confirmToken.isEmpty())) {
                    deviceIds.add(ownerID);

                    DeviceInfo device = new DeviceInfo();
                    device.UID = deviceID;
                    // A server with an empty name is shown as "Server" in both branches.
                    if (isServer && deviceName.isEmpty()) {
                        deviceName = "Server";
                    }
                    device.Name = deviceName;
                    device.UserName = userName;
                    device.UserPassword = userPassword;
                    device.Type = (isServer) ? AppConstants.TYPE_SERVER : AppConstants.TYPE_CAMERA;
                    device.Protocol = (isServer) ? 1 : 2;
                    device.OwnerID = ownerID;
                    device.ConfirmToken = confirmToken;

                    String signalServerPrefix = deviceEntry.signalServer;
                    if ((null != signalServerPrefix) && (!signalServerPrefix.isEmpty())) {
                        // The signal server prefix becomes a host under SIGNAL_SERVER_DOMAIN.
                        // Without a prefix, signalServer is left unset here, while the camera path
                        // below falls back to the bare domain.
                        device.signalServer = deviceEntry.signalServer + "." + AppConstants.SIGNAL_SERVER_DOMAIN;
                    }

                    devices.add(device);
                } else if (isServer) {
                    // A stored entry is updated in place, so fields not set here keep their stored
                    // values; a new ID gets a fresh DeviceInfo added to the store.
                    DeviceInfo device = store.find(deviceID);
                    if (null == device) {
                        device = new DeviceInfo();
                        store.add(device);
                    }
                    device.UID = deviceID;
                    if (deviceName.isEmpty()) {
                        deviceName = "Server";
                    }
                    device.Name = deviceName;
                    // For servers the device ID is also stored as the IP.
                    device.IP = deviceID;
                    device.UserName = userName;
                    device.UserPassword = userPassword;
                    device.Type = AppConstants.TYPE_SERVER;
                    device.Protocol = 1;
                    device.OwnerID = ownerID;
                    device.sProtocol = supportProtocol;

                    String signalServerPrefix = deviceEntry.signalServer;
                    if ((null != signalServerPrefix) && (!signalServerPrefix.isEmpty())) {
                        device.signalServer = deviceEntry.signalServer + "." + AppConstants.SIGNAL_SERVER_DOMAIN;
                    }


                    if (null != deviceEntry.serverInfo) {
                        String serverName = deviceEntry.serverInfo.name;
                        if (null != serverName) {
                            // The server name is split at '-': "M-X-2.1" gives model "M-X" and
                            // version "2.1", "M-2.1" gives model "M" and version "2.1", and
                            // "A-B-C-D" gives model "A-B" and version "D". A name without '-' sets
                            // neither.
                            String[] nameArray = serverName.split("-");
                            if ((null != nameArray) && (nameArray.length > 1)) {
                                device.ServerModel = nameArray[0];
                                if (nameArray.length > 2) {
                                    device.ServerModel += "-" + nameArray[1];
                                }
                                device.ServerVersion = nameArray[nameArray.length - 1];
                            }
                        }
                    }
                    // update runs after each server entry is changed; the whole store is written
                    // once by DeviceInfoList.save at the end.
                    store.update();
                    result.add(deviceID);
                } else {
                    // Any plain camera makes the store hold one placeholder entry keyed by the
                    // camera list key; it is created only once and stands for the whole camera
                    // list.
                    if (null == store.find(cameraListKey)) {
                        DeviceInfo device = new DeviceInfo();
                        device.UID = cameraListKey;
                        device.Name = "Cameras";
                        device.IP = "";
                        device.UserName = "";
                        device.UserPassword = "";
                        device.Port = 0;
                        device.Type = AppConstants.TYPE_CAMERA;
                        device.Protocol = 2;

                        store.add(device);
                    }
                    // config.data is Base64 text decoded into the cgi config. When the firmware
                    // version is known, a line such as system_info_firmwareversion='1.2' followed
                    // by CRLF is appended. Without config data, cgi is empty and the port checks
                    // below are skipped.
                    if ((null != deviceEntry.config) && (null != deviceEntry.config.data)) {
                        byte[] data = Base64.decode(deviceEntry.config.data, Base64.DEFAULT);
                        deviceEntry.cgi = new String(data);
                        if (null != deviceEntry.config.firmwareVersion) {
                            deviceEntry.cgi += "system_info_firmwareversion='" + deviceEntry.config.firmwareVersion + "'\r\n";
                        }
                    } else {
                        deviceEntry.cgi = "";
                    }

                    // duplicate names get a running number so every entry keeps its own key
                    if (camera_names.contains(deviceEntry.name)) {
                        // Names Door, Door, Door become the keys Door, Door1, Door2; names A, A,
                        // B, B become A, A1, B, B2, because the counter is not reset per name.
                        camera_names.add(deviceEntry.name + i);
                        deviceEntryMap.put(deviceEntry.name + i, deviceEntry);
                        i++;
                    } else {
                        camera_names.add(deviceEntry.name);
                        deviceEntryMap.put(deviceEntry.name, deviceEntry);
                    }
                }
            }

            if (0 != camera_names.size()) {
                // The case-insensitive sort sets the order in which cameras are saved; a key such
                // as Door1 sorts right after Door.
                Collections.sort(camera_names, new Comparator<String>() {
                    public int compare(String arg0, String arg1) {
                        return arg0.toLowerCase().compareTo(arg1.toLowerCase());
                    }
                });

                // Each key maps back to its reply entry through deviceEntryMap; cameraIds collects
                // every camera ID for retainCameras.
                for (String sName : camera_names) {
                    DeviceListResponse.DeviceEntry e = deviceEntryMap.get(sName);
                    cameraIds.add(e.deviceId);
                    // Defaults of 80 and 554 apply when the config has no port values.
                    int port = 80;
                    int RTSPPort = 554;

                    if (!e.cgi.isEmpty()) {
                        // The HTTP port is looked up under two key spellings. If neither is
                        // present, cgi is cleared, so the ports are not compared below and the
                        // camera is saved with an empty config text.
                        String value = TabletUtils.getConfigValue(e.cgi, "network_http_port=");
                        if (value.isEmpty())
                            value = TabletUtils.getConfigValue(e.cgi, "system.network_http_port = ");
                        if (value.isEmpty()) {
                            e.cgi = "";
                        } else {
                            port = Integer.parseInt(value);

                            // The RTSP port is read only when an HTTP port was found; otherwise
                            // 554 stays.
                            value = TabletUtils.getConfigValue(e.cgi, "network_rtsp_port=");
                            if (!value.isEmpty())
                                RTSPPort = Integer.parseInt(value);
                        }
                    }

                    // The camera is saved only when it is new, or its password, name or protocol
                    // list changed, or, with a config, its ports changed.
                    LayoutInfo old_CameraInfo = CameraInfoStore.findCamera(context, e.deviceId, cameraListKey);

                    if (   null == old_CameraInfo
                            || !old_CameraInfo.CameraUserPassword.equals(e.password)
                            || (!e.cgi.isEmpty() && (old_CameraInfo.CameraPort != port || old_CameraInfo.CameraRTSPPort != RTSPPort))
                            || !old_CameraInfo.HostName.equals(e.name)
                            || !Arrays.equals(old_CameraInfo.sProtocol, e.protocols)) {
                        String[] profiles = null;
                        // One path per profile, up to four: a count of 2 gives {"/" +
                        // profile0.name, "/" + profile1.name}. The array length is the reported
                        // count, so slots past the fourth stay null; without stream info, profiles
                        // is null.
                        if (null != e.streamInfo && null != e.streamInfo.profileCount) {
                            profiles = new String[e.streamInfo.profileCount.count];
                            if (0 < e.streamInfo.profileCount.count)
                                profiles[0] = "/" + e.streamInfo.profiles.items.profile0.name;
                            if (1 < e.streamInfo.profileCount.count)
                                profiles[1] = "/" + e.streamInfo.profiles.items.profile1.name;
                            if (2 < e.streamInfo.profileCount.count)
                                profiles[2] = "/" + e.streamInfo.profiles.items.profile2.name;
                            if (3 < e.streamInfo.profileCount.count)
                                profiles[3] = "/" + e.streamInfo.profiles.items.profile3.name;
                        }

                        // A prefix "p1" gives "p1." followed by SIGNAL_SERVER_DOMAIN; no prefix
                        // stores the bare domain.
                        String strSignalServer = e.signalServer;
                        if ((null != strSignalServer) && (!strSignalServer.isEmpty())) {
                            strSignalServer = e.signalServer + "." + AppConstants.SIGNAL_SERVER_DOMAIN;
                        } else {
                            strSignalServer = AppConstants.SIGNAL_SERVER_DOMAIN;
                        }

                        CameraInfoStore.saveCamera(context, e.name, e.deviceId, e.userName, e.password, e.cgi, cameraListKey, e.ownerId, e.protocols, profiles, strSignalServer);
                    }

                    // Whenever the entry has a signal server prefix, the camera is written again
                    // with its stored RTSP names and the prefixed host, whether or not the check
                    // above saved it; this relies on findCamera returning a record.
                    String strSignalServer = e.signalServer;
                    if ((null != strSignalServer) && (!strSignalServer.isEmpty())) {
                        LayoutInfo layoutInfo = CameraInfoStore.findCamera(context, e.deviceId, cameraListKey);
                        CameraInfoStore.saveCamera(context, e.name, e.deviceId, e.userName, e.password, e.cgi, cameraListKey, e.ownerId, e.protocols, layoutInfo.RtspName, e.signalServer + "." + AppConstants.SIGNAL_SERVER_DOMAIN);
                    }
                }
                // cameraIds holds every camera ID of this reply and is handed to retainCameras
                // for this account.
                CameraInfoStore.retainCameras(context, cameraIds, cameraListKey);
                // The camera list key enters the result only when the reply held at least one
                // plain camera.
                result.add(cameraListKey);
            }
        }
        // result now holds only server IDs and, if any cameras were seen, the camera list key; it
        // goes to retain before the store is saved under the account's key. A missing or empty
        // device list gives an empty result, not null.
        store.retain(context, result);
        DeviceInfoList.save(context, store, deviceListKey);
        return new ArrayList<>(result);
    }

    /**
     * The record is queued before sending, so after logCallback sees status 4000 and logs in
     * again, loginCallback can resend it; any other log reply empties the whole queue.
     */
    private void addPendingLog(HashMap<String, Object> logMap) {
        pendingLogs.add(logMap);
        portalClient.sendLog(logMap, logCallback);
    }

    /**
     * Sent through sendTask like the other one-line requests, so a re-login can replay it; the
     * reply body arrives as message 37, with no re-login on status 11.
     */
    public void requestShareStatusInfo() {
        sendTask(37);
    }

    /**
     * The reply body returns as message 38; status 11 is reported like any other.
     */
    public void requestDeviceDetail(@NonNull String uid) {
        sendTask(38, uid);
    }

    @Override
    public boolean loginAsGuest(String newPassword) {
        // Loads the plain device list, reported as message 0, with the given password; always
        // returns true because loadDevices does.
        return loadDevices(newPassword, false);
    }

    /**
     * Builds a SetNVRChannelNum record with the fixed agent fields and queues it through
     * addPendingLog; no message is reported for it.
     */
    public void reportNvrChannelNum(String deviceID, int channelNum, int cameraNum){
        HashMap<String, Object> logMap = new HashMap<>();

        logMap.put("ServiceID", "SetNVRChannelNum");
        logMap.put("DeviceID", deviceID);
        logMap.put("ChannelNum", channelNum);
        logMap.put("CameraNum", cameraNum);
        logMap.put("Agent", "App");
        logMap.put("AgentVersion", "1.0.9");
        logMap.put("AgentOS", "android");

        addPendingLog(logMap);
    }

    public void reportNotifyInfo(String deviceID, String openWay){
        HashMap<String, Object> logMap = new HashMap<>();

        logMap.put("ServiceID", "SetNotifyInfo");
        logMap.put("DeviceID", deviceID);
        logMap.put("OpenWay", openWay);
        logMap.put("Agent", "App");
        logMap.put("AgentVersion", "1.0.9");
        logMap.put("AgentOS", "android");

        addPendingLog(logMap);
    }

    /**
     * Stores the account in the fields before the call, so saveLoginResult saves it on success. It
     * goes straight to portalClient rather than through sendTask, so it is never replayed;
     * tokenCallback reports the reply as message 27.
     */
    public void registerAccount(String username, String password, List<String> receiverList) {
        this.userName = username;
        this.password = password;
        String phoneModel = TabletUtils.getPhoneModel();
        String deviceToken = DeviceToken.get();
        portalClient.register(username, password, "1.0.9", phoneModel, deviceToken, receiverList, tokenCallback);
    }

    /**
     * The reply body arrives as message 28; status 11 does not start a re-login.
     */
    public void requestNotification(@NonNull String uid) {
        sendTask(28, uid);
    }

    /**
     * The reply body arrives as message 29; status 11 does not start a re-login.
     */
    public void requestDeleteShare(@NonNull String uid) {
        sendTask(29, uid);
    }

    // Only reported while on Wi-Fi or cellular.
    public void reportHolePunchTime(String deviceID, long duration, long startTimestamp, long endTimestamp, String holePunchType, String
            holePunchProtocol, String failedNote, Map<String, Long> fPerformanceRecord) {
        HashMap<String, Object> logMap = new HashMap<>();

        String NetworkType = null;
        // getActiveNetworkInfo returns null when no network is active, and network types other
        // than Wi-Fi and mobile leave NetworkType null too; in both cases nothing is built or
        // sent.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                NetworkType = "WiFi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                NetworkType = "Cellular";
            }
        }

        if (NetworkType != null) {
            logMap.put("ServiceID", "SetHolePunchTime");
            logMap.put("DeviceID", deviceID);
            logMap.put("Interval", duration);
            logMap.put("StartTimestamp", startTimestamp);
            logMap.put("EndTimestamp", endTimestamp);
            logMap.put("ConnectionType", holePunchType);
            logMap.put("ProtocolType", holePunchProtocol);
            logMap.put("FailedNote", failedNote);
            logMap.put("Agent", "App");
            logMap.put("AgentVersion", "1.0.9");
            logMap.put("AgentOS", "android");
            logMap.put("NetworkType", NetworkType);

            // Performance entries are copied last, so a key matching a fixed field overrides it: a
            // record holding Interval=5 replaces the duration passed in.
            if (fPerformanceRecord != null) {
                for (String key : fPerformanceRecord.keySet()) {
                    logMap.put(key, fPerformanceRecord.get(key));
                }
            }

            addPendingLog(logMap);
        }
    }

    /**
     * Reply body arrives as message 36.
     */
    public void requestViewStats() {
        sendTask(36);
    }

    /**
     * Only the data part of the reply arrives, as message 41.
     */
    public void requestStreamInfo() {
        sendTask(41);
    }

    /**
     * Builds a SetViewStreamingTime record, with serviceID sent as WatchWay; unlike hole-punch
     * records it is queued whatever the network type.
     */
    public void reportStreamingTime(String deviceID, String serviceID, long duration, long startTimestamp, long endTimestamp, String
            connectionType) {
        HashMap<String, Object> logMap = new HashMap<>();

        logMap.put("ServiceID", "SetViewStreamingTime");
        logMap.put("DeviceID", deviceID);
        logMap.put("WatchWay", serviceID);
        logMap.put("Interval", duration);
        logMap.put("StartTimestamp", startTimestamp);
        logMap.put("EndTimestamp", endTimestamp);
        logMap.put("ConnectionType", connectionType);
        logMap.put("Agent", "App");
        logMap.put("AgentVersion", "1.0.9");
        logMap.put("AgentOS", "android");

        addPendingLog(logMap);
    }

    public void reportFirstImgTime(String deviceID, String serviceID, long duration, long startTimestamp, long endTimestamp, String
            connectionType, String holePunchType, String holePunchProtocol, String failedNote, Map<String, Long> fPerformanceRecord) {
        HashMap<String, Object> logMap = new HashMap<>();

        logMap.put("ServiceID", "SetViewFirstImgTime");
        logMap.put("DeviceID", deviceID);
        logMap.put("WatchWay", serviceID);
        logMap.put("Interval", duration);
        logMap.put("StartTimestamp", startTimestamp);
        logMap.put("EndTimestamp", endTimestamp);
        logMap.put("ConnectionType", connectionType);
        logMap.put("HolePunchType", holePunchType);
        logMap.put("ProtocolType", holePunchProtocol);
        logMap.put("FailedNote", failedNote);
        logMap.put("Agent", "App");
        logMap.put("AgentVersion", "1.0.9");
        logMap.put("AgentOS", "android");

        // Same merge rule as in reportHolePunchTime: performance keys go in last and win over the
        // fixed fields.
        if (fPerformanceRecord != null) {
            for (String key : fPerformanceRecord.keySet()) {
                logMap.put(key, fPerformanceRecord.get(key));
            }
        }
        addPendingLog(logMap);
    }

    /**
     * Context given to the constructor; used for preferences, string resources and the device and
     * camera stores.
     */
    protected Context context;
    /**
     * Created in initServices on the constructing thread's Looper; replays after a re-login are
     * posted here.
     */
    protected Handler handler;
    protected PortalClient portalClient;
    /**
     * Receives every result message; while it is null, notifyResult drops results.
     */
    private Handler callbackHandler;
    /**
     * Rebuilt by sharedCameraListCallback and sent as message 13 as this same list object, so a
     * receiver holding it sees it cleared by the next reply.
     */
    public ArrayList<SharedDeviceInfo> sharedDevices = new ArrayList<SharedDeviceInfo>();
    /**
     * Rebuilt by sharedStatusCallback and sent the same way, as message 17.
     */
    public ArrayList<SharedDeviceStatus> sharedDeviceStatuses = new ArrayList<SharedDeviceStatus>();

    /**
     * Only the data part of the reply arrives, as message 39.
     */
    public void requestStatusDetail() {
        sendTask(39);
    }

    /**
     * Only the data part of the reply arrives, as message 40.
     */
    public void requestStreamDetail(String uid) {
        sendTask(40, uid);
    }

    @Override
    public void requestServiceInfo(String uid, boolean isSharing) {
        // The ID and the sharing flag are stored in the order action 34 passes them to
        // getServiceInfo; the info part returns as message 34.
        sendTask(34, uid, isSharing);
    }

    /**
     * Log records sent and not yet answered by a log reply other than 4000; after a successful
     * re-login a copy is resent.
     */
    protected List<HashMap<String, Object>> pendingLogs = new ArrayList<>();

    @Override
    public void requestSubscribe(String uid) {
        // Bypasses sendTask, so this request is never replayed; subscribeCallback reports message
        // 23 and does not log in again on status 11.
        portalClient.subscribe(uid, subscribeCallback);
    }

    @Override
    public void requestSubscriptionList(boolean isShared, List<String> deviceIDs) {
        // Arguments are stored in this order because action 32 reads the flag at index 0 and the
        // ID list at index 1.
        sendTask(32, isShared, deviceIDs);
    }

    @Override
    public void setCallbackHandler(Handler handler) {
        // Set this before expecting results; messages produced while no handler is set are lost.
        callbackHandler = handler;
    }

    @Override
    public void requestCameraList(List<String> deviceIDs) {
        // Action 4 clears singleDeviceMode, so the reply is message 4 with a list of IDs.
        sendTask(4, deviceIDs);
    }

    @Override
    public void requestCameraStatus(String uid) {
        // Action 1 wraps the single ID in a list and sets singleDeviceMode, so the reply is
        // message 1 with that device ID.
        sendTask(1, uid);
    }

    @Override
    public void requestNickname() {
        // Reply arrives as message 14 carrying the nickname.
        sendTask(14);
    }

    @Override
    public void requestUpdateNickname(String nickname) {
        // Reply arrives as message 15 with status only.
        sendTask(15, nickname);
    }

    /**
     * Sets the notification mute: "off", "always" or the end time in UTC
     * (yyyy-MM-dd'T'HH:mm:ss'Z'). Sent as action 42; the reply arrives as message 42.
     */
    public void requestNotificationMute(String muteUntil) {
        sendTask(42, muteUntil);
    }

    /**
     * Sent as action 25. tokenRequestCallback reports the reply as message 25.
     */
    @Override
    public void requestGrantToken(TokenRequest request) {
        sendTask(25, request);
    }

    /**
     * Receives grant replies from registration and from grantCallback; called with null after a
     * transport failure.
     */
    private GrantTokenCallback grantTokenCallback;

    public void setGrantTokenCallback(GrantTokenCallback grantTokenCallback) {
        this.grantTokenCallback = grantTokenCallback;
    }

    /** portal callback **/
    Callback loginCallback = new Callback<LoginResponse>() {
        // Reports message 8 for a plain login; during a re-login it instead replays the pending
        // task or logs out. The status stays 2000 for a non-200 reply.
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            int nStatusCode = 2000;// failed
            boolean firstLogin = false;
            if (response.code() == 200) {
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    // Checked before saveLoginResult runs, so it sees the client as it was before
                    // this login; a user ID of 0 there counts as a first login.
                    firstLogin = portalClient.getUserId() == 0;
                    saveLoginResult(response.headers(), response.body());
                }
            }

            if (reLoginPending) {
                reLoginPending = false;
                if (nStatusCode == 0) {// OK
                    if (firstLogin) {
                        // A re-login that turns out to be a first login ends the session with
                        // status -1000 instead of replaying anything.
                        logoutWithStatus(-1000);
                        return;
                    }

                    // The replay waits 1500 ms on handler and runs the task last kept by sendTask.
                    if (pendingTask != null)
                        handler.postDelayed(new PendingTaskRunnable(pendingTask), 1500);

                    if (!pendingLogs.isEmpty()) {
                        // A copy is posted because pendingLogs is emptied right away and may fill
                        // again before the runnable runs.
                        handler.post(new PendingLogRunnable(new ArrayList<>(pendingLogs)));
                        pendingLogs.clear();
                    }
                } else {
                    // A re-login that fails ends in logoutWithStatus, that is message 19 carrying
                    // the login status.
                    logoutWithStatus(nStatusCode);
                }
            } else {
                notifyResult(8, nStatusCode, null);
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // A transport failure during a re-login also ends the session, with 2000; a plain
            // login reports message 8 with 2000.
            if (reLoginPending) {
                reLoginPending = false;
                logoutWithStatus(2000);
            } else {
                notifyResult(8, 2000, null);
            }
        }
    };

    Callback logCallback = new Callback<CommonResponse>() {
        // Log replies produce no message. Status 4000 on a 200 reply starts a re-login and keeps
        // the queue for resending; any other reply, including a non-200 one, empties pendingLogs.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            if ((response.code() == 200) && (response.body().status == 4000)) {
                reLogin();
            } else {
                pendingLogs.clear();
            }
        }

        // A failed send leaves the queue as it is, so those records wait for a later reply or a
        // re-login.
        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {

        }
    };

    Callback tokenCallback = new Callback<TokenResponse>() {
        // Reply to registerAccount. The status comes from the nested login part; on 0 the login is
        // saved, the bundled device list merged and the grant part passed to grantTokenCallback.
        // Message 27 carries the whole reply body, which Retrofit leaves null for an error reply.
        @Override
        public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().login.status;
                if (nStatusCode == 0) {// OK
                    saveLoginResult(response.headers(), response.body().login);
                    updateDeviceList(response.body().deviceList);
                    if (grantTokenCallback != null) {
                        grantTokenCallback.onResult(response.body().grant);
                    }
                }
            }
            notifyResult(27, nStatusCode, response.body());
        }

        // On failure both the message and the grant callback are told, the latter with null.
        @Override
        public void onFailure(Call<TokenResponse> call, Throwable t) {
            notifyResult(27, 2000, null);
            if (grantTokenCallback != null) {
                grantTokenCallback.onResult(null);
            }
        }
    };

    Callback logoutCallback = new Callback<CommonResponse>() {
        // Reply to action 7. On status 0 the stored account, the privacy choices and the in-memory
        // credentials are dropped; status 11 starts a re-login, after which the logout task is
        // replayed. The session cookie and tokens were already cleared when the request was sent.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "user");
                    SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "password");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "DIAGNOSTIC_ANALYSIS");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "DATA_COLLECTION");
                    userName = "";
                    password = "";
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("Logout", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(7, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(7, 2000, null);
        }
    };

    Callback deviceListCallback = new Callback<DeviceListResponse>() {
        // Reply to action 0: message 20 or 0 by queryAllMode, carrying the sorted keys from
        // updateDeviceList, or null when the status is not 0.
        @Override
        public void onResponse(Call<DeviceListResponse> call, Response<DeviceListResponse> response) {
            int nStatusCode = 2000;// failed
            List<String> result = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    result = updateDeviceList(response.body());
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("QueryAllCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(queryAllMode ? 20 : 0, nStatusCode, result);
        }

        @Override
        public void onFailure(Call<DeviceListResponse> call, Throwable t) {
            notifyResult(queryAllMode ? 20 : 0, 2000, null);
        }
    };

    Callback shareListCallback = new Callback<ShareListResponse>() {
        // Reply to action 10. sharedUsers is emptied first, even for error replies, then refilled
        // with one entry per user holding one (camera ID, share status) pair per camera. Message
        // 10 carries sharedUsers itself.
        @Override
        public void onResponse(Call<ShareListResponse> call, Response<ShareListResponse> response) {
            sharedUsers.clear();
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().users) {
                        for (ShareUserEntry entry : response.body().users) {
                            SharedUserInfo sharedUserInfo = new SharedUserInfo();
                            sharedUserInfo.UserID = entry.userId;
                            sharedUserInfo.NickName = entry.nickName;

                            for (ShareUserEntry.ShareCameraEntry sce : entry.cameras) {
                                Pair<String, Integer> cameraInfo = new Pair<String, Integer>(sce.cameraId, sce.shareStatus);
                                sharedUserInfo.CameraInfo.add(cameraInfo);
                            }
                            sharedUsers.add(sharedUserInfo);
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("QueryShareList", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(10, nStatusCode, sharedUsers);
        }

        @Override
        public void onFailure(Call<ShareListResponse> call, Throwable t) {
            notifyResult(10, 2000, null);
        }
    };

    Callback<CameraListResponse> addCameraCallback = new Callback<CameraListResponse>() {
        // Reply to actions 2 and 5, told apart by singleDeviceMode. Single mode reads only the
        // first camera entry; its subStatus replaces status 0 unless it is 300, so a subStatus of
        // 314 is reported as status 314. List mode keeps the top-level status and reports every
        // (ID, subStatus) pair as message 5.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            String deviceID = null;
            ArrayList<Pair<String, Integer>> stat_list = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().cameras) {
                        if (singleDeviceMode) {
                            CameraListResponse.CameraEntry entry = response.body().cameras.get(0);
                            deviceID = entry.deviceId;
                            if (entry.subStatus != 300) {
                                nStatusCode = entry.subStatus;
                            }
                        } else {
                            stat_list = new ArrayList<Pair<String, Integer>>();
                            for (CameraListResponse.CameraEntry entry : response.body().cameras) {
                                stat_list.add(new Pair<String, Integer>(entry.deviceId, entry.subStatus));
                            }
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("AddCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            if (singleDeviceMode) {
                notifyResult(2, nStatusCode, deviceID);
            } else {
                notifyResult(5, nStatusCode, stat_list);
            }
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(singleDeviceMode ? 2 : 5, 2000, null);
        }
    };

    Callback<CameraListResponse> removeCameraCallback = new Callback<CameraListResponse>() {
        // Reply to actions 3 and 6. Single mode keeps status 0 only for subStatus 301 and reports
        // the ID as message 3; list mode reports message 6 with the IDs whose subStatus is 301 and
        // drops the rest.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            String deviceID = null;
            ArrayList<String> stat_list = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().cameras) {
                        if (singleDeviceMode) {
                            CameraListResponse.CameraEntry entry = response.body().cameras.get(0);
                            deviceID = entry.deviceId;
                            if (entry.subStatus != 301) {
                                nStatusCode = entry.subStatus;
                            }
                        } else {
                            stat_list = new ArrayList<String>();
                            for (CameraListResponse.CameraEntry entry : response.body().cameras) {
                                if (entry.subStatus == 301)
                                    stat_list.add(entry.deviceId);
                            }
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("RemoveCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            if (singleDeviceMode) {
                notifyResult(3, nStatusCode, deviceID);
            } else {
                notifyResult(6, nStatusCode, stat_list);
            }
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(singleDeviceMode ? 3 : 6, 2000, null);
        }
    };

    Callback<CameraListResponse> cameraStatusCallback = new Callback<CameraListResponse>() {
        // Reply to actions 1 and 4; singleDeviceMode picks message 1 with one ID or message 4 with
        // a list.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            String deviceID = null;
            ArrayList<String> stat_list = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().cameras) {
                        if (singleDeviceMode) {
                            CameraListResponse.CameraEntry entry = response.body().cameras.get(0);
                            deviceID = entry.deviceId;
                            // Status 0 is kept only for subStatus 315, or for 316 with an empty
                            // ID; any other value, including 316 with an ID, becomes the status.
                            if (entry.subStatus != 315 && (entry.subStatus != 316 || !deviceID.isEmpty()))
                                nStatusCode = entry.subStatus;
                        } else {
                            stat_list = new ArrayList<String>();
                            for (CameraListResponse.CameraEntry entry : response.body().cameras) {
                                // The list keeps exactly the entries that single mode would report
                                // as 0: for (A,315), (B,316), ("",316), (C,0) it is [A, ""].
                                if (entry.subStatus != 315 && (entry.subStatus != 316 || !entry.deviceId.isEmpty()))
                                    continue;
                                stat_list.add(entry.deviceId);
                            }
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("GetCameraStatus", "status", "Connect Server Failed(" + response.code() + ")");
            }
            if (singleDeviceMode) {
                notifyResult(1, nStatusCode, deviceID);
            } else {
                notifyResult(4, nStatusCode, stat_list);
            }
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(singleDeviceMode ? 1 : 4, 2000, null);
        }
    };

    Callback<NotificationResponse> notificationCallback = new Callback<NotificationResponse>() {
        // Plain callback for action 28. The status is the body's on a 200 reply, else 2000, and
        // the message carries the body, which is null for an error reply. Status 11 is reported
        // with no re-login; the callbacks for actions 29, 36, 37 and 38 below work the same way.
        @Override
        public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(28, nStatusCode, response.body());
        }

        @Override
        public void onFailure(Call<NotificationResponse> call, Throwable t) {
            notifyResult(28, 2000, null);
        }
    };

    Callback<ResultResponse> deleteShareCallback = new Callback<ResultResponse>() {
        @Override
        public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(29, nStatusCode, response.body());
        }

        @Override
        public void onFailure(Call<ResultResponse> call, Throwable t) {
            notifyResult(29, 2000, null);
        }
    };

    Callback<ResultResponse> deviceDetailCallback = new Callback<ResultResponse>() {
        @Override
        public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(38, nStatusCode, response.body());
        }

        @Override
        public void onFailure(Call<ResultResponse> call, Throwable t) {
            notifyResult(38, 2000, null);
        }
    };

    Callback<ResultResponse> viewStatsCallback = new Callback<ResultResponse>() {
        @Override
        public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(36, nStatusCode, response.body());
        }

        @Override
        public void onFailure(Call<ResultResponse> call, Throwable t) {
            notifyResult(36, 2000, null);
        }
    };

    Callback<DetailResponse> streamInfoCallback = new Callback<DetailResponse>() {
        // Like the plain callbacks, but the message carries only the data part, and only for a 200
        // reply; the callbacks for actions 40 and 39 below do the same.
        @Override
        public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(41, nStatusCode, response.code() == 200 ? response.body().data : null);
        }

        @Override
        public void onFailure(Call<DetailResponse> call, Throwable t) {
            notifyResult(41, 2000, null);
        }
    };

    Callback<DetailResponse> streamDetailCallback = new Callback<DetailResponse>() {
        @Override
        public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(40, nStatusCode, response.code() == 200 ? response.body().data : null);
        }

        @Override
        public void onFailure(Call<DetailResponse> call, Throwable t) {
            notifyResult(40, 2000, null);
        }
    };

    Callback<InfoResponse> statusDetailCallback = new Callback<InfoResponse>() {
        @Override
        public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(39, nStatusCode, response.code() == 200 ? response.body().data : null);
        }

        @Override
        public void onFailure(Call<InfoResponse> call, Throwable t) {
            notifyResult(39, 2000, null);
        }
    };

    Callback<ResultResponse> shareStatusCallback = new Callback<ResultResponse>() {
        @Override
        public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            notifyResult(37, nStatusCode, response.body());
        }

        @Override
        public void onFailure(Call<ResultResponse> call, Throwable t) {
            notifyResult(37, 2000, null);
        }
    };

    Callback<CameraListResponse> replyShareCallback = new Callback<CameraListResponse>() {
        // Reply to action 9. Statuses other than 11 are reported as they are, and the replies part
        // is passed for any 200 reply.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("ReplyShareRelation", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(9, nStatusCode, response.code() == 200 ? response.body().replies : null);
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(9, 2000, null);
        }
    };

    Callback<CameraListResponse> shareCameraCallback = new Callback<CameraListResponse>() {
        // Reply to action 11. With status 0, every share result is listed and the status becomes
        // the first non-zero subStatus: subStatuses 0, 610, 611 give status 610, and all zeros
        // leave 0.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            List<ShareDeviceFailInfo> stat_list = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().shareResults) {
                        stat_list = new ArrayList<ShareDeviceFailInfo>();
                        for (CameraListResponse.CameraEntry entry : response.body().shareResults) {
                            if (nStatusCode == 0)
                                nStatusCode = entry.subStatus;
                            ShareDeviceFailInfo failInfo = new ShareDeviceFailInfo();
                            failInfo.DeviceID = entry.deviceId;
                            failInfo.UserID = entry.userId;
                            failInfo.Substatus = entry.subStatus;
                            stat_list.add(failInfo);
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("ShareCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(11, nStatusCode, stat_list);
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(11, 2000, null);
        }
    };

    Callback<CameraListResponse> undoShareCallback = new Callback<CameraListResponse>() {
        // Reply to action 12; same status and list rules as shareCameraCallback, reported as
        // message 12.
        @Override
        public void onResponse(Call<CameraListResponse> call, Response<CameraListResponse> response) {
            int nStatusCode = 2000;// failed
            List<ShareDeviceFailInfo> stat_list = null;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().shareResults) {
                        stat_list = new ArrayList<ShareDeviceFailInfo>();
                        for (CameraListResponse.CameraEntry entry : response.body().shareResults) {
                            if (nStatusCode == 0)
                                nStatusCode = entry.subStatus;
                            ShareDeviceFailInfo failInfo = new ShareDeviceFailInfo();
                            failInfo.DeviceID = entry.deviceId;
                            failInfo.UserID = entry.userId;
                            failInfo.Substatus = entry.subStatus;
                            stat_list.add(failInfo);
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("UndoShareCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(12, nStatusCode, stat_list);
        }

        @Override
        public void onFailure(Call<CameraListResponse> call, Throwable t) {
            notifyResult(12, 2000, null);
        }
    };

    Callback<SharedDeviceResponse> sharedCameraListCallback = new Callback<SharedDeviceResponse>() {
        // Reply to action 13. sharedDevices is emptied first, then refilled with one entry per
        // shared camera, typed as server or camera by its ID and sorted by lower-cased name
        // through NameComparator.
        @Override
        public void onResponse(Call<SharedDeviceResponse> call, Response<SharedDeviceResponse> response) {
            sharedDevices.clear();
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if ((null != response.body().user) && (null != response.body().user.cameras)) {
                        for (ShareUserEntry.ShareCameraEntry sce : response.body().user.cameras) {
                            SharedDeviceInfo sharedDeviceInfo = new SharedDeviceInfo();
                            sharedDeviceInfo.Type = TabletUtils.isServerId(sce.cameraId) ? AppConstants.TYPE_SERVER : AppConstants.TYPE_CAMERA;
                            sharedDeviceInfo.CameraID = sce.cameraId;
                            sharedDeviceInfo.ShareStatus = sce.shareStatus;
                            sharedDeviceInfo.Name = sce.name;
                            sharedDevices.add(sharedDeviceInfo);
                        }
                    }

                    Collections.sort(sharedDevices, new NameComparator() {
                        @Override
                        public int compare(Object object1, Object object2) {
                            SharedDeviceInfo o1 = (SharedDeviceInfo) object1;
                            SharedDeviceInfo o2 = (SharedDeviceInfo) object2;
                            return super.compare(o1.Name.toLowerCase(), o2.Name.toLowerCase());
                        }
                    });
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("QuerySharedCamera", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(13, nStatusCode, sharedDevices);
        }

        @Override
        public void onFailure(Call<SharedDeviceResponse> call, Throwable t) {
            notifyResult(13, 2000, null);
        }
    };

    Callback<NicknameResponse> nicknameCallback = new Callback<NicknameResponse>() {
        // Reply to action 14; message 14 carries the nickname of any 200 reply, whatever its
        // status.
        @Override
        public void onResponse(Call<NicknameResponse> call, Response<NicknameResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("GetNickname", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(14, nStatusCode, response.code() == 200 ? response.body().nickname : null);// nickname
        }

        @Override
        public void onFailure(Call<NicknameResponse> call, Throwable t) {
            notifyResult(14, 2000, null);
        }
    };

    Callback<NicknameResponse> updateNicknameCallback = new Callback<NicknameResponse>() {
        // Reply to action 15; carries only the status.
        @Override
        public void onResponse(Call<NicknameResponse> call, Response<NicknameResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("UpdateNickname", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(15, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<NicknameResponse> call, Throwable t) {
            notifyResult(15, 2000, null);
        }
    };

    Callback<CommonResponse> muteCallback = new Callback<CommonResponse>() {
        // Reply to action 42, the mute setting; unlike the other plain callbacks it logs in again
        // on status 11.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;
            if (nStatusCode == 11) {// authentication fail
                reLogin();
                return;
            }
            notifyResult(42, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(42, 2000, null);
        }
    };

    /**
     * Device ID and new name from the last updateDeviceName call, kept until a status-0 reply
     * applies them locally.
     */
    private PendingTask pendingRename;

    Callback<CommonResponse> updateDeviceNameCallback = new Callback<CommonResponse>() {
        // Reply to action 16. Only a status-0 reply writes the new name to local storage, so a
        // rejected rename leaves the stored name unchanged.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (pendingRename != null) {
                        String deviceID = (String) pendingRename.args.get(0);
                        String deviceName = (String) pendingRename.args.get(1);
                        // Servers are kept in the device list store and cameras in the camera
                        // store, both under the current account key.
                        if (TabletUtils.isServerId(deviceID)) {
                            String listKey = AppConstants.DEVICE_LIST_ID + "@" + userName;
                            DeviceInfoList store = DeviceInfoList.load(context, listKey);
                            DeviceInfo device = store.find(deviceID);
                            if (null != device) {
                                // The stored server entry is replaced by a new DeviceInfo that
                                // copies IP, credentials, owner and confirm token with the new
                                // name; Port is set to 0, and fields not copied here keep the
                                // values of a new DeviceInfo.
                                DeviceInfo newDevice = new DeviceInfo();
                                newDevice.UID = deviceID;
                                newDevice.Name = deviceName;
                                newDevice.IP = device.IP;
                                newDevice.UserName = device.UserName;
                                newDevice.UserPassword = device.UserPassword;
                                newDevice.Port = 0;
                                newDevice.Type = AppConstants.TYPE_SERVER;
                                newDevice.Protocol = 1;
                                newDevice.OwnerID = device.OwnerID;
                                newDevice.ConfirmToken = device.ConfirmToken;

                                store.replace(newDevice);
                                DeviceInfoList.save(context, store, listKey);
                                DeviceListUpdater.refresh(device);
                            }
                        } else {
                            String listKey = AppConstants.CAMERA_LIST_ID + "@" + userName;
                            // A camera not found in the store, index below 0, is left alone; the
                            // message still reports status 0.
                            int index = CameraInfoStore.indexOf(context, deviceID, listKey);
                            if (0 <= index) {
                                LayoutInfo modify_layoutinfo = CameraInfoStore.getCamera(context, index, listKey);
                                modify_layoutinfo.HostName = deviceName;
                                CameraInfoStore.setCamera(context, index, modify_layoutinfo, listKey);
                            }
                        }
                        pendingRename = null;
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("UpdateDeviceName", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(16, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(16, 2000, null);
        }
    };

    Callback<SharedStatusResponse> sharedStatusCallback = new Callback<SharedStatusResponse>() {
        // Reply to action 17. SharedCount is Confirm + Wait + Refuse, for example 2 + 1 + 0 = 3;
        // Max is stored separately.
        @Override
        public void onResponse(Call<SharedStatusResponse> call, Response<SharedStatusResponse> response) {
            sharedDeviceStatuses.clear();
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().statuses) {
                        for (SharedStatusResponse.SharedStatusEntry entry : response.body().statuses) {
                            SharedDeviceStatus deviceStatus = new SharedDeviceStatus();
                            deviceStatus.CameraID = entry.cameraId;
                            deviceStatus.Confirm = entry.confirm;
                            deviceStatus.Wait = entry.wait;
                            deviceStatus.Refuse = entry.refuse;
                            deviceStatus.Max = entry.max;
                            deviceStatus.SharedCount = deviceStatus.Confirm + deviceStatus.Wait + deviceStatus.Refuse;

                            sharedDeviceStatuses.add(deviceStatus);
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("QuerySharedStatusList", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(17, nStatusCode, sharedDeviceStatuses);
        }

        @Override
        public void onFailure(Call<SharedStatusResponse> call, Throwable t) {
            notifyResult(17, 2000, null);
        }
    };

    Callback<CountResponse> connectCountCallback = new Callback<CountResponse>() {
        // Reply to action 18. Message 18 carries the count boxed as an Integer, or -1 when the
        // status is not 0; a transport failure carries null instead. A non-200 reply logs no
        // event.
        @Override
        public void onResponse(Call<CountResponse> call, Response<CountResponse> response) {
            int nStatusCode = 2000;// failed
            int count = -1;
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    count = response.body().count;
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            }
            notifyResult(18, nStatusCode, count);
        }

        @Override
        public void onFailure(Call<CountResponse> call, Throwable t) {
            notifyResult(18, 2000, null);
        }
    };

    Callback<UpgradeResponse> upgradeCallback = new Callback<UpgradeResponse>() {
        // Reply to action 21. Upgrade entries go to UpgradeManager rather than into the message,
        // which holds only the status.
        @Override
        public void onResponse(Call<UpgradeResponse> call, Response<UpgradeResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    if (null != response.body().upgrades) {
                        for (UpgradeResponse.UpgradeEntry ue : response.body().upgrades) {
                            CameraUpgrade cu = new CameraUpgrade();
                            cu.deviceId = ue.cameraId;
                            cu.model = ue.model;
                            cu.firmwareVersion = ue.firmwareVersion;
                            cu.firmwarePath = ue.downloadUrl;
                            try {
                                URL url = new URL(cu.firmwarePath);
                                // fwDomainUrl keeps only the scheme and the host, so any port and
                                // path of the download URL are dropped. An entry whose URL cannot
                                // be parsed is skipped, and the loop goes on.
                                cu.fwDomainUrl = url.getProtocol() + "://" + url.getHost();

                                UpgradeManager.getInstance(context).addUpgrade(cu);
                            } catch (MalformedURLException e) {
                            }
                        }
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("QueryUpgradeInfo", "status", "Connect Server Failed(" + response.code() + ")");
            }
            notifyResult(21, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<UpgradeResponse> call, Throwable t) {
            notifyResult(21, 2000, null);
        }
    };

    Callback<CommonResponse> subscribeCallback = new Callback<CommonResponse>() {
        // Reply to requestSubscribe, as message 23; status 11 is reported with no re-login.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
            }
            notifyResult(23, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(23, 2000, null);
        }
    };

    Callback<PrivacyResponse> privacyCallback = new Callback<PrivacyResponse>() {
        // Reply to action 24. On status 0 the three privacy values are saved in the privacy
        // preferences, which a successful logout removes again.
        @Override
        public void onResponse(Call<PrivacyResponse> call, Response<PrivacyResponse> response) {
            int nStatusCode = 2000;// failed
            if (response.code() == 200) {// connect server OK
                nStatusCode = response.body().status;
                if (nStatusCode == 0) {// OK
                    SharedPrefs.put(context, AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT", response.body().serviceAgreement);
                    SharedPrefs.put(context, AppConstants.PREFS_PRIVACY, "DIAGNOSTIC_ANALYSIS", response.body().diagnosticAnalysis);
                    SharedPrefs.put(context, AppConstants.PREFS_PRIVACY, "DATA_COLLECTION", response.body().dataCollection);
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
            } else {// not 200 error
                TabletUtils.logEvent("GetPrivacyAgreement", "status", "Connect Server Failed(" + response.code() + ")");
            }

            notifyResult(24, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<PrivacyResponse> call, Throwable t) {
            notifyResult(24, 2000, null);
        }
    };

    Callback<CommonResponse> tokenRequestCallback = new Callback<CommonResponse>() {
        // Reply to action 25; status only, with no re-login on 11.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            int nStatusCode = response.code() == 200 ? response.body().status : 2000;

            notifyResult(25, nStatusCode, null);
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(25, 2000, null);
        }
    };

    Callback<TokenGrantResponse> grantCallback = new Callback<TokenGrantResponse>() {
        // Reply to action 26; no message is sent. A 200 reply goes to grantTokenCallback unless
        // its status is 11, which starts a re-login instead; a non-200 reply reaches neither.
        @Override
        public void onResponse(Call<TokenGrantResponse> call, Response<TokenGrantResponse> response) {
            if (response.code() == 200) {// connect server OK
                if (response.body().status == 11)
                {
                    reLogin();
                }
                else if (grantTokenCallback != null) {
                    grantTokenCallback.onResult(response.body());
                }
            }
        }

        @Override
        public void onFailure(Call<TokenGrantResponse> call, Throwable t) {
            if (grantTokenCallback != null) {
                grantTokenCallback.onResult(null);
            }
        }
    };

    Callback<SubscriptionResponse> subscriptionCallback = new Callback<SubscriptionResponse>() {
        // Reply to action 32. Each entry is copied into a new SubscriptionEntry, created through
        // the body because SubscriptionEntry is an inner class. A non-200 reply produces no
        // message.
        @Override
        public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;
                List<SubscriptionResponse.SubscriptionEntry> subscriptionList = new ArrayList<>();

                if (nStatusCode == 0) {// OK
                    for (SubscriptionResponse.SubscriptionEntry se : response.body().subscriptions) {
                        SubscriptionResponse.SubscriptionEntry entry = response.body().new SubscriptionEntry();
                        entry.id = se.id;
                        entry.deviceId = se.deviceId;
                        entry.serviceId = se.serviceId;
                        entry.name = se.name;
                        entry.type = se.type;
                        entry.state = se.state;
                        entry.startTime = se.startTime;
                        entry.endTime = se.endTime;
                        entry.expired = se.expired;
                        subscriptionList.add(entry);
                    }
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }

                notifyResult(32, nStatusCode, subscriptionList);
            }
        }

        @Override
        public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
            notifyResult(32, 2000, null);
        }
    };

    Callback<ServiceListResponse> serviceListCallback = new Callback<ServiceListResponse>() {
        // Reply to action 33; copies only the id and name of each service. A non-200 reply
        // produces no message.
        @Override
        public void onResponse(Call<ServiceListResponse> call, Response<ServiceListResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;
                List<ServiceListResponse.ServiceEntry> serviceList = new ArrayList<>();

                if (nStatusCode == 0) {// OK
                    if (null != response.body().services) {
                        for (ServiceListResponse.ServiceEntry se : response.body().services) {
                            ServiceListResponse.ServiceEntry entry = response.body().new ServiceEntry();
                            entry.id = se.id;
                            entry.name = se.name;
                            serviceList.add(entry);
                        }
                    }
                } else if (nStatusCode == 11) {// authentication fail
                    reLogin();
                    return;
                }

                notifyResult(33, nStatusCode, serviceList);
            }
        }

        @Override
        public void onFailure(Call<ServiceListResponse> call, Throwable t) {
            notifyResult(33, 2000, null);
        }
    };

    Callback<ServiceInfoResponse> serviceInfoCallback = new Callback<ServiceInfoResponse>() {
        // Reply to action 34; the message carries the info part. A non-200 reply produces no
        // message.
        @Override
        public void onResponse(Call<ServiceInfoResponse> call, Response<ServiceInfoResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;

                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
                notifyResult(34, nStatusCode, response.body().info);
            }
        }

        @Override
        public void onFailure(Call<ServiceInfoResponse> call, Throwable t) {
            notifyResult(34, 2000, null);
        }
    };

    Callback<ServiceDataResponse> serviceDataCallback = new Callback<ServiceDataResponse>() {
        // Reply to action 35, carrying the data part; a non-200 reply produces no message.
        @Override
        public void onResponse(Call<ServiceDataResponse> call, Response<ServiceDataResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;

                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }
                notifyResult(35, nStatusCode, response.body().data);
            }
        }

        @Override
        public void onFailure(Call<ServiceDataResponse> call, Throwable t) {
            notifyResult(35, 2000, null);
        }
    };

    Callback<CommonResponse> logoutCleanupCallback = new Callback<CommonResponse>() {
        // Reply to action 31. On status 0 it drops the same stored data as logoutCallback, but a
        // non-200 reply produces no message.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;

                if (nStatusCode == 0) {// OK
                    SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "user");
                    SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "password");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "DIAGNOSTIC_ANALYSIS");
                    SharedPrefs.remove(context, AppConstants.PREFS_PRIVACY, "DATA_COLLECTION");

                    userName = "";
                    password = "";
                } else if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }

                notifyResult(31, nStatusCode, null);
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(31, 2000, null);
        }
    };

    Callback<CommonResponse> privacyAgreementCallback = new Callback<CommonResponse>() {
        // Reply to action 30; status only, and no message for a non-200 reply.
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            if (response.code() == 200) {// connect server OK
                int nStatusCode = response.body().status;

                if (nStatusCode == 11)// authentication fail
                {
                    reLogin();
                    return;
                }

                notifyResult(30, nStatusCode, null);
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            notifyResult(30, 2000, null);
        }
    };

    /** portal callback **/

    /** portal task info class **/
    protected class PendingTask {
        /**
         * Action number as runTask understands it, and the arguments in the order runTask reads
         * them.
         */
        public int action;
        public ArrayList<Object> args;

        public PendingTask(int act, ArrayList<Object> params) {
            action = act;
            args = params;
        }
    }
    /** portal task info class **/

    /** portal task runnable **/
    public class PendingTaskRunnable implements Runnable {
        private PendingTask task;

        public PendingTaskRunnable(PendingTask t) {
            task = t;
        }

        @Override
        public void run() {
            // Calls runTask directly rather than sendTask, so pendingTask stays the same object
            // and is replayed again if this run also ends in a re-login.
            runTask(task.action, task.args);
        }
    }

    public class PendingLogRunnable implements Runnable {
        private List<HashMap<String, Object>> logs;

        public PendingLogRunnable(List<HashMap<String, Object>> list) {
            logs = list;
        }

        @Override
        public void run() {
            // Sends each queued record once more; these sends are not added to pendingLogs, and
            // their replies go to logCallback as before.
            for (HashMap<String, Object> log : logs) {
                portalClient.sendLog(log, logCallback);
            }
        }
    }
    /** portal task runnable **/

    /** portal API **/
    protected void initServices(Context c) {
        // Handler() binds to the Looper of the calling thread, so the wrapper must be built on a
        // thread that has one.
        handler = new Handler();

        portalClient = new PortalClient(c);

        // Restores the saved account so that reLogin can log in again after a restart.
        userName = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "user", ""));
        password = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "password", ""));

        connectivityManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean loadDevices(String newPassword, boolean isServer) {
        // The action is always 0; isServer only decides whether the reply is reported as message
        // 20 (true) or 0 (false). The method always returns true.
        int action = 0;
        if (isServer) {
            queryAllMode = true;
        } else {
            queryAllMode = false;
        }
        sendTask(action, newPassword);
        return true;
    }

    @Override
    public void addCamera(String account, String deviceId) {
        // Account first, then device ID, the order action 2 reads them; removeCamera uses the same
        // order for action 3.
        sendTask(2, account, deviceId);
    }

    @Override
    public void removeCamera(String account, String deviceId) {
        sendTask(3, account, deviceId);
    }

    @Override
    public void addCameraList(String account, List<String> deviceIdList) {
        // Account, then ID list, as actions 5 and 6 read them.
        sendTask(5, account, deviceIdList);
    }

    @Override
    public void removeCameraList(String account, List<String> deviceIdList) {
        sendTask(6, account, deviceIdList);
    }

    @Override
    public void logout(String uid) {
        // Action 7 removes the stored session before sending and clears the client session right
        // after; the reply is message 7.
        sendTask(7, uid);
    }

    @Override
    public void requestLogoutCleanup(String uid) {
        // Action 31 clears the session like logout but without the native stopRolling call; the
        // reply is message 31.
        sendTask(31, uid);
    }

    @Override
    public void requestUpgradeInfo() {
        sendTask(21);
    }

    @Override
    public String getErrorMessage(Context context, int errorCode) {

        // Known codes use texts from the constructor's context; the given context serves only the
        // fallback, so code 999 becomes Unknown_error_x formatted with "999".
        String msg = errorMessages.get(errorCode);
        if (msg == null)
            msg = String.format(context.getString(R.string.Unknown_error_x), String.valueOf(errorCode));
        return msg;
    }

    @Override
    public void undoShareCameras(String[] names, String[] devices) {
        // The names array goes first because action 12 reads index 0, then index 1.
        sendTask(12, names, devices);
    }

    @Override
    public long getUserId() {
        return portalClient.getUserId();
    }

    @Override
    public String getUserName() {
        return portalClient.getUserName();
    }

    @Override
    public void updateDeviceName(String uid, String newName) {
        // pendingRename is set before sending because updateDeviceNameCallback reads it when the
        // reply arrives; a second rename before that reply replaces it.
        ArrayList<Object> args = new ArrayList<Object>(Arrays.asList(uid, newName));
        pendingRename = new PendingTask(16, args);
        sendTask(16, uid, newName);
    }

    @Override
    public List<DeviceInfo> getDevices() {
        // A copy of the list so callers cannot change devices; it holds only the confirm-token
        // entries of the last device list.
        return new ArrayList<DeviceInfo>(devices);
    }

    @Override
    public void login(final String userName, final String password) {
        // The fields are set before the call so saveLoginResult stores this account and a later
        // reLogin reuses it. The phone model goes in the device ID slot. This call bypasses
        // sendTask, so the login itself is never replayed.
        this.userName = userName;
        this.password = password;
        String deviceID = TabletUtils.getPhoneModel();
        String deviceToken = DeviceToken.get();
        portalClient.login(userName, password, deviceID, deviceToken, loginCallback);
    }

    @Override
    public String getSessionToken() {
        return portalClient.getSessionToken();
    }

    @Override
    public void requestReplyShare(List<androidx.core.util.Pair<Boolean, DeviceInfo>> devices) {
        // The (accept flag, device) pairs are passed unchanged to replyShare by action 9.
        sendTask(9, devices);
    }

    @Override
    public void requestAgreement(String serviceAgreement, String diagnosticAnalysis, String dataCollection) {
        // The three values keep the order setPrivacyAgreement takes them in; the reply is message
        // 30.
        sendTask(30, serviceAgreement, diagnosticAnalysis, dataCollection);
    }

    @Override
    public void requestServiceList() {
        sendTask(33);
    }

    /**
     * Drops the task kept for replay after a re-login and cancels the requests still waiting for
     * a reply; those report 2000 like any request that got no reply.
     */
    public void cancel() {
        pendingTask = null;
        portalClient.cancelAll();
    }

    /** portal API **/

    /** portal utility **/
    protected void notifyResult(int messageCode, int statusCode, Object result) {
        // The message's what is the message code, arg1 the status, arg2 always -1 and obj the
        // payload.
        if (callbackHandler != null) {
            callbackHandler.sendMessage(callbackHandler.obtainMessage(messageCode, statusCode, -1, result));
        }
    }

    protected void runTask(int task, ArrayList<Object> taskParam) {
        // Maps an action to one PortalClient call and its callback; the casts rely on the argument
        // order set by the public methods. An action not listed here, such as 8, 19 or 20, does
        // nothing, and no message is sent.
        switch (task) {
            case 0:
                portalClient.getLatestDeviceList((String) taskParam.get(0), deviceListCallback);
                break;
            case 1:
                // singleDeviceMode is set before the call, so the callback reads the mode of the
                // latest dispatch at the time it runs.
                singleDeviceMode = true;
                List<String> status_uids = Arrays.asList((String) taskParam.get(0));
                portalClient.getCameraStatus(status_uids, cameraStatusCallback);
                break;
            case 2:
                singleDeviceMode = true;
                List<String> add_uids = Arrays.asList((String) taskParam.get(1));
                portalClient.addCameras((String) taskParam.get(0), add_uids, addCameraCallback);
                break;
            case 3:
                singleDeviceMode = true;
                List<String> remove_uids = Arrays.asList((String) taskParam.get(1));
                portalClient.removeCameras((String) taskParam.get(0), remove_uids, removeCameraCallback);
                break;
            case 4:
                singleDeviceMode = false;
                portalClient.getCameraStatus((List<String>) taskParam.get(0), cameraStatusCallback);
                break;
            case 5:
                singleDeviceMode = false;
                portalClient.addCameras((String) taskParam.get(0), (List<String>) taskParam.get(1), addCameraCallback);
                break;
            case 6:
                singleDeviceMode = false;
                portalClient.removeCameras((String) taskParam.get(0), (List<String>) taskParam.get(1), removeCameraCallback);
                break;
            case 7:
                // Stored session data is removed before the request, so a restart after this point
                // finds no saved session even if the reply never arrives.
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "cookie");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCorsToken");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCsrfToken");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "serverTime");

                // The native stopRolling call runs before the logout request; action 31 does the
                // same cleanup without it.
                TelveliaJNILib.stopRolling();
                portalClient.logout((String) taskParam.get(0), logoutCallback);

                // the session is dropped locally right after the request is sent
                portalClient.setCookie("");
                portalClient.setCorsToken("");
                portalClient.setCsrfToken("");
                portalClient.setServerTime(0L);
                break;
            case 9:
                portalClient.replyShare((List) taskParam.get(0), replyShareCallback);
                break;
            case 10:
                portalClient.getShareList(shareListCallback);
                break;
            case 11:
                portalClient.shareCameras((String[]) taskParam.get(0), (String[]) taskParam.get(1), shareCameraCallback);
                break;
            case 12:
                portalClient.undoShareCameras((String[]) taskParam.get(0), (String[]) taskParam.get(1), undoShareCallback);
                break;
            case 13:
                portalClient.getSharedCameras((String) taskParam.get(0), sharedCameraListCallback);
                break;
            case 14:
                portalClient.getNickname(nicknameCallback);
                break;
            case 15:
                portalClient.updateNickname((String) taskParam.get(0), updateNicknameCallback);
                break;
            case 16:
                portalClient.updateDeviceName((String) taskParam.get(0), (String) taskParam.get(1), updateDeviceNameCallback);
                break;
            case 17:
                portalClient.getSharedStatusList(sharedStatusCallback);
                break;
            case 18:
                portalClient.getConnectCount((String) taskParam.get(0), connectCountCallback);
                break;
            case 21:
                portalClient.getUpgradeInfo(upgradeCallback);
                break;
            case 24:
                portalClient.getPrivacyAgreement(privacyCallback);
                break;
            case 25:
                portalClient.sendTokenRequest((TokenRequest) taskParam.get(0), tokenRequestCallback);
                break;
            case 26:
                // Both lists pass to grantToken unchanged; grantCallback answers through
                // grantTokenCallback, not a message.
                portalClient.grantToken((List) taskParam.get(0), (List) taskParam.get(1), grantCallback);
                break;
            case 28:
                portalClient.getNotification((String) taskParam.get(0), notificationCallback);
                break;
            case 29:
                portalClient.deleteShare((String) taskParam.get(0), deleteShareCallback);
                break;
            case 30:
                portalClient.setPrivacyAgreement((String) taskParam.get(0), (String) taskParam.get(1), (String) taskParam.get(2), privacyAgreementCallback);
                break;
            case 31:
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "cookie");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCorsToken");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCsrfToken");
                SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "serverTime");

                portalClient.logoutCleanup((String) taskParam.get(0), logoutCleanupCallback);

                portalClient.setCookie("");
                portalClient.setCorsToken("");
                portalClient.setCsrfToken("");
                portalClient.setServerTime(0L);
                break;
            case 32:
                portalClient.getSubscriptionList((Boolean) taskParam.get(0), (List) taskParam.get(1), subscriptionCallback);
                break;
            case 33:
                portalClient.getServiceList(serviceListCallback);
                break;
            case 34:
                portalClient.getServiceInfo((String) taskParam.get(0), (Boolean) taskParam.get(1), serviceInfoCallback);
                break;
            case 35:
                portalClient.getServiceData((Map) taskParam.get(0), serviceDataCallback);
                break;
            case 36:
                portalClient.getViewStats(viewStatsCallback);
                break;
            case 37:
                portalClient.getShareStatus(shareStatusCallback);
                break;
            case 38:
                portalClient.getDeviceDetail((String) taskParam.get(0), deviceDetailCallback);
                break;
            case 39:
                portalClient.getStatusDetail(statusDetailCallback);
                break;
            case 40:
                portalClient.getStreamDetail((String) taskParam.get(0), streamDetailCallback);
                break;
            case 41:
                portalClient.getStreamInfo(streamInfoCallback);
                break;
            case 42:
                portalClient.setNotificationMute((String) taskParam.get(0), muteCallback);
                break;

            default:
                break;
        }
    }

    protected void sendTask(int action, Object... params) {
        // Wraps the varargs into a list; a null array, as from an explicit (Object[]) null, gives
        // an empty list.
        ArrayList<Object> taskParams = new ArrayList<Object>();
        if (null != params) {
            for (int i = 0; i < params.length; i++)
                taskParams.add(params[i]);
        }

        // The task is recorded before it runs, so a reply that starts a re-login can replay it;
        // each call replaces the one before.
        pendingTask = new PendingTask(action, taskParams);
        runTask(action, taskParams);
    }

    // Logs in again with the stored account; the pending task is retried on success.
    protected void reLogin() {
        // Uses the userName and password fields, which a successful logout clears and
        // logoutWithStatus partly clears; while the flag is set, loginCallback takes its re-login
        // path.
        reLoginPending = true;
        portalClient.login(userName, password, TabletUtils.getPhoneModel(), DeviceToken.get(), loginCallback);
    }

    protected void logoutWithStatus(int statusCode) {
        // Ends the session locally: removes the stored session data, clears the client session and
        // the in-memory password, and reports message 19 with the status. The stored user and
        // password preferences and userName are left as they are.
        SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "cookie");
        SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCorsToken");
        SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "xCsrfToken");
        SharedPrefs.remove(context, AppConstants.PREFS_LOGIN, "serverTime");

        password = "";

        portalClient.setCookie("");
        portalClient.setCorsToken("");
        portalClient.setCsrfToken("");
        portalClient.setServerTime(0L);

        notifyResult(19, statusCode, null);
    }

    class CameraInfo {
        /**
         * Groups one camera's name, ID, login, owner and config text; every field starts empty.
         */
        String deviceName = "";
        String cameraID = "";
        String username = "";
        String password = "";
        String ownerID = "";
        String cgi = "";

        CameraInfo(String dName, String did, String user, String pass, String oid, String cgiString) {
            deviceName = dName;
            cameraID = did;
            username = user;
            password = pass;
            ownerID = oid;
            cgi = cgiString;
        }
    }
    /** portal utility **/

    public static class SharedDeviceStatus implements Serializable {
        /**
         * One shared camera's counts as filled by sharedStatusCallback; SharedCount is the sum of
         * Confirm, Wait and Refuse.
         */
        public String CameraID = "";
        public int Confirm = 0;
        public int Wait = 0;
        public int Refuse = 0;
        public int Max = 0;
        public int SharedCount = 0;
    }

    public static class SharedDeviceInfo implements Serializable {
        /**
         * ShareStatus starts as SHARE_STATUS_UNSHARED until a reply sets it, and Type stays -1
         * until sharedCameraListCallback marks the entry as server or camera.
         */
        public static final int SHARE_STATUS_UNSHARED = -1;
        public static final int SHARE_STATUS_PENDING = 0;
        public static final int SHARE_STATUS_ACCEPT = 1;
        public static final int SHARE_STATUS_REJECT = 2;
        public int Type = -1;
        public String Name = "";
        public String CameraID = "";
        public int ShareStatus = SHARE_STATUS_UNSHARED;
    }

    public class SharedUserInfo implements Serializable, Comparable<SharedUserInfo> {
        /**
         * One user from the share list, with one (camera ID, share status) pair per camera.
         */
        public String UserID = "";
        public String NickName = "";
        public ArrayList<Pair<String, Integer>> CameraInfo = new ArrayList<Pair<String, Integer>>();

        @Override
        public int compareTo(SharedUserInfo o) {
            // Orders by nickname, or by user ID when the nickname is empty, case-sensitively:
            // nickname "Z1" sorts before "a1", and nickname "alpha" before a user shown only as
            // "u2".
            String str1 = (this.NickName.isEmpty()) ? this.UserID : this.NickName;
            String str2 = (o.NickName.isEmpty()) ? o.UserID : o.NickName;
            return str1.compareTo(str2);
        }
    }

    public class ShareDeviceFailInfo implements Serializable {
        /**
         * Filled for every share or undo-share result, whatever its subStatus.
         */
        public String UserID = "";
        public String DeviceID = "";
        public int Substatus = 0;
    }

    public interface GrantTokenCallback {
        /**
         * Receives the grant part of a registration reply or the body of a grant reply; null when
         * the request failed in transport.
         */
        void onResult(TokenGrantResponse response);
    }
}
