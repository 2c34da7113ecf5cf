/*
 * On creation, registers a connectivity receiver and starts a ring-event service for each stored
 * layout whose model name contains "DB". The receiver's checker reports whether a network is
 * active. When the active network type differs from the last one seen, it calls the native
 * networkTypeChange. Services are started and stopped with the same RingEventService intent,
 * carrying the layout and a "Run" flag of true or false. Both paths do nothing when
 * RING_EVENT_ENABLED is false.
 */
package com.telvelia.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.telvelia.camkeeper.TelveliaJNILib;

import java.util.ArrayList;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.mvaas.app.LoginActivity;

public class RingEventManagerActivity extends AppContext {
    private ConnectivityReceiver networkReceiver = null;
    /**
     * -1 is not the type of any active network, so the first active network seen triggers
     * networkTypeChange.
     */
    int lastNetworkType = -1;

    private void registerNetworkReceiver() {
        networkReceiver = new ConnectivityReceiver(
                new ConnectionChecker() {
                    @Override
                    public boolean isConnected() {
                        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                        // With no active network the last type is kept, so reconnecting on the
                        // same type does not call networkTypeChange again.
                        if (netInfo != null) {
                            int currNetworkType = netInfo.getType();

                            if(lastNetworkType != currNetworkType) {
                                lastNetworkType = currNetworkType;
                                TelveliaJNILib.networkTypeChange();
                            }

                            return true;
                        }

                        return false;
                    }
                });

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    public void startRingEventServices()
    {
        if (!AppConstants.RING_EVENT_ENABLED)
            return;
        ArrayList<LayoutInfo> layouts = CameraInfoStore.getInstance(getApplicationContext(), AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(this)).getLayoutList();
        Intent intent;
        Bundle b;
        for (int i = 0; i < layouts.size(); i++) {
            LayoutInfo li = layouts.get(i);
            // Null layouts are skipped; each matching layout gets its own startService call with
            // the layout attached.
            if (li != null && li.ModelName.contains("DB")) {
                intent = new Intent(this, RingEventService.class);
                b = new Bundle();
                b.putSerializable("Layout", li);
                b.putBoolean("Run", true);
                intent.putExtras(b);
                startService(intent);
            }
        }
    }

    public void stopRingEventService(LayoutInfo li)
    {
        if (!AppConstants.RING_EVENT_ENABLED)
            return;
        // Stopping goes through startService with Run set to false and the layout attached, not
        // through stopService.
        if (li.ModelName.contains("DB")) {
            Intent intent = new Intent(this, RingEventService.class);
            Bundle b = new Bundle();
            b.putSerializable("Layout", li);
            b.putBoolean("Run", false);
            intent.putExtras(b);
            startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerNetworkReceiver();
        startRingEventServices();
    }

}
