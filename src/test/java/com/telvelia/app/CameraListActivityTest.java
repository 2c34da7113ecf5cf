/*
 * Checks that the camera list screen's LAN search lists only devices missing from the signed-in
 * user's stored device list, and that the last result stays listed after that device stops
 * answering. setUp starts two CameraStandIn devices on their own ports, and tearDown stops every
 * instance in CameraStandIn.running(). search() builds a fresh screen and polls its adapter until
 * a row appears or the loop gives up. The test saves the recorder under the per-user device list
 * key before the first search, so the recorder is filtered out.
 */
package com.telvelia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.CameraStandIn;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.ivewer.app.DeviceInfoList;
import telvelia.mvaas.app.LoginActivity;

/**
 * LAN device search: CameraListActivity runs DrmSearchTask through the native-library
 * stand-in, which reports the camera stand-ins running on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraListActivityTest {
    /**
     * Saved in the user's device list by the test, so the search must leave it out of the results.
     */
    private CameraStandIn recorder;
    private CameraStandIn camera;

    @Before
    public void setUp() throws Exception {
        recorder = new CameraStandIn("NVR1", "NVR-8", "admin", "secret").start();
        // The one device the search should list; its port is part of the expected row text.
        camera = new CameraStandIn("CAM1", "IP8", "admin", "secret").start();
    }

    @After
    public void tearDown() {
        // Iterates CameraStandIn.running() rather than the two fields, so every started instance
        // is stopped before the next test.
        for (CameraStandIn running : CameraStandIn.running())
            running.stop();
    }

    /** Opens the screen and returns its list once its search has listed something. */
    private static ListAdapter search() throws InterruptedException {
        CameraListActivity activity = Robolectric.buildActivity(CameraListActivity.class).setup().get();
        // The list is taken as the first child of the content view; the same adapter is read again
        // as results arrive.
        ListAdapter adapter = ((ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        // Up to 400 rounds: each advances the main looper's clock by 50 ms so posted work runs,
        // then sleeps 10 ms of real time so the background search can progress. After about 4 s of
        // sleeping it returns the adapter even if it is still empty.
        for (int i = 0; i < 400 && adapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return adapter;
    }

    @Test
    public void searchListsOnlyTheDeviceNotInTheStoresAndReplaysItLater() throws Exception {
        // The recorder is in the signed-in user's device list.
        Application app = RuntimeEnvironment.getApplication();
        DeviceInfo known = new DeviceInfo();
        known.UID = "NVR1";
        known.IP = "127.0.0.1";
        known.Port = recorder.port();
        // Key form is the device list id, '@', then the user name from LoginActivity, so the
        // screen reads the list saved here.
        String key = AppConstants.DEVICE_LIST_ID + "@" + LoginActivity.getUserName(app);
        DeviceInfoList list = DeviceInfoList.load(app, key);
        list.add(known);
        DeviceInfoList.save(app, list, key);

        ListAdapter found = search();
        assertEquals(1, found.getCount());
        String cam1 = "CAM1 (IP8) 127.0.0.1:" + camera.port();
        assertEquals(cam1, found.getItem(0));

        // Gone from the network, the camera is still listed from the last search's results.
        camera.stop();
        found = search();
        assertEquals(1, found.getCount());
        assertEquals(cam1, found.getItem(0));
    }
}
