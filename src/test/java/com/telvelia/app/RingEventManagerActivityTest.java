/*
 * Checks that the application starts RingEventService only for the stored doorbell, that the
 * service stops itself once that camera is gone from the store, and that connectivity broadcasts
 * reach TelveliaJNILib only when the network type changes. TestApp saves a doorbell and a plain
 * camera under the per-user key before the application's own onCreate runs, so start-up sees them.
 * network() swaps the active network info, sends the connectivity broadcast and drains the main
 * looper, so the receiver has run before the counter is read.
 */
package com.telvelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.telvelia.camkeeper.TelveliaJNILib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.mvaas.app.LoginActivity;

/**
 * Doorbell application: RingEventManagerActivity as the application, with a doorbell and a
 * plain camera in the signed-in user's camera store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RingEventManagerActivityTest.TestApp.class)
public class RingEventManagerActivityTest {
    /**
     * Prefix only; the user name from LoginActivity is appended to form the per-account camera
     * store key.
     */
    static final String CAMERAS = AppConstants.CAMERA_LIST_ID + "@";

    /** Stores the two cameras before the application starts. */
    public static class TestApp extends RingEventManagerActivity {
        @Override
        public void onCreate() {
            String key = CAMERAS + LoginActivity.getUserName(this);
            // The two saves differ in name, UID and the model in the config text, and only the
            // doorbell is expected to get a service start.
            CameraInfoStore.saveCamera(this, "Door", "DOOR1", "admin", "secret", "system_info_modelname='DB8'\r\n", key, "", null, null, "");
            CameraInfoStore.saveCamera(this, "Yard", "CAM1", "admin", "secret", "system_info_modelname='IP8'\r\n", key, "", null, null, "");
            // Saving must come before super.onCreate, because start-up reads the store and starts
            // the service from it.
            super.onCreate();
        }
    }

    private static void network(TestApp app, int type) {
        // A negative type stands for no active network, giving null network info.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doorbellServiceRunsUntilItsLayoutGoesAndNetworkTypeChangesReachTheLibrary() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        // Exactly one service start is expected, carrying the doorbell's LayoutInfo under the
        // 'Layout' extra.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RingEventService.class.getName(), start.getComponent().getClassName());
        assertEquals("DOOR1", ((LayoutInfo) start.getSerializableExtra("Layout")).CameraID);
        assertNull(shadowOf(app).getNextStartedService());
        // Start id 1 delivers the first intent; isStoppedBySelf being false shows the service kept
        // running.
        ServiceController<RingEventService> service = Robolectric.buildService(RingEventService.class, start).create().startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        String key = CAMERAS + LoginActivity.getUserName(app);
        LayoutInfo doorbell = CameraInfoStore.findCamera(app, "DOOR1", key);
        // The doorbell is removed from the store before the stop request, so the second start
        // command finds its camera gone.
        CameraInfoStore.retainCameras(app, Collections.singleton("CAM1"), key);
        app.stopRingEventService(doorbell);
        // The intent queued by stopRingEventService is delivered as start id 2, after which the
        // service is expected to have stopped itself.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        int told = TelveliaJNILib.networkTypeChanges;
        // Two WIFI broadcasts in a row count as one change, so a repeat of the same type is not
        // passed on.
        network(app, ConnectivityManager.TYPE_WIFI);
        network(app, ConnectivityManager.TYPE_WIFI);
        assertEquals(told + 1, TelveliaJNILib.networkTypeChanges);
        network(app, ConnectivityManager.TYPE_MOBILE);
        // MOBILE, then none, then MOBILE adds only one more change: losing the network counts
        // nothing, and the second MOBILE matches the last type passed on.
        network(app, -1);
        network(app, ConnectivityManager.TYPE_MOBILE);
        assertEquals(told + 2, TelveliaJNILib.networkTypeChanges);
    }
}
