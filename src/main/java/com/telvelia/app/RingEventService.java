package com.telvelia.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Watches the ring events of the doorbells that RingEventManagerActivity hands it: each start
 * carries a "Layout" (LayoutInfo) and "Run", true to watch that doorbell and false to stop. The
 * service stops itself when it watches none.
 */
public class RingEventService extends Service {
    /** The doorbells watched, by camera ID. */
    final Map<String, LayoutInfo> doorbells = new LinkedHashMap<String, LayoutInfo>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LayoutInfo layout = intent == null ? null : (LayoutInfo) intent.getSerializableExtra("Layout");
        if (layout != null) {
            if (intent.getBooleanExtra("Run", false)) {
                doorbells.put(layout.CameraID, layout);
            } else {
                doorbells.remove(layout.CameraID);
            }
        }
        if (doorbells.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
