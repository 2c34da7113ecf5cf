package com.telvelia.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the local network for devices (DrmSearchTask) and lists the new ones it reports.
 */
public class CameraListActivity extends Activity implements DrmSearchTask.DrmCallback {

    /**
     * Collects the devices a search reports. addDevice runs on the search's worker thread, so it
     * touches no view; a device reported twice (found again and replayed) is listed once.
     */
    public static class DeviceListener {
        public final List<DrmSearchTask.DrmEntry> devices = new ArrayList<DrmSearchTask.DrmEntry>();

        public synchronized void addDevice(String model, String name, String ip, int port, int httpPort, int rtspPort, int channel, short type) {
            for (DrmSearchTask.DrmEntry device : devices) {
                if (device.ip.equals(ip) && device.port == port) {
                    return;
                }
            }
            DrmSearchTask.DrmEntry entry = new DrmSearchTask.DrmEntry();
            entry.model = model;
            entry.name = name;
            entry.ip = ip;
            entry.port = port;
            entry.httpPort = httpPort;
            entry.rtspPort = rtspPort;
            entry.channel = channel;
            entry.type = type;
            devices.add(entry);
        }
    }

    private final DeviceListener deviceListener = new DeviceListener();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
        new DrmSearchTask(this, this, deviceListener, false).execute("");
    }

    @Override
    public void onFinished() {
        adapter.clear();
        synchronized (deviceListener) {
            for (DrmSearchTask.DrmEntry device : deviceListener.devices) {
                adapter.add(device.name + " (" + device.model + ") " + device.ip + ":" + device.port);
            }
        }
    }
}
