/*
 * Connects to P2P devices on two paths and reports the outcome to one ConnectionListener and as
 * local broadcasts. On the "v1" path, addDevice hands the native library the class and method name
 * of addDevicesCallback; that callback updates the stored device list and camera data from the
 * result text. On the "v2" path, connect starts P2PSessionManager when needed, and the
 * P2PProxyAPIs.Listener methods onConnected and onConnectFailed report back. Each result goes out
 * through sendSessionStatus with status 0, 2 or 3 on "session.update.notification". The session
 * manager is created in the constructor and stopped when its last session is removed or stop is
 * called.
 */
package telvelia.mvaas.app;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.app.AppConstants;
import com.telvelia.app.LayoutInfo;
import com.telvelia.camkeeper.P2PProxyAPIs;
import com.telvelia.camkeeper.P2PServerInfo;
import com.telvelia.camkeeper.TelveliaJNILib;
import com.telvelia.util.TabletUtils;

import java.util.HashMap;
import java.util.Map;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.ivewer.app.DeviceInfoList;
import telvelia.ivewer.app.HttpRequestTask;

/**
 * Helper class for P2P (Peer-to-Peer) connection handling.
 *
 * <p>This class implements {@link ConnectionHelper} and
 * {@link P2PProxyAPIs.Listener}, and is responsible for
 * managing P2P device connections, including adding devices through the native library,
 * querying connection info, and communicating connection status.</p>
 *
 * @see ConnectionHelper
 * @see P2PProxyAPIs
 * @see TelveliaJNILib
 */

public class P2PConnectionHelper implements ConnectionHelper, P2PProxyAPIs.Listener {
    public interface P2PCallback {
        void onDeviceAdded(String deviceId, String deviceInfo);
    }
    private Context context;
    private P2PSessionManager sessionManager;
    private ConnectionListener listener;

    public P2PConnectionHelper(Context context) {
        this.context = context;

        // The proxy APIs call back into this instance as their listener, so onConnected and
        // onConnectFailed arrive here.
        P2PProxyAPIs apis = new P2PProxyAPIs(this);
        this.sessionManager = new P2PSessionManager(apis);
    }

    @Override
    public boolean isConnected(String udid)
    {
        return this.sessionManager.hasSession(udid);
    }

    public void addDevicesCallback(String udid, String result, long getCameraInfoTime, long rollingTime)
    {
        // A null or empty result, or one starting with "Error", counts as failure; a success can
        // still turn into failure below if the device is not in the stored list.
        boolean success = (result != null) && !result.isEmpty() && !result.startsWith("Error");
        if(success)
        {
            // The stored device list is kept per user, under a key like DEVICE_LIST_ID + "@" + the
            // cached user name.
            String listKey = AppConstants.DEVICE_LIST_ID + "@" + LoginActivity.getUserName(context);
            DeviceInfoList deviceInfoList = DeviceInfoList.load(context, listKey);
            DeviceInfo deviceInfo = deviceInfoList.find(udid);
            if(deviceInfo != null)
            {
                // Keys in the result are read with "name=" prefixes; the extended model name is
                // used when present, otherwise the plain model name.
                deviceInfo.ServerModel = TabletUtils.getConfigValue(result, "system_info_extendedmodelname=");
                if(deviceInfo.ServerModel == null || deviceInfo.ServerModel.isEmpty())
                    deviceInfo.ServerModel = TabletUtils.getConfigValue(result, "system_info_modelname=");

                deviceInfo.ServerVersion = TabletUtils.getConfigValue(result, "system_info_firmwareversion=");

                String support_crowd = TabletUtils.getConfigValue(result, "capability_crowd_control=");
                // Crowd control is enabled only for the exact value "1"; any other value, or an
                // empty one, disables it.
                if(!support_crowd.isEmpty() && support_crowd.equals("1"))
                    deviceInfo.supportCrowdControl = true;
                else
                    deviceInfo.supportCrowdControl = false;

                deviceInfoList.update(deviceInfo);
                DeviceInfoList.save(context, deviceInfoList, listKey);

                // The camera is saved with its udid both as the camera id and as the list key
                // argument.
                CameraInfoStore.saveCamera(context, "",
                        udid, deviceInfo.UserName, deviceInfo.UserPassword, result, udid, deviceInfo.OwnerID, deviceInfo.sProtocol, null, deviceInfo.signalServer);
            }
            else
                success = false;
        }

        // The broadcast goes out before the listener is called, with 2 for success and 0 for
        // failure.
        sendSessionStatus(udid, success ? 2 : 0);
        if(listener != null)
        {
            if(!success)
            {
                // A null or empty result is reported as "Timeout"; otherwise the raw result text,
                // such as an "Error" reply, is passed on.
                final String errorMessage =  (result != null && !result.isEmpty()) ? result : "Timeout";
                listener.onConnectResult(udid, "v1", "Failed", errorMessage);
            }
            else
            {
                listener.onDeviceInfo(udid, result);

                // Boxed as Long because the map holds the two timing values the native callback
                // passed in.
                Map<String, Long> additionalInfo = new HashMap<String, Long>();
                additionalInfo.put("GetCameraInfoTime", getCameraInfoTime);
                additionalInfo.put("RollingTime", rollingTime);
                listener.onConnectSuccess(udid, "v1", this.getConnectionType(udid), "", additionalInfo);
            }
        }
    }

