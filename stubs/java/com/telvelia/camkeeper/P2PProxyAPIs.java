package com.telvelia.camkeeper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.CameraStandIn;

/**
 * Stand-in for the native P2P proxy. A connect to a device id finds the device among those running on
 * this machine (the camera stand-ins) and opens a session; each session forwards a local port on
 * 127.0.0.1 to the device's HTTP server, byte for byte, until the session is dropped.
 */
public class P2PProxyAPIs {
    public interface Listener {
        void onConnectFailed(String did, int errorCode);
        void onConnected(String did, int eventCode, int length, int port, String sessionID, int ticket, long duration);
    }

    /** Device not found: the code the library gives when no peer answers. */
    public static final int ERROR_NOT_FOUND = 0x80000013;
    static final Map<String, ServerSocket> forwards = new ConcurrentHashMap<>();
    private final Listener listener;
    private boolean running;

    public P2PProxyAPIs(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /** Opens the session and reports it to the listener before returning. */
    public boolean connect(String did) {
        long start = System.currentTimeMillis();
        CameraStandIn device = CameraStandIn.find(did);
        if (!running || device == null) {
            listener.onConnectFailed(did, ERROR_NOT_FOUND);
            return false;
        }
        int port;
        try {
            port = forward(did, device.port());
        } catch (IOException e) {
            listener.onConnectFailed(did, ERROR_NOT_FOUND);
            return false;
        }
        listener.onConnected(did, 0, 0, port, UUID.randomUUID().toString(), 0, System.currentTimeMillis() - start);
        return true;
    }

    /** The local port forwarded to the device, or -1 when it has no session. */
    public int getLocalPort(String did, int port) {
        ServerSocket local = forwards.get(did);
        return local == null ? -1 : local.getLocalPort();
    }

    public void disconnect(String did) {
        ServerSocket local = forwards.remove(did);
        if (local != null) {
            try {
                local.close();
            } catch (IOException e) {
            }
        }
    }

    private static int forward(String did, final int devicePort) throws IOException {
        ServerSocket existing = forwards.get(did);
        if (existing != null)
            return existing.getLocalPort();
        final ServerSocket local = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        forwards.put(did, local);
        daemon(() -> {
            while (!local.isClosed()) {
                try {
                    Socket client = local.accept();
                    Socket device = new Socket(InetAddress.getLoopbackAddress(), devicePort);
                    daemon(() -> pipe(client, device));
                    daemon(() -> pipe(device, client));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return local.getLocalPort();
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; )
                out.write(chunk, 0, n);
        } catch (IOException e) {
            // either side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException e) {
        }
    }

    static void daemon(Runnable body) {
        Thread thread = new Thread(body);
        thread.setDaemon(true);
        thread.start();
    }
}
