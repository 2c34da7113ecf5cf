package telvelia.mvaas.app;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import telvelia.ivewer.app.DeviceInfo;

/**
 * The portal web API as the screens see it. Each request reports its result later as a Message
 * to the handler set with setCallbackHandler: what is the request's message code, arg1 its status
 * (0 OK, 2000 no reply).
 */
public interface PortalService {
    void setCallbackHandler(Handler handler);

    void login(String userName, String password);

    boolean loginAsGuest(String newPassword);

    void logout(String uid);

    void requestSubscribe(String uid);

    void requestLogoutCleanup(String uid);

    String getSessionToken();

    long getUserId();

    String getUserName();

    String getErrorMessage(Context context, int errorCode);

    boolean loadDevices(String newPassword, boolean isServer);

    List<DeviceInfo> getDevices();

    void requestCameraStatus(String uid);

    void requestCameraList(List<String> deviceIDs);

    void addCamera(String account, String deviceId);

    void addCameraList(String account, List<String> deviceIdList);

    void removeCamera(String account, String deviceId);

    void removeCameraList(String account, List<String> deviceIdList);

    void updateDeviceName(String uid, String newName);

    void requestNickname();

    void requestUpdateNickname(String nickname);

    void requestReplyShare(List<androidx.core.util.Pair<Boolean, DeviceInfo>> devices);

    void undoShareCameras(String[] names, String[] devices);

    void requestSubscriptionList(boolean isShared, List<String> deviceIDs);

    void requestServiceList();

    void requestServiceInfo(String uid, boolean isSharing);

    void requestAgreement(String serviceAgreement, String diagnosticAnalysis, String dataCollection);

    void requestGrantToken(TokenRequest request);

    void requestUpgradeInfo();
}
