package com.telvelia.camkeeper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.CameraStandIn;

/**
 * Stand-in for the native library (P2P device registry and LAN "DRM" search). The devices it reaches
 * are the camera stand-ins running on this machine: addDevice reads the device's parameters over its
 * HTTP server and calls the named callback back; getExistDeviceInfo describes the P2P port forward of
 * P2PProxyAPIs; the search reports each running device through the named static callback, then "done".
 */
public class TelveliaJNILib {
    private static final List<Object[]> searchRows = new ArrayList<>();
    private static String searchClass;
    private static String searchMethod;

    public static void addDevice(String appId, String appKey, String serverAddress, String userId, String password,
                                 String udid, P2PServerInfo[] serverList, String callbackClass, String callbackMethod,
                                 final Object callbackObj, String dataPath) {
        P2PProxyAPIs.daemon(() -> {
            long start = System.currentTimeMillis();
            String result = readParams(CameraStandIn.find(udid), userId, password);
            long infoTime = System.currentTimeMillis() - start;
            try {
                callbackObj.getClass().getMethod(callbackMethod, String.class, String.class, long.class, long.class)
                        .invoke(callbackObj, udid, result, infoTime, 0L);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String readParams(CameraStandIn device, String user, String password) {
        if (device == null)
            return "";
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + device.port()
                    + "/cgi-bin/admin/getparam.cgi").openConnection();
            http.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
            if (http.getResponseCode() != 200)
                return "Error:" + http.getResponseCode();
            return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "Error:" + e.getMessage();
        }
    }

    /** LAN, public, P2P and relay fields of a device's session; this library only makes P2P forwards. */
    public static String[] getExistDeviceInfo(String did) {
        java.net.ServerSocket local = P2PProxyAPIs.forwards.get(did);
        if (local == null)
            return null;
        String port = String.valueOf(local.getLocalPort());
        return new String[] {"P2P", did, "", "", "0", "0", "", "0", "0", port, port, "", "", "0", "0"};
    }

    public static void stopRolling() {
    }

    /** How many network-type changes the app has reported. */
    public static int networkTypeChanges;

    public static void networkTypeChange() {
        networkTypeChanges++;
    }

    public static void drmSearchInit(String callbackClass, String callbackMethod, String arg, int timeout, int retries) {
        searchClass = callbackClass.replace('/', '.');
        searchMethod = callbackMethod;
        searchRows.clear();
        for (CameraStandIn device : CameraStandIn.running())
            searchRows.add(new Object[] {device.params.get("system_info_modelname"), device.uid, "127.0.0.1",
                    device.port(), device.port(), 0, 1, (short) 0, "", device.params.get("system_info_firmwareversion")});
        searchRows.add(new Object[] {"", "done", "", 0, 0, 0, 0, (short) 0, "", ""});
    }

    /** Reports one device (or "done") through the static callback. */
    public static void drmSearchRunOne() {
        if (searchRows.isEmpty())
            return;
        try {
            Class.forName(searchClass).getMethod(searchMethod, String.class, String.class, String.class, int.class,
                    int.class, int.class, int.class, short.class, String.class, String.class)
                    .invoke(null, searchRows.remove(0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void drmSearchRelease() {
        searchRows.clear();
    }
}
