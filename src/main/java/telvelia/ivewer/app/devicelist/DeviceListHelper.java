package telvelia.ivewer.app.devicelist;

import java.util.ArrayList;

import telvelia.ivewer.app.DeviceInfo;

/**
 * Holds the device list that a screen shows; the shown entries are refreshed through
 * DeviceListUpdater. setInstance(null) drops it (logout).
 */
public class DeviceListHelper {
    private static DeviceListHelper instance;

    public final ArrayList<DeviceInfo> devices = new ArrayList<>();

    public static void setInstance(DeviceListHelper helper) {
        instance = helper;
    }

    public static DeviceListHelper getInstance() {
        return instance;
    }
}
