/*
 * Signs an account in through PortalWrapper and loads its devices, so that the camera list holds a
 * camera served by a CameraStandIn. It then reaches that camera through TunnelManager in two ways.
 * First it asks for a forwarded local port and sends an HTTP request through it with
 * HttpRequestTask. Then it connects the same camera through the WebRtcManager that TunnelManager
 * holds and sends CGI requests over a client built on that channel. Wrapper replies are collected
 * by their what codes and waited on with StandInApp.waitFor, which runs the main looper.
 */
package telvelia.mvaas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.app.AppConstants;
import com.telvelia.app.LayoutInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.telvelia.util.http.CgiClient;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;

import standin.CameraStandIn;
import standin.PortalStandIn;
import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.HttpRequestTask;
import telvelia.mvaas.app.webrtc.WebRtcManager;

/**
 * A camera that the device list saved is reached through TunnelManager: its P2P port, or
 * HTTP over a WebRTC data channel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TunnelManagerTest {
    private static final String USER = "ann@example.com";
    private static final String CAMERA = "0002D1000001";

    private final CameraStandIn camera = new CameraStandIn(CAMERA, "FD9389", "root", "secret");
    private PortalStandIn portalStandIn;
    private Context context;
    private final List<Integer> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        camera.start();
        portalStandIn = PortalStandIn.start();
        portalStandIn.addAccount(USER, "password1");
        // The portal record carries the camera's credentials and real port, which the saved camera
        // entry later uses to log in.
        PortalStandIn.Device device = portalStandIn.addDevice(CAMERA, "Lobby", USER);
        device.userName = "root";
        device.password = "secret";
        device.httpPort = camera.port();
        // Static settings point every PortalWrapper at this server, so they must be set before the
        // wrapper is built.
        AppConstants.portalDomain = "https://127.0.0.1";
        AppConstants.portalPort = portalStandIn.getPort();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        portalStandIn.stop();
        camera.stop();
    }

    @Test
    public void savedCameraIsReachedOverP2PAndWebRtc() throws Exception {
        PortalWrapper portal = new PortalWrapper(context);
        portal.setCallbackHandler(new Handler(Looper.getMainLooper(), message -> replies.add(message.what)));
        portal.login(USER, "password1");
        // Message 8 is the sign-in reply and message 0 the device load; the camera list exists
        // only after the second.
        waitFor(() -> replies.contains(8));
        portal.loadDevices("", false);
        waitFor(() -> replies.contains(0));
        final List<Integer> statuses = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                statuses.add(intent.getIntExtra("status", -1));
            }
        }, new IntentFilter("session.update.notification"));

        String cameras = AppConstants.CAMERA_LIST_ID + "@" + USER;
        LayoutInfo info = CameraInfoStore.findCamera(context, CAMERA, cameras);
        // The forward is requested for the stored camera port, and the returned local port is what
        // the request targets on 127.0.0.1.
        int port = TunnelManager.getInstance(context).getForwardedPort(info.CameraID, info.CameraPort, true);
        final List<String> texts = new ArrayList<>();
        new HttpRequestTask(info.CameraUserName, info.CameraUserPassword, 60000, (code, text) -> texts.add(code + " " + text))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://127.0.0.1:" + port + "/cgi-bin/admin/getparam.cgi?system_info_firmwareversion");
        waitFor(() -> !texts.isEmpty());
        assertEquals("200 system_info_firmwareversion='FD9389-0100a'\r\n", texts.get(0));

        // connected, the helper read the camera's parameters through the port into the store
        waitFor(() -> statuses.contains(2));
        // The model stored here comes from the camera itself, so the helper read it through the
        // forward, not from the portal record.
        assertEquals("FD9389", CameraInfoStore.findCamera(context, CAMERA, cameras).ModelName);

        // the same camera over WebRTC (one test: TunnelManager and WebRtcManager keep their first context)
        PortalFactory.getInstance().register(portal, PortalFactory.getInstance().create(context));
        WebRtcManager rtc = TunnelManager.getInstance(context).getRtcManager();
        // State 0 before connecting, and the test waits for 2 before using the channel.
        assertEquals(0, rtc.getState(CAMERA));
        assertTrue(rtc.connect(CAMERA, false, "80", null));
        waitFor(() -> rtc.getState(CAMERA) == 2);

        CgiClient client = CgiClientFactory.getInstance().createClient(rtc.getClient(CAMERA));
        // The client's paths have no host, because requests travel over the data channel of this
        // camera.
        DeviceHttpResponse reply = client.post("/cgi-bin/admin/setparam.cgi", "root", "secret", "system_fwdomainurl=https://fw.example", null, false);
        assertEquals(200, reply.statusCode);
        assertEquals("https://fw.example", camera.params.get("system_fwdomainurl"));
        // A wrong password over the same channel is refused with 401.
        assertEquals(401, client.get("/cgi-bin/admin/getparam.cgi", "root", "wrong", 60000, false).statusCode);
    }
}
