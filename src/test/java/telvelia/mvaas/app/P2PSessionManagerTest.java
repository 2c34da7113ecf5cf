package telvelia.mvaas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvelia.camkeeper.P2PProxyAPIs;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.text.StringParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CameraStandIn;

/**
 * A P2P session to the camera stand-in, as P2PConnectionHelper wires it: the local port reaches
 * the camera's HTTP server, and a device that is not there gets no session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class P2PSessionManagerTest {
    private final CameraStandIn camera = new CameraStandIn("0002D1000001", "FD9389", "root", "secret");
    private P2PSessionManager manager;

    @After
    public void tearDown() {
        manager.stop();
        camera.stop();
    }

    @Test
    public void connectGivesALocalPortThatReachesTheCamera() throws Exception {
        camera.start();
        manager = new P2PSessionManager(new P2PProxyAPIs(new P2PProxyAPIs.Listener() {
            @Override
            public void onConnectFailed(String did, int errorCode) {
                manager.onConnectFailed(did, errorCode);
            }

            @Override
            public void onConnected(String did, int eventCode, int length, int port, String sessionID, int ticket, long duration) {
                manager.onConnected(did, eventCode, length);
            }
        }));
        manager.start();

        assertFalse(manager.connect("0002D1999999"));
        assertFalse(manager.hasSession("0002D1999999"));
        assertEquals(-1, manager.getLocalPort("0002D1999999", 80, true));

        assertTrue(manager.connect("0002D1000001"));
        int port = manager.getLocalPort("0002D1000001", 80, true);
        DeviceHttpResponse reply = CgiClientFactory.getInstance().createClient(null).get(
                "http://127.0.0.1:" + port + "/cgi-bin/viewer/getparam_cache.cgi?system_info_modelname", "root", "secret", 60000, false);
        assertEquals(200, reply.statusCode);
        assertEquals("system_info_modelname='FD9389'\r\n", StringParser.fromStream(reply.body));

        manager.remove("0002D1000001");
        assertEquals(0, manager.getSessionCount());
        assertEquals(-1, manager.getLocalPort("0002D1000001", 80, true));
    }
}
