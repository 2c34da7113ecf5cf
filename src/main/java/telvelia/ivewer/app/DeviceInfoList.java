package telvelia.ivewer.app;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Set;

/**
 * A list of devices kept as JSON in a prefs file, one key per list.
 */
public class DeviceInfoList {
    private static final String PREFS = "device_list";

    private ArrayList<DeviceInfo> devices = new ArrayList<>();

    public static DeviceInfoList load(Context context, String key) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? new DeviceInfoList() : new Gson().fromJson(json, DeviceInfoList.class);
    }

    public static void save(Context context, DeviceInfoList list, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    public DeviceInfo find(String uid) {
        for (DeviceInfo device : devices) {
            if (device.UID != null && device.UID.equals(uid)) {
                return device;
            }
        }
        return null;
    }

    public void add(DeviceInfo device) {
        devices.add(device);
    }

    /** Puts the device in place of the one with its UID, or adds it. */
    public void replace(DeviceInfo device) {
        DeviceInfo old = find(device.UID);
        if (old == null) {
            devices.add(device);
        } else {
            devices.set(devices.indexOf(old), device);
        }
    }

    /**
     * Takes changed devices into the list. The devices that find returns are the listed ones, so
     * changes made to them are in the list already.
     */
    public void update(DeviceInfo... changed) {
        for (DeviceInfo device : changed) {
            replace(device);
        }
    }

    /** Keeps only the devices whose UID is in uids. */
    public void retain(Context context, Set<String> uids) {
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (!uids.contains(devices.get(i).UID)) {
                devices.remove(i);
            }
        }
    }

    /** Whether a listed device has this address. */
    public boolean probe(String ip, int port) {
        for (DeviceInfo device : devices) {
            if (ip.equals(device.IP) && device.Port == port) {
                return true;
            }
        }
        return false;
    }
}
