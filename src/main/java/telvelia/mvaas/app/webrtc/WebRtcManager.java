/*
 * Keeps one peer session per device id, builds the WebRTC peer connection factory once on the
 * first connect, and routes each device call to its session. Session state changes come back
 * through onConnectionStateChange, which broadcasts them locally and reports finished attempts to
 * the status listener. Most per-device operations act only while the session's state is 2 and
 * otherwise return null, false or "Failed".
 */
package telvelia.mvaas.app.webrtc;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.camkeeper.StreamSources;
import com.telvelia.camkeeper.StreamingController;
import com.telvelia.util.http.DeviceHttpClient;
import com.telvelia.util.http.StreamRequest;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.PeerConnectionFactory;

import telvelia.mvaas.app.PortalService;
import telvelia.mvaas.app.PortalWrapper;
import telvelia.mvaas.app.retrofit.response.TokenGrantResponse;

/**
 * Singleton that manages one peer session per device.
 */
public class WebRtcManager implements PeerSession.ConnectionListener, PortalWrapper.GrantTokenCallback {
    private static WebRtcManager         instance       = null;
    private PortalService                portal         = null;
    private PeerConnectionFactory        factory        = null;
    private Context                      context        = null;
    /**
     * Sessions keyed by device id; connect adds entries and nothing in this class removes them.
     */
    private Map<String, PeerSession> sessions       = new HashMap<String, PeerSession>();
    private StatusListener               listener       = null;
    public static interface StatusListener {
        void onStart(String id, String type);
        void onFinish(String id, String type, String code, String message, Map<String, Long> statistics);
    }

    /**
     * Returns an instance of this class.
     */
    public static WebRtcManager getInstance(Context ctx, PortalService portal) {
        // Created on the first call; later calls return the same instance and ignore their
        // arguments.
        if (instance == null)
            instance = new WebRtcManager(ctx, portal);

        return instance;
    }

    private WebRtcManager(Context ctx, PortalService portal) {
        context = ctx;
        this.portal = portal;

        // Registers for token grant results only when the portal is a PortalWrapper.
        if (portal instanceof PortalWrapper) {
            ((PortalWrapper) portal).setGrantTokenCallback(this);
        }
    }

    //
    // Implementation of 'PeerSession.ConnectionListener'.
    //
    @Override
    public void onConnectionStateChange(String id, int state, String reason) {
        // Every state change is broadcast locally with the device id, the numeric state and the
        // reason, whether or not a listener is set.
        final Intent intent = new Intent("session.update.notification");
        intent.putExtra("deviceID", id);
        intent.putExtra("status", state);
        intent.putExtra("error", reason);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        // Only states 2 and 0 end an attempt for the listener: 2 reports the session's status
        // text, 0 reports "Failed"; a device without a session is skipped.
        if (listener != null && (state == 2 || state == 0)) {
            PeerSession session = sessions.get(id);
            if (session != null) {
                Map<String, Long> statistics = session.getStatistics();
                String code = (state == 2) ? session.getStatusText() : "Failed";
                listener.onFinish(id, "webrtc", code, reason, statistics);
            }
        }
    }

    /**
     * Creates the session on first use and starts connecting only while its state is 0; in any
     * other state it returns true without starting a second attempt.
     */
    public boolean connect(String id, boolean isMobile, String port,StreamingController ctl) {
        PeerSession session = sessions.get(id);
        if (session == null) {
            // The factory is initialized and built once, then shared by every later session.
            if (factory == null) {
                PeerConnectionFactory.initialize(PeerConnectionFactory
                        .InitializationOptions
                        .builder(context)
                        .createInitializationOptions());
                factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
            }
            session = new PeerSession(factory, context);
            session.setListener(this);
            sessions.put(id, session);
        }

        if (session.getState() == 0) {
            if (listener != null)
                listener.onStart(id, "webrtc");

            // A non-null controller selects the connect overload that also takes it.
            if(ctl!=null)
                return session.connect(id, port, portal.getSessionToken(),ctl );
            else
                return session.connect(id, port, portal.getSessionToken());
        }

        return true;
    }

    public StreamSources.Source getStreamSource(String id) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2)
            return session.getStreamSource();

        return null;
    }

    /**
     * Returns 0 for an unknown device, the same value as a session in state 0.
     */
    public int getState(String id) {
        PeerSession session = sessions.get(id);
        if (session != null)
            return session.getState();

        return 0;
    }

    public DeviceHttpClient getClient(String id) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2)
            return session.getHttpClient();

        return null;
    }

    public String getStatusText(String id) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2)
            return session.getStatusText();

        return "Failed";
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }


    public boolean sendCommand(StreamingController ctl,String id, Object... args) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2)
            return session.sendCommand(ctl,args);

        return false;
    }

    /**
     * The request is set on the session's streamer before it is started.
     */
    public boolean startStreaming(String id, StreamRequest request) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2) {
            session.getStreamer().setRequest(request);
            session.getStreamer().start();
            return true;
        }

        return false;
    }

    public boolean stopStreaming(String id) {
        PeerSession session = sessions.get(id);
        if (session != null && session.getState() == 2) {
            session.getStreamer().stop();
            return true;
        }

        return false;

    }

    //
    // Implementation of 'PortalWrapper.GrantTokenCallback'.
    @Override
    public void onResult(TokenGrantResponse response) {
    }

}
