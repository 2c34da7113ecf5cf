/*
 * Runs P2PConnectionHelper against a CameraStandIn recorder under Robolectric. The test first
 * stores a signed-in user and a one-device list in shared preferences. It registers a local
 * broadcast receiver for session status and a listener that records each callback as a string. It
 * then adds the device and checks the stores, connects and makes a real HTTP request through the
 * forwarded port, tries an id with no recorder, and disconnects. The recorder is stopped in
 * tearDown, so its port is released even when an assertion fails.
 */
package telvelia.mvaas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.app.AppConstants;
import com.telvelia.camkeeper.P2PServerInfo;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CameraStandIn;
import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.ivewer.app.DeviceInfoList;

/**
 * P2P through the native-library stand-in to a recorder: add device, connect, local
 * port, connect info, status broadcasts, and a device that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2PConnectionHelperTest {
    private static final String USER = "ann@example.com";
    private static final String NVR = "NVR-0001";

    /**
     * Its UID and credentials match the device entry built below, and its model is the value later
     * expected in both stores.
     */
    private final CameraStandIn recorder = new CameraStandIn(NVR, "ND9441", "root", "secret");
    /**
     * Each callback is flattened to one string, so a single contains() check matches the id,
     * version and outcome together.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> statuses = new ArrayList<>();

    @After
    public void tearDown() {
        recorder.stop();
    }

    @Test
    public void addConnectAndReachTheRecorder() throws Exception {
        recorder.start();
        Context context = RuntimeEnvironment.getApplication();
        // The user is stored encoded under "user", and the list key combines DEVICE_LIST_ID with
        // the same address, so both name the same account.
        SharedPrefs.putString(context, AppConstants.PREFS_LOGIN, "user", TabletUtils.encode(context, USER));
        String devices = AppConstants.DEVICE_LIST_ID + "@" + USER;
        DeviceInfoList list = new DeviceInfoList();
        DeviceInfo device = new DeviceInfo();
        device.UID = NVR;
        device.UserName = "root";
        device.UserPassword = "secret";
        list.add(device);
        DeviceInfoList.save(context, list, devices);
        // Registered before the helper exists, so no status broadcast is missed; an intent without
        // a "status" extra is recorded as -1.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                statuses.add(intent.getIntExtra("status", -1));
            }
        }, new IntentFilter("session.update.notification"));
        P2PConnectionHelper helper = new P2PConnectionHelper(context);
        helper.setListener(new ConnectionHelper.ConnectionListener() {
            public void onConnecting(String id, String version) {
                events.add("connecting " + id + " " + version);
            }
            public void onConnectResult(String id, String version, String type, String message) {
                events.add("result " + id + " " + version + " " + type + " " + message);
            }
            public void onDeviceInfo(String id, String info) {
                events.add("info " + id);
            }
            public void onConnectSuccess(String id, String version, String type, String message, Map<String, Long> info) {
                events.add("success " + id + " " + version);
            }
        });

        // the native library reads the recorder's parameters into the device list and camera store
        helper.addDevice(NVR, "root", "secret", NVR, new P2PServerInfo[0]);
        // addDevice finishes asynchronously, so the looper runs until the success callback
        // arrives, and only then are the stored models read.
        waitFor(() -> events.contains("success " + NVR + " v1"));
        assertEquals("ND9441", DeviceInfoList.load(context, devices).find(NVR).ServerModel);
        assertEquals("ND9441", CameraInfoStore.findCamera(context, NVR, NVR).ModelName);

        assertTrue(helper.connect(NVR));
        assertTrue(helper.isConnected(NVR));
        ConnectionHelper.ConnectInfo info = helper.getConnectInfo(NVR, "session");
        assertEquals("P2P", info.type);
        // The port in the connect info must equal the local forward for port 80, because the
        // request below goes to that host and port.
        assertEquals(info.port, helper.getLocalPort(NVR, 80, true));
        assertEquals(200, CgiClientFactory.getInstance().createClient(null)
                .get("http://" + info.host + ":" + info.port + "/cgi-bin/admin/getparam.cgi", "root", "secret", 60000, false).statusCode);

        // An id with no recorder fails, yet onConnectResult still fires with version v2 and
        // exactly this error text.
        assertFalse(helper.connect("NVR-0002"));
        assertTrue(events.contains("result NVR-0002 v2 Failed error:0x80000013"));
        helper.disconnect(NVR);
        assertFalse(helper.isConnected(NVR));
        // Once disconnected, the helper reports -1 instead of the old forward.
        assertEquals(-1, helper.getLocalPort(NVR, 80, true));
        // The test waits for status 3 and then requires that 2 was the first status recorded, so
        // the order of broadcasts is checked, not only their presence.
        waitFor(() -> statuses.contains(3));
        assertEquals(2, (int) statuses.get(0));
    }
}
