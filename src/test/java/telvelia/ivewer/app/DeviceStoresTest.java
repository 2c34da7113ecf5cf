/*
 * Checks the two per-account stores. CameraInfoStore keeps LayoutInfo records found by UID under a
 * store key, and DeviceInfoList keeps DeviceInfo records under its own key. Each store is read
 * back under the same key to show the data was kept and under another key to show the accounts
 * stay apart. Each is then trimmed with a retain call.
 */
package telvelia.ivewer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvelia.app.AppContext;


import com.telvelia.app.LayoutInfo;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DeviceStoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void camerasAreSavedFoundRenamedAndRetainedPerAccount() {
        String key = "Cameras@ann";
        CameraInfoStore.saveCamera(context, "Door", "0002D1000001", "root", "pw",
                "network_http_port='8080'\r\nsystem_info_modelname='DB8331'\r\n", key, "ann",
                new String[] {"webrtc"}, new String[] {"/live1"}, "s1.signal");
        // Saved with empty config and null lists, this camera takes index 1, after the first one.
        CameraInfoStore.saveCamera(context, "Hall", "0002D1000002", "root", "pw", "", key, "ann", null, null, "");
        // saved again without config or RTSP names: the stored ones stay
        CameraInfoStore.saveCamera(context, "Front door", "0002D1000001", "root", "pw2", "", key, "ann",
                new String[] {"webrtc"}, null, "s1.signal");

        LayoutInfo door = CameraInfoStore.findCamera(context, "0002D1000001", key);
        assertEquals("Front door", door.HostName);
        assertEquals("pw2", door.CameraUserPassword);
        // 8080 comes from network_http_port in the first save's config; 554 is what CameraRTSPPort
        // holds when that config gives no RTSP port.
        assertEquals(8080, door.CameraPort);
        assertEquals(554, door.CameraRTSPPort);
        assertEquals("DB8331", door.ModelName);
        assertEquals("/live1", door.RtspName[0]);
        assertTrue(door.hasFeature("webrtc"));
        // Another key sees none of these cameras.
        assertNull(CameraInfoStore.findCamera(context, "0002D1000001", "Cameras@bob"));
        // Re-saving the first camera kept its place instead of appending it, so the second camera
        // is still at index 1.
        assertEquals(1, CameraInfoStore.indexOf(context, "0002D1000002", key));

        // Keeps only the UIDs in the given set; afterwards the removed camera's index is -1 and
        // Hall moves to position 0.
        CameraInfoStore.retainCameras(context, Collections.singleton("0002D1000002"), key);
        assertEquals(-1, CameraInfoStore.indexOf(context, "0002D1000001", key));
        assertEquals("Hall", CameraInfoStore.getInstance(context, key).getLayoutList().get(0).HostName);
    }

    @Test
    public void deviceListKeepsItsDevicesUnderItsKey() {
        DeviceInfoList list = DeviceInfoList.load(context, "Devices@ann");
        DeviceInfo server = new DeviceInfo();
        server.UID = "NVR-1";
        server.IP = "127.0.0.1";
        server.Port = 8081;
        list.add(server);
        DeviceInfoList.save(context, list, "Devices@ann");

        DeviceInfoList again = DeviceInfoList.load(context, "Devices@ann");
        assertEquals(8081, again.find("NVR-1").Port);
        // probe matches on host and port together, so the same host with another port gives false.
        assertTrue(again.probe("127.0.0.1", 8081));
        assertFalse(again.probe("127.0.0.1", 8082));
        assertNull(DeviceInfoList.load(context, "Devices@bob").find("NVR-1"));

        // Retaining an empty set drops the device from this list.
        again.retain(context, Collections.<String>emptySet());
        assertNull(again.find("NVR-1"));
    }
}
