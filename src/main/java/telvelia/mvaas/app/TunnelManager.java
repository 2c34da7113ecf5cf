package telvelia.mvaas.app;

import android.content.Context;

import com.telvelia.util.http.DeviceHttpClient;

import telvelia.mvaas.app.webrtc.WebRtcManager;

/**
 * The app's ways to a camera: the P2P port forwards (P2PConnectionHelper), the WebRTC sessions
 * (WebRtcManager), and the portal service they use.
 */
public class TunnelManager {
    private static TunnelManager instance = null;
    private final Context context;
    private final ConnectionHelper p2pHelper;
    private final PortMapper portMapper = new PortMapper();

    /** Maps camera ports to local ports through P2P sessions. */
    public class PortMapper {
        /** Connects the camera when it has no session yet; -1 when it cannot be reached. */
        public int map(String cameraId, int port, boolean onLAN) {
            if (!p2pHelper.isConnected(cameraId))
                p2pHelper.connect(cameraId);
            return p2pHelper.getLocalPort(cameraId, port, onLAN);
        }

        public void release(String cameraId) {
            p2pHelper.disconnect(cameraId);
        }
    }

    public static synchronized TunnelManager getInstance(Context ctx) {
        if (instance == null)
            instance = new TunnelManager(ctx.getApplicationContext());
        return instance;
    }

    private TunnelManager(Context context) {
        this.context = context;
        p2pHelper = new P2PConnectionHelper(context);
    }

    public PortalService getPortalService() {
        return MVaaSAdapter.getAdapter(context).getPortalWrapper();
    }

    public WebRtcManager getRtcManager() {
        return WebRtcManager.getInstance(context, getPortalService());
    }

    /**
     * The HTTP client over the camera's WebRTC data channel. Like the port forwards, it connects the
     * camera when it has no session, then waits up to 10 s for the session to come up; null when it
     * does not.
     */
    public DeviceHttpClient getRtcClient(String cameraId, int port) {
        WebRtcManager rtc = getRtcManager();
        rtc.connect(cameraId, false, String.valueOf(port), null);
        try {
            for (int i = 0; i < 200 && rtc.getState(cameraId) == 1; i++)
                Thread.sleep(50);
        } catch (InterruptedException e) {
        }
        return rtc.getClient(cameraId);
    }

    /** The local port on 127.0.0.1 that reaches the camera's port. */
    public int getForwardedPort(String cameraId, int port, boolean onLAN) {
        return portMapper.map(cameraId, port, onLAN);
    }

    public PortMapper getPortMapper() {
        return portMapper;
    }
}
