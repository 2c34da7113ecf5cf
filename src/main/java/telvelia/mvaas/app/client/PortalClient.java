/*
 * Builds every portal request as a flat map holding "ServiceID" plus the call's key/value pairs,
 * and posts it through Retrofit with Gson conversion. The PortalApi method used decides only which
 * reply type Gson parses into. api() rebuilds the Retrofit interface whenever the portal domain or
 * port in AppConstants gives a different base URL, while logApi() is built once and rebuilt only
 * after onLogServerChanged. The session fields start from the login preferences, are replaced
 * through the setters, and are read by the call factory on each request; sign-in replies pass
 * through remember, which records the user after success.
 */
package telvelia.mvaas.app.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import com.telvelia.app.AppConstants;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.prefs.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.mvaas.app.TokenRequest;
import telvelia.mvaas.app.retrofit.response.AppVersionResponse;
import telvelia.mvaas.app.retrofit.response.CameraListResponse;
import telvelia.mvaas.app.retrofit.response.CommonResponse;
import telvelia.mvaas.app.retrofit.response.CountResponse;
import telvelia.mvaas.app.retrofit.response.DetailResponse;
import telvelia.mvaas.app.retrofit.response.DeviceListResponse;
import telvelia.mvaas.app.retrofit.response.InfoResponse;
import telvelia.mvaas.app.retrofit.response.LoginResponse;
import telvelia.mvaas.app.retrofit.response.NicknameResponse;
import telvelia.mvaas.app.retrofit.response.NotificationResponse;
import telvelia.mvaas.app.retrofit.response.PrivacyResponse;
import telvelia.mvaas.app.retrofit.response.ResultResponse;
import telvelia.mvaas.app.retrofit.response.ServiceDataResponse;
import telvelia.mvaas.app.retrofit.response.ServiceInfoResponse;
import telvelia.mvaas.app.retrofit.response.ServiceListResponse;
import telvelia.mvaas.app.retrofit.response.ShareListResponse;
import telvelia.mvaas.app.retrofit.response.SharedDeviceResponse;
import telvelia.mvaas.app.retrofit.response.SharedStatusResponse;
import telvelia.mvaas.app.retrofit.response.SubscriptionResponse;
import telvelia.mvaas.app.retrofit.response.TokenGrantResponse;
import telvelia.mvaas.app.retrofit.response.TokenResponse;
import telvelia.mvaas.app.retrofit.response.UpgradeResponse;
import telvelia.mvaas.app.retrofit.response.dashboard.DashboardResponse;

/**
 * The portal web API client. Every call posts one JSON object, named by its "ServiceID", to the
 * service path of the portal at AppConstants.portalDomain and portalPort; telemetry logs go the
 * same way to AppConstants.logServerUrl. The session (the connect.sid cookie and the CORS and CSRF
 * tokens) rides on every request. Replies are handed to the callbacks on the main thread.
 */
public class PortalClient {

    /** One method per reply type; the request itself says what it asks for. */
    interface PortalApi {
        @POST("service") Call<LoginResponse> login(@Body Map<String, Object> request);
        @POST("service") Call<TokenResponse> token(@Body Map<String, Object> request);
        @POST("service") Call<CommonResponse> common(@Body Map<String, Object> request);
        @POST("service") Call<PrivacyResponse> privacy(@Body Map<String, Object> request);
        @POST("service") Call<TokenGrantResponse> grant(@Body Map<String, Object> request);
        @POST("service") Call<DeviceListResponse> deviceList(@Body Map<String, Object> request);
        @POST("service") Call<CameraListResponse> cameraList(@Body Map<String, Object> request);
        @POST("service") Call<NicknameResponse> nickname(@Body Map<String, Object> request);
        @POST("service") Call<ShareListResponse> shareList(@Body Map<String, Object> request);
        @POST("service") Call<SharedDeviceResponse> sharedDevices(@Body Map<String, Object> request);
        @POST("service") Call<SharedStatusResponse> sharedStatus(@Body Map<String, Object> request);
        @POST("service") Call<CountResponse> count(@Body Map<String, Object> request);
        @POST("service") Call<UpgradeResponse> upgrade(@Body Map<String, Object> request);
        @POST("service") Call<NotificationResponse> notification(@Body Map<String, Object> request);
        @POST("service") Call<ResultResponse> result(@Body Map<String, Object> request);
        @POST("service") Call<SubscriptionResponse> subscriptions(@Body Map<String, Object> request);
        @POST("service") Call<ServiceListResponse> serviceList(@Body Map<String, Object> request);
        @POST("service") Call<ServiceInfoResponse> serviceInfo(@Body Map<String, Object> request);
        @POST("service") Call<ServiceDataResponse> serviceData(@Body Map<String, Object> request);
        @POST("service") Call<InfoResponse> info(@Body Map<String, Object> request);
        @POST("service") Call<DetailResponse> detail(@Body Map<String, Object> request);
        @POST("service") Call<DashboardResponse> dashboard(@Body Map<String, Object> request);
        @POST("service") Call<AppVersionResponse> appVersion(@Body Map<String, Object> request);
    }

