/*
 * Wraps one PeerConnection per device id and reports its state through ConnectionListener. connect
 * records the start time, moves to state 1, and creates a peer connection with no ICE servers. It
 * then opens a data channel labelled with the id and builds a DataChannelHttpClient on it, which
 * getHttpClient hands out. onConnectionChange, the observer callback, maps CONNECTED to state 2
 * and records a ConnectTime statistic. Every other state except NEW and CONNECTING maps to 0, with
 * the state name as the reason. Streamer only swaps the source field that getStreamSource returns.
 */
package telvelia.mvaas.app.webrtc;

import android.content.Context;

import com.telvelia.camkeeper.StreamSources;
import com.telvelia.camkeeper.StreamingController;
import com.telvelia.util.http.DeviceHttpClient;
import com.telvelia.util.http.StreamRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

/**
 * One WebRTC session with a device: a peer connection whose data channel, labelled with the device
 * id, carries the device's HTTP (DataChannelHttpClient). States: 0 idle or failed, 1 connecting,
 * 2 connected.
 */
public class PeerSession implements PeerConnection.Observer {
    /**
     * Called on each setState with the device id, the new state and a reason that is empty for
     * states 1 and 2 and holds the state name for 0.
     */
    public static interface ConnectionListener {
        void onConnectionStateChange(String id, int state, String reason);
    }

    /** Plays a stream request on the session. */
    public class Streamer {
        private StreamRequest request = null;

        public void setRequest(StreamRequest request) {
            this.request = request;
        }

        public void start() {
            // Makes a new Source on every start. With no request set, the source becomes null,
            // just as after stop.
            source = (request != null) ? new StreamSources.Source() : null;
        }

        public void stop() {
            source = null;
        }
    }

    private final PeerConnectionFactory factory;
    private final Streamer streamer = new Streamer();
    /**
     * Only ConnectTime is written here: the milliseconds from connect to CONNECTED. getStatistics
     * returns this live map itself.
     */
    private final Map<String, Long> statistics = new HashMap<String, Long>();
    private ConnectionListener listener = null;
    private PeerConnection connection = null;
    private DataChannelHttpClient httpClient = null;
    private StreamSources.Source source = null;
    private String deviceId = null;
    private String statusText = "";
    /**
     * volatile, so a read on another thread sees the latest value written by the callbacks.
     */
    private volatile int state = 0;
    private long startTime = 0;

    public PeerSession(PeerConnectionFactory factory, Context context) {
        this.factory = factory;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public boolean connect(String id, String port, String token) {
        return connect(id, port, token, null);
    }

    public boolean connect(String id, String port, String token, StreamingController ctl) {
        deviceId = id;
        // Taken before the connection is created, so ConnectTime includes creating the peer
        // connection and its channel.
        startTime = System.currentTimeMillis();
        // The listener hears state 1 before createPeerConnection runs, so it sees connecting even
        // if creation then throws.
        setState(1, "");
        connection = factory.createPeerConnection(new ArrayList<PeerConnection.IceServer>(), this);
        // The client observes the channel from the start, so no reply is missed.
        httpClient = new DataChannelHttpClient(connection.createDataChannel(id, new DataChannel.Init()), this);
        // Returns true once the objects exist. Whether the link comes up is reported later through
        // onConnectionChange.
        return true;
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
        // Keeps the latest raw state name, such as "FAILED", which becomes the reason when the
        // state drops to 0.
        statusText = newState.name();
        if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
            statistics.put("ConnectTime", System.currentTimeMillis() - startTime);
            setState(2, "");
        } else if (newState != PeerConnection.PeerConnectionState.NEW && newState != PeerConnection.PeerConnectionState.CONNECTING) {
            setState(0, statusText);
        }
    }

    /**
     * The state is written before the listener runs, so getState already returns the new value
     * inside the callback. The callback runs on whatever thread calls setState.
     */
    private void setState(int newState, String reason) {
        state = newState;
        if (listener != null)
            listener.onConnectionStateChange(deviceId, newState, reason);
    }

    public DeviceHttpClient getHttpClient() {
        return httpClient;
    }

    public StreamSources.Source getStreamSource() {
        return source;
    }

    public Streamer getStreamer() {
        return streamer;
    }

    public String getStatusText() {
        return statusText;
    }

    public Map<String, Long> getStatistics() {
        return statistics;
    }

    /** Stream commands need a media stream, which this session (a data channel only) does not carry. */
    public boolean sendCommand(StreamingController ctl, Object... args) {
        return false;
    }
}