    @Override
    public String getConnectionType(String did)
    {
        // Devices the native library manages are asked for their first info field; any other
        // device is answered by the session manager. A native device with no info gives null.
        if(TabletUtils.isNativeDevice(did))
        {
            String[] deviceInfo = queryDeviceInfo(did);
            return (deviceInfo != null) ? deviceInfo[0] : null;
        }
        else
            return this.sessionManager.getConnectionType(did);
    }

    @Override
    public void onConnectFailed(String did, int errorCode)
    {
        this.sessionManager.onConnectFailed(did, errorCode);
        // Two specific error codes produce status 3; every other code produces 0.
        if((errorCode == -2147483629) || (errorCode == -2147483626))
            sendSessionStatus(did, 3);
        else
            sendSessionStatus(did, 0);

        if(listener != null)
            listener.onConnectResult(did, "v2", "Failed", String.format("error:0x%08x", errorCode));
    }

    @Override
    public int getLocalPort(String udid, int port, boolean onLAN)
    {
        // Returns -1 when the device has no session, so callers can tell a missing session from a
        // real port.
        int localPort = -1;
        if(this.sessionManager.hasSession(udid))
        {
            localPort = this.sessionManager.getLocalPort(udid, port, onLAN);
        }

        return localPort;
    }

    @Override
    public void onConnected(String did, int eventCode, int length, int port, String sessionID, int ticket, long duration)
    {
        // The session manager is updated first, so the getLocalPort call below can use the new
        // session.
        sessionManager.onConnected(did, eventCode, length);

        final String listKey = AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(context);
        final LayoutInfo layoutInfo = CameraInfoStore.findCamera(context, did, listKey);
        if(layoutInfo != null)
        {
            // With no RTSP name stored yet, camera parameters are fetched over HTTP through the
            // local port of the P2P session before the connection counts as ready.
            if(TextUtils.isEmpty(layoutInfo.RtspName[0]) == true)
            {
                int nPort = sessionManager.getLocalPort(did, layoutInfo.CameraPort, true);
                // The request uses the stored camera credentials with a 60000 ms timeout and runs
                // on the shared thread pool, not the serial AsyncTask queue.
                new HttpRequestTask(layoutInfo.CameraUserName, layoutInfo.CameraUserPassword,
                        60000, new HttpRequestTask.Listener()
                {
                    @Override
                    public void onPostExecute(int resultCode, String result)
                    {
                        // Only a 200 response saves the parameters and sends status 2; any other
                        // response sends no status.
                        if(resultCode == 200)
                        {
                            CameraInfoStore.saveCamera(context, layoutInfo.HostName,
                                    layoutInfo.CameraID, layoutInfo.CameraUserName, layoutInfo.CameraUserPassword, result, (AppConstants.CAMERA_LIST_ID + "@" + LoginActivity.getUserName(context)), layoutInfo.OwnerID, layoutInfo.sProtocol, null, "");
                            sendSessionStatus(layoutInfo.CameraID, 2);
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "http://127.0.0.1:" + nPort + "/cgi-bin/viewer/getparam_cache.cgi?network&videoin&capability_nmediastream&system_info_modelname");
            }
            else
                sendSessionStatus(did, 2);

            // The listener is told about the connection whether or not the HTTP fetch has finished
            // or succeeded; a camera missing from the stored list gets no notice at all.
            if(listener != null)
                listener.onConnectResult(did, "v2", this.getConnectionType(did), "");
        }
    }

    @Override
    public void addDevice(String serverAddress, String userId, String password, String udid, P2PServerInfo[] serverList)
    {
        // The class name is turned into the slash-separated form JNI uses, for example
        // "telvelia/mvaas/app/P2PConnectionHelper".
        String callbackClass = P2PConnectionHelper.class.getName();
        String callbackMethod = "addDevicesCallback";
        // The app's private files directory is passed to the native library as its data path.
        String dataPath = context.getFilesDir().getAbsolutePath();

        TelveliaJNILib.addDevice(AppConstants.P2P_APP_ID, AppConstants.P2P_APP_KEY, serverAddress, userId, password,
                udid, serverList, callbackClass.replace(".", "/"), callbackMethod, this, dataPath);

        if(listener != null)
            listener.onConnecting(serverAddress, "v1");
    }

    @Override
    public boolean connect(String did)
    {
        // The session manager starts lazily on the first connect and is stopped again by
        // disconnect once no sessions are left.
        if(false == this.sessionManager.isRunning())
            this.sessionManager.start();

        boolean success = this.sessionManager.connect(did);
        // onConnecting is sent only when the session manager accepted the request.
        if((listener != null) && success)
        {
            listener.onConnecting(did, "v2");
        }

        return success;
    }

    @Override
    public ConnectInfo getConnectInfo(String did, String sSessionID)
    {
        ConnectInfo connectInfo = null;
        // The native info array is read by fixed index for each type: for "LAN", host is index 3
        // and port index 5; for "PUBLIC", indices 6 and 8; for "Relay", host 11 and port 14.
        String[] deviceInfo = queryDeviceInfo(did);
        if(deviceInfo != null)
        {
            connectInfo = new ConnectInfo();
            connectInfo.type = deviceInfo[0];
            // Type names are matched in any letter case; an unknown type returns a ConnectInfo
            // with only its type set.
            if(connectInfo.type.equalsIgnoreCase("LAN"))
            {
                connectInfo.host = deviceInfo[3];
                int localPort = Integer.valueOf(deviceInfo[4]);
                connectInfo.port = Integer.valueOf(deviceInfo[5]);
            }
            else if(connectInfo.type.equalsIgnoreCase("PUBLIC"))
            {
                connectInfo.host = deviceInfo[6];
                int httpPort = Integer.valueOf(deviceInfo[7]);
                connectInfo.port = Integer.valueOf(deviceInfo[8]);
            }
            else if(connectInfo.type.equalsIgnoreCase("P2P"))
            {
                connectInfo.host = "127.0.0.1";
                int localPort = Integer.valueOf(deviceInfo[9]);
                connectInfo.port = Integer.valueOf(deviceInfo[10]);
                connectInfo.query = "cameraID=" + deviceInfo[1];
            }
            else if(connectInfo.type.equalsIgnoreCase("Relay"))
            {
                connectInfo.host = deviceInfo[11];
                int httpPort = Integer.valueOf(deviceInfo[13]);
                connectInfo.port = Integer.valueOf(deviceInfo[14]);
                // The relay query joins the camera IP, the service port at index 4, the caller's
                // session id and the camera id, for example
                // "cameraIP=…&servicePort=…&sessionID=…&cameraID=…".
                connectInfo.query = "cameraIP=" + deviceInfo[12] + "&servicePort=" + deviceInfo[4] + "&sessionID=" + sSessionID + "&cameraID=" + deviceInfo[1];
            }
        }

        return connectInfo;
    }

    @Override
    public void setListener(ConnectionListener listener)
    {
        // Only one listener is held; setting another replaces it, and a null listener turns off
        // notifications.
        this.listener = listener;
    }

    @Override
    public void disconnect(String did)
    {
        // Once the last session is removed the manager is stopped, and the next connect starts it
        // again.
        sessionManager.remove(did);
        if(0 == sessionManager.getSessionCount())
            sessionManager.stop();
    }

    @Override
    public void stop()
    {
        // Stops the native rolling and the session manager together, covering both connection
        // paths.
        TelveliaJNILib.stopRolling();
        sessionManager.stop();
    }

    protected String[] queryDeviceInfo(String did)
    {
        // Protected so a subclass can supply device info from somewhere other than the native
        // library.
        return TelveliaJNILib.getExistDeviceInfo(did);
    }

    protected void sendSessionStatus(String deviceId, int status)
    {
        // Send session status broadcast
        Intent intent = new Intent("session.update.notification");
        intent.putExtra("deviceID", deviceId);
        intent.putExtra("status", status);
        // A local broadcast, so only receivers registered inside this app get the status.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