    /**
     * Shared by the portal and log Retrofit instances, so cancelAll reaches requests to both.
     */
    private final OkHttpClient httpClient;
    /**
     * Serves as the Retrofit callback executor, so every onResponse and onFailure runs on the main
     * looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PortalApi portalApi;
    /**
     * The URL that portalApi was built for; it is null until the first api() call, so that first
     * comparison always builds an instance.
     */
    private HttpUrl portalBase;
    /**
     * Null until the first log is sent, and again after onLogServerChanged.
     */
    private PortalApi logApi;

    /**
     * An empty value means the field is not set, and the call factory then leaves that header off.
     */
    private String cookie = "";
    private String corsToken = "";
    private String csrfToken = "";
    private long serverTime = 0L;
    /**
     * Zero means nobody has signed in; remember sets it from a successful login reply.
     */
    private long userId = 0L;
    private String userName = "";

    /**
     * Starts with the session of the last sign-in and its user, as saveLoginResult stored them.
     */
    public PortalClient(Context c) {
        // Each value is read from the AppConstants.PREFS_LOGIN preferences and passed through
        // TabletUtils.decode before use.
        cookie = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "cookie", ""));
        corsToken = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "xCorsToken", ""));
        csrfToken = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "xCsrfToken", ""));
        String storedUserId = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "userId", ""));
        // An empty stored ID gives 0; any other text must parse as a long, or the constructor
        // throws NumberFormatException.
        userId = storedUserId.isEmpty() ? 0L : Long.parseLong(storedUserId);
        userName = TabletUtils.decode(c, SharedPrefs.getString(c, AppConstants.PREFS_LOGIN, "user", ""));
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Each call carries the session as it is when the call is made, so a session dropped right
     * after a request is sent (logout) does not reach that request.
     */
    private PortalApi create(HttpUrl base) {
        // The call factory runs once per call, so the headers reflect the field values at the
        // moment each request is created, not when this instance was built.
        return new Retrofit.Builder().baseUrl(base).callFactory(call -> {
            // newBuilder keeps the URL, the method and the Gson-encoded body that Retrofit
            // produced; header() then replaces any header of the same name.
            Request.Builder request = call.newBuilder();
            if (!cookie.isEmpty()) request.header("Cookie", cookie);
            if (!corsToken.isEmpty()) request.header("X-Cors-Token", corsToken);
            if (!csrfToken.isEmpty()) request.header("X-Csrf-Token", csrfToken);
            return httpClient.newCall(request.build());
        }).callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(PortalApi.class);
    }

    /** The portal API at the current portal settings, rebuilt when they change. */
    private synchronized PortalApi api() {
        String domain = AppConstants.portalDomain.contains("://") ? AppConstants.portalDomain : "https://" + AppConstants.portalDomain;
        // encodedPath("/") drops any path given in the domain, so the relative "service" path
        // resolves at the root.
        HttpUrl.Builder base = HttpUrl.get(domain).newBuilder().encodedPath("/");
        // A port of zero or less keeps the scheme's default port (443 for https).
        if (AppConstants.portalPort > 0) base.port(AppConstants.portalPort);
        HttpUrl url = base.build();
        // HttpUrl equality compares the whole URL, so a change of port alone also triggers a
        // rebuild; otherwise the cached instance is reused.
        if (!url.equals(portalBase)) {
            portalApi = create(url);
            portalBase = url;
        }
        return portalApi;
    }

    /** The log server API at AppConstants.logServerUrl ("https://host/service"). */
    private synchronized PortalApi logApi() {
        if (logApi == null) {
            logApi = create(HttpUrl.get(AppConstants.logServerUrl).resolve("/"));
        }
        return logApi;
    }

    /**
     * Builds the body map: "ServiceID" goes in first, then the rest of the arguments are read as
     * key, value, key, value.
     */
    private static HashMap<String, Object> request(String serviceId, Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ServiceID", serviceId);
        // A trailing key with no value is skipped, e.g. request("X", "A", 1, "B") gives
        // {ServiceID=X, A=1}. Keys must be Strings or the cast throws ClassCastException, and a
        // repeated key, including "ServiceID", overwrites the earlier value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Hands the reply on, then remembers who signed in; so while the callback runs, getUserId
     * still tells whether anyone had signed in before.
     */
    private <T> Callback<T> remember(final String user, final Callback<T> callback, final java.util.function.Function<T, LoginResponse> login) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
                // Only HTTP 200 replies are examined; the function picks the LoginResponse out of
                // the body, either the body itself or a field nested inside it.
                LoginResponse reply = response.code() == 200 ? login.apply(response.body()) : null;
                // Status 0 means success, as in CommonResponse; any other status leaves userId and
                // userName unchanged.
                if (reply != null && reply.status == 0) {
                    userId = reply.userId;
                    userName = user;
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Failures are passed on and do not change the stored user.
                callback.onFailure(call, t);
            }
        };
    }

    /* session */

    public void setCookie(String cookie) {
        // Takes effect on the next request created through either API instance.
        this.cookie = cookie;
    }

    public void setCorsToken(String corsToken) {
        this.corsToken = corsToken;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /** AppConstants.logServerUrl changed: the next log goes to the new server. */
    public synchronized void onLogServerChanged() {
        // The next logApi() call rebuilds the instance from the current AppConstants.logServerUrl.
        logApi = null;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** The connect.sid value of the session cookie. */
    public String getSessionToken() {
        // Returns the text after the first '=', e.g. "connect.sid=abc" gives "abc"; a cookie with
        // no '=', including an empty one, gives "".
        int start = cookie.indexOf('=');
        return start < 0 ? "" : cookie.substring(start + 1);
    }

    /** Drops every request still waiting for its reply. */
    public void cancelAll() {
        // Cancels both queued and running calls on the shared OkHttp client; Retrofit reports each
        // cancelled call through its onFailure.
        httpClient.dispatcher().cancelAll();
    }

    /* sign-in and session */

    public void login(String user, String pass, String phoneModel, String deviceToken, Callback<LoginResponse> callback) {
        // On a reply with status 0, the user passed here becomes what getUserName returns.
        api().login(request("Login", "Account", user, "Password", pass, "PhoneModel", phoneModel, "DeviceToken", deviceToken))
                .enqueue(remember(user, callback, reply -> reply));
    }

    public void register(String user, String pass, String appVersion, String phoneModel, String deviceToken, List<String> receiverList, Callback<TokenResponse> callback) {
        // The login result is nested in the token reply's login field, which is where remember
        // reads it.
        api().token(request("TokenLogin", "Account", user, "Password", pass, "AppVersion", appVersion, "PhoneModel", phoneModel,
                "DeviceToken", deviceToken, "ReceiverList", receiverList)).enqueue(remember(user, callback, reply -> reply.login));
    }

    /** Mails the account's activation link again; needs no session. */
    public void resendActivation(String user, Callback<CommonResponse> callback) {
        // Sent through the portal API like every other call; any stored session headers are still
        // attached.
        api().common(request("ResendActivation", "Account", user)).enqueue(callback);
    }

    /** The latest app version the portal offers; needs no session. */
    public void getAppVersion(Callback<AppVersionResponse> callback) {
        api().appVersion(request("QueryAppVersion", "Platform", "android")).enqueue(callback);
    }

    public void logout(String uid, Callback<CommonResponse> callback) {
        // Sends only the device token; the stored cookie and tokens stay in place until the
        // setters change them.
        api().common(request("Logout", "DeviceToken", uid)).enqueue(callback);
    }

    public void logoutCleanup(String uid, Callback<CommonResponse> callback) {
        api().common(request("LogoutCleanup", "DeviceToken", uid)).enqueue(callback);
    }

    public void subscribe(String uid, Callback<CommonResponse> callback) {
        api().common(request("Subscribe", "DeviceToken", uid)).enqueue(callback);
    }

    public void setPrivacyAgreement(String serviceAgreement, String diagnosticAnalysis, String dataCollection, Callback<CommonResponse> callback) {
        api().common(request("SetPrivacyAgreement", "ServiceAgreement", serviceAgreement, "DiagnosticAnalysis", diagnosticAnalysis,
                "DataCollection", dataCollection)).enqueue(callback);
    }

    public void getPrivacyAgreement(Callback<PrivacyResponse> callback) {
        api().privacy(request("GetPrivacyAgreement")).enqueue(callback);
    }

    public void sendTokenRequest(TokenRequest tokenRequest, Callback<CommonResponse> callback) {
        // Gson serializes the TokenRequest as a nested JSON object under "Request".
        api().common(request("RequestToken", "Request", tokenRequest)).enqueue(callback);
    }

    public void grantToken(List deviceIds, List receivers, Callback<TokenGrantResponse> callback) {
        // Gson serializes the raw lists element by element into JSON arrays.
        api().grant(request("GrantToken", "DeviceIDs", deviceIds, "ReceiverList", receivers)).enqueue(callback);
    }

    /* devices */

    public void getLatestDeviceList(String password, Callback<DeviceListResponse> callback) {
        // The password is sent in the body next to the ServiceID.
        api().deviceList(request("QueryAllCamera", "Password", password)).enqueue(callback);
    }

    public void getCameraStatus(List<String> deviceIds, Callback<CameraListResponse> callback) {
        api().cameraList(request("GetCameraStatus", "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void addCameras(String account, List<String> deviceIds, Callback<CameraListResponse> callback) {
        api().cameraList(request("AddCamera", "Account", account, "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void removeCameras(String account, List<String> deviceIds, Callback<CameraListResponse> callback) {
        api().cameraList(request("RemoveCamera", "Account", account, "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void updateDeviceName(String deviceId, String name, Callback<CommonResponse> callback) {
        api().common(request("UpdateDeviceName", "DeviceID", deviceId, "Name", name)).enqueue(callback);
    }

    public void getConnectCount(String deviceId, Callback<CountResponse> callback) {
        api().count(request("GetConnectCount", "DeviceID", deviceId)).enqueue(callback);
    }

    public void getUpgradeInfo(Callback<UpgradeResponse> callback) {
        api().upgrade(request("QueryUpgradeInfo")).enqueue(callback);
    }

    public void getDeviceDetail(String deviceId, Callback<ResultResponse> callback) {
        api().result(request("GetDeviceDetail", "DeviceID", deviceId)).enqueue(callback);
    }

    public void getStatusDetail(Callback<InfoResponse> callback) {
        api().info(request("GetStatusDetail")).enqueue(callback);
    }

    public void getStreamDetail(String deviceId, Callback<DetailResponse> callback) {
        api().detail(request("GetStreamDetail", "DeviceID", deviceId)).enqueue(callback);
    }

    public void getStreamInfo(Callback<DetailResponse> callback) {
        api().detail(request("GetStreamInfo")).enqueue(callback);
    }

    public void getViewStats(Callback<ResultResponse> callback) {
        api().result(request("GetViewStats")).enqueue(callback);
    }

    /* account */

    public void getNickname(Callback<NicknameResponse> callback) {
        api().nickname(request("GetNickname")).enqueue(callback);
    }

    public void updateNickname(String nickname, Callback<NicknameResponse> callback) {
        api().nickname(request("UpdateNickname", "Nickname", nickname)).enqueue(callback);
    }

    /** The notification mute: "off", "always" or an end time in UTC. */
    public void setNotificationMute(String muteUntil, Callback<CommonResponse> callback) {
        // The mute value is sent as given under "Mute"; it is not checked here.
        api().common(request("SetNotificationMute", "Mute", muteUntil)).enqueue(callback);
    }

    public void getNotification(String deviceId, Callback<NotificationResponse> callback) {
        api().notification(request("GetNotification", "DeviceID", deviceId)).enqueue(callback);
    }

    /* sharing */

    /**
     * Answers share invitations: each pair is (accept, the invitation from the device list).
     */
    public void replyShare(List<Pair<Boolean, DeviceInfo>> replies, Callback<CameraListResponse> callback) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pair<Boolean, DeviceInfo> reply : replies) {
            // Adds one map per reply, each with the ServiceID "ReplyShare", inside the outer
            // "ReplyShareRelation" request; two invitations give a two-element "Replies" array.
            list.add(request("ReplyShare", "DeviceID", reply.second.UID, "OwnerID", reply.second.OwnerID,
                    "ConfirmToken", reply.second.ConfirmToken, "Accept", reply.first));
        }
        api().cameraList(request("ReplyShareRelation", "Replies", list)).enqueue(callback);
    }

    public void getShareList(Callback<ShareListResponse> callback) {
        api().shareList(request("QueryShareList")).enqueue(callback);
    }

    public void shareCameras(String[] users, String[] deviceIds, Callback<CameraListResponse> callback) {
        // Gson turns the String arrays into JSON arrays.
        api().cameraList(request("ShareCamera", "Users", users, "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void undoShareCameras(String[] users, String[] deviceIds, Callback<CameraListResponse> callback) {
        api().cameraList(request("UndoShareCamera", "Users", users, "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void getSharedCameras(String userId, Callback<SharedDeviceResponse> callback) {
        api().sharedDevices(request("QuerySharedCamera", "UserID", userId)).enqueue(callback);
    }

    public void getSharedStatusList(Callback<SharedStatusResponse> callback) {
        api().sharedStatus(request("QuerySharedStatusList")).enqueue(callback);
    }

    public void getShareStatus(Callback<ResultResponse> callback) {
        api().result(request("GetShareStatus")).enqueue(callback);
    }

    public void deleteShare(String userId, Callback<ResultResponse> callback) {
        api().result(request("DeleteShare", "UserID", userId)).enqueue(callback);
    }

    /* cloud services */

    public void getSubscriptionList(Boolean isShared, List deviceIds, Callback<SubscriptionResponse> callback) {
        // A null isShared is sent as a missing field, because Gson leaves out null map values by
        // default.
        api().subscriptions(request("QuerySubscriptionList", "IsShared", isShared, "DeviceIDs", deviceIds)).enqueue(callback);
    }

    public void getServiceList(Callback<ServiceListResponse> callback) {
        api().serviceList(request("QueryServiceList")).enqueue(callback);
    }

    public void getServiceInfo(String deviceId, Boolean isSharing, Callback<ServiceInfoResponse> callback) {
        api().serviceInfo(request("QueryServiceInfo", "DeviceID", deviceId, "IsSharing", isSharing)).enqueue(callback);
    }

    public void getServiceData(Map query, Callback<ServiceDataResponse> callback) {
        // putAll runs after the map is built, so a "ServiceID" key in query overrides
        // "QueryServiceData" and its other keys may overwrite any entry.
        HashMap<String, Object> map = request("QueryServiceData");
        map.putAll(query);
        api().serviceData(map).enqueue(callback);
    }

    /* requests built by the caller */

    /** Sends a telemetry log (the map carries its own ServiceID) to the log server. */
    public void sendLog(HashMap<String, Object> log, Callback<CommonResponse> callback) {
        // The map is sent as it is, with the current session headers, to the log server's base
        // URL.
        logApi().common(log).enqueue(callback);
    }

    /** Sends a dashboard request (the map carries its own ServiceID) to the portal. */
    public void send(HashMap<String, Object> request, Callback<DashboardResponse> callback) {
        // The reply is always parsed as a DashboardResponse, whatever ServiceID the map carries.
        api().dashboard(request).enqueue(callback);
    }
}
