/*
 * Puts a changed device in place of the shown entries that have its UID; nothing happens while no
 * helper is set.
 */
package telvelia.ivewer.app.devicelist;

import telvelia.ivewer.app.DeviceInfo;

/**
 * Refreshes a device shown in the current DeviceListHelper's list.
 */
public class DeviceListUpdater {

    public static void refresh(DeviceInfo device) {
        DeviceListHelper helper = DeviceListHelper.getInstance();
        if (helper == null) {
            return;
        }
        for (int i = 0; i < helper.devices.size(); i++) {
            // A device that is not already listed is not added.
            if (helper.devices.get(i).UID.equals(device.UID)) {
                helper.devices.set(i, device);
            }
        }
    }
}
