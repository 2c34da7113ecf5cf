package telvelia.mvaas.app;

import com.telvelia.camkeeper.P2PServerInfo;

import java.util.Map;

/**
 * A way of reaching devices (e.g. P2P): adds and connects them, and gives the local port that
 * reaches a device port, how it is connected, and where.
 */
public interface ConnectionHelper {
    /** Where a connected device is reached: the connection type, host, port and query to add. */
    class ConnectInfo {
        public String type;
        public String host;
        public int port;
        public String query;
    }

    interface ConnectionListener {
        void onConnecting(String id, String version);
        void onConnectResult(String id, String version, String type, String message);
        void onDeviceInfo(String id, String info);
        void onConnectSuccess(String id, String version, String type, String message, Map<String, Long> info);
    }

    boolean isConnected(String udid);

    String getConnectionType(String did);

    int getLocalPort(String udid, int port, boolean onLAN);

    void addDevice(String serverAddress, String userId, String password, String udid, P2PServerInfo[] serverList);

    boolean connect(String did);

    ConnectInfo getConnectInfo(String did, String sSessionID);

    void setListener(ConnectionListener listener);

    void disconnect(String did);

    void stop();
}
