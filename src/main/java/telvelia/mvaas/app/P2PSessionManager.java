/*
 * Tracks each device id through two sets. connect puts the id in pending, and only a later
 * onConnected moves it into sessions. Port lookups and the connection type answer only for ids in
 * sessions. onConnectFailed, remove and stop drop ids, and remove and stop also disconnect live
 * sessions through the proxy. Every access to the sets is synchronized on the instance.
 */
package telvelia.mvaas.app;

import com.telvelia.camkeeper.P2PProxyAPIs;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the P2P sessions that were asked for through the native proxy: a device has a session once
 * the proxy reports it connected, until it fails or is removed.
 */
public class P2PSessionManager {
    private final P2PProxyAPIs apis;
    private final Set<String> pending = new HashSet<String>();
    private final Set<String> sessions = new HashSet<String>();
    private boolean running = false;

    public P2PSessionManager(P2PProxyAPIs apis) {
        this.apis = apis;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        apis.start();
        running = true;
    }

    public synchronized void stop() {
        for (String did : sessions)
            apis.disconnect(did);
        sessions.clear();
        pending.clear();
        apis.stop();
        running = false;
    }

    public boolean connect(String did) {
        synchronized (this) {
            if (sessions.contains(did))
                return true;
            pending.add(did);
        }
        // The proxy connect runs without holding the lock, so the other synchronized calls are not
        // held up by it.
        return apis.connect(did);
    }

    public synchronized void onConnected(String did, int eventCode, int length) {
        // A connect report for an id that was never requested, or was already dropped by remove or
        // stop, opens no session.
        if (pending.remove(did))
            sessions.add(did);
    }

    public synchronized void onConnectFailed(String did, int errorCode) {
        pending.remove(did);
        sessions.remove(did);
    }

    public synchronized boolean hasSession(String did) {
        return sessions.contains(did);
    }

    /** "P2P" while the device has a session, else null. */
    public synchronized String getConnectionType(String did) {
        return sessions.contains(did) ? "P2P" : null;
    }

    public synchronized int getLocalPort(String did, int port, boolean onLAN) {
        // This returns -1 when there is no session; the proxy is asked only for ids that have one.
        return sessions.contains(did) ? apis.getLocalPort(did, port) : -1;
    }

    public synchronized void remove(String did) {
        pending.remove(did);
        if (sessions.remove(did))
            apis.disconnect(did);
    }

    public synchronized int getSessionCount() {
        return sessions.size();
    }
}
