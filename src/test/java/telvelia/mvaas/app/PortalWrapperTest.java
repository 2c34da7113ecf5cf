/*
 * Tests PortalWrapper against a PortalStandIn served on localhost. A main-looper Handler copies
 * every reply Message into a list. await runs the looper until a message with the wanted code
 * exists, then removes the first such message, so a later await sees only a newer reply. An empty
 * list therefore proves that no extra callback was sent. setUp starts a fresh server and points
 * AppConstants at it before building the wrapper, and tearDown stops it.
 */
package telvelia.mvaas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.telvelia.app.AppConstants;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PortalStandIn;
import telvelia.ivewer.app.CameraInfoStore;
import telvelia.ivewer.app.DeviceInfo;
import telvelia.mvaas.app.retrofit.response.ServiceListResponse;
import telvelia.mvaas.app.retrofit.response.SubscriptionResponse;
import telvelia.mvaas.app.retrofit.response.TokenResponse;
import telvelia.vivocloudbi.app.R;

/**
 * The portal calls through PortalWrapper against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalWrapperTest {
    private static final String USER = "ann@example.com";
    private static final String PASSWORD = "password1";
    private static final String BOB = "bob@example.com";
    private static final String CAMERAS = AppConstants.CAMERA_LIST_ID + "@" + USER;

    private PortalStandIn standIn;
    private Context context;
    private PortalWrapper portal;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain copies the message because the looper recycles the original after dispatch,
     * which would clear its what, arg1 and obj.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message)));

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, PASSWORD);
        // These AppConstants fields are static, so each test overwrites them with the server it
        // just started, and the wrapper is built afterwards.
        AppConstants.portalDomain = "https://127.0.0.1";
        AppConstants.portalPort = standIn.getPort();
        context = RuntimeEnvironment.getApplication();
        portal = new PortalWrapper(context);
        portal.setCallbackHandler(handler);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Runs the main looper, with its clock, until the condition holds. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 1000 rounds advances the looper clock by 50 ms and sleeps 10 ms of real
        // time for the network threads, so the final assert fails only after at least 10 s.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Message await(int what) throws InterruptedException {
        waitFor(() -> messages.stream().anyMatch(m -> m.what == what));
        // Only the first match is taken, so two replies with the same code are consumed one per
        // await, in arrival order.
        Message message = messages.stream().filter(m -> m.what == what).findFirst().get();
        messages.remove(message);
        return message;
    }

    private void signIn() throws InterruptedException {
        portal.login(USER, PASSWORD);
        // Message 8 is the sign-in reply, and arg1 0 means success; the other tests need this
        // before any session request.
        assertEquals(0, await(8).arg1);
    }

    @Test
    public void signInKeepsTheSessionAndRefusesWrongCredentials() throws Exception {
        portal.login(USER, "wrong-password");
        // A wrong password yields 211, and an account the server lacks yields 212, whose text the
        // last test checks.
        assertEquals(211, await(8).arg1);
        portal.login(BOB, PASSWORD);
        assertEquals(212, await(8).arg1);

        signIn();
        assertEquals(USER, portal.getUserName());
        assertFalse(portal.getSessionToken().isEmpty());
        // The cookie and user name are saved encoded in the login preferences, and the decoded
        // cookie must be a connect.sid value.
        assertTrue(TabletUtils.decode(context, SharedPrefs.getString(context, AppConstants.PREFS_LOGIN, "cookie", "")).startsWith("connect.sid="));
        assertEquals(USER, TabletUtils.decode(context, SharedPrefs.getString(context, AppConstants.PREFS_LOGIN, "user", "")));
    }

    @Test
    public void expiredSessionSignsInAgainAndReplaysTheTask() throws Exception {
        signIn();
        // The nickname changes on the server only after sign-in, so a reply of "Ann" shows the
        // request ran after the wrapper signed in again.
        standIn.accounts.get(USER).nickname = "Ann";
        standIn.expireSessions();

        portal.requestNickname();
        Message reply = await(14);
        assertEquals(0, reply.arg1);
        assertEquals("Ann", reply.obj);
        // No other callback, such as a sign-in reply, reached the handler during the silent
        // re-login.
        assertTrue(messages.isEmpty());
    }

    @Test
    public void failedReLoginEndsTheSessionWithItsStatus() throws Exception {
        signIn();
        standIn.expireSessions();
        // The server now rejects the saved password, so the automatic re-login fails; the wrapper
        // reports its status as message 19 and removes the cookie.
        standIn.accounts.get(USER).password = "changed-password";

        portal.requestNickname();
        assertEquals(211, await(19).arg1);
        assertFalse(SharedPrefs.contains(context, AppConstants.PREFS_LOGIN, "cookie"));
    }

    @Test
    public void sessionRestoredInANewProcessSignsInAgainOnEachExpiry() throws Exception {
        signIn();
        // A second wrapper on the same context has only what the preferences kept, yet it must
        // sign in again after two successive expiries without any failed login on the server.
        PortalWrapper restarted = new PortalWrapper(context);
        restarted.setCallbackHandler(handler);
        for (int i = 0; i < 2; i++) {
            standIn.expireSessions();
            restarted.requestNickname();
            assertEquals(0, await(14).arg1);
        }
        assertTrue(messages.isEmpty());
        assertEquals(PASSWORD, TabletUtils.decode(context, SharedPrefs.getString(context, AppConstants.PREFS_LOGIN, "password", "")));
        assertEquals(0, standIn.accounts.get(USER).failedLogins);
    }

    @Test
    public void logoutForgetsTheAccount() throws Exception {
        signIn();
        portal.logout(SessionResult.getLogoutCode());
        assertEquals(0, await(7).arg1);
        assertFalse(SharedPrefs.contains(context, AppConstants.PREFS_LOGIN, "user"));
        assertFalse(SharedPrefs.contains(context, AppConstants.PREFS_LOGIN, "cookie"));
    }

    @Test
    public void tokenLoginSavesTheSessionAndTheDevices() throws Exception {
        standIn.addDevice("0002D1000001", "Lobby", USER);
        // The reply obj is the TokenResponse, and the device the server already lists for the
        // account lands in the camera list under its server name.
        portal.registerAccount(USER, PASSWORD, Collections.singletonList("receiver"));
        Message reply = await(27);
        assertEquals(0, reply.arg1);
        assertEquals(0, ((TokenResponse) reply.obj).grant.status);
        assertEquals("Lobby", CameraInfoStore.findCamera(context, "0002D1000001", CAMERAS).HostName);
    }

    @Test
    public void devicesAreAddedListedRenamedAndRemoved() throws Exception {
        standIn.addDevice("0002D1000001", "Lobby", USER);
        // This device has no owner, so it can be queried and then added to the account.
        standIn.addDevice("0002D1000002", "Yard", null);
        signIn();

        portal.requestCameraStatus("0002D1000002");
        assertEquals(0, await(1).arg1);
        portal.addCamera(USER, "0002D1000002");
        assertEquals(0, await(2).arg1);
        portal.loadDevices("", false);
        // loadDevices replies with the keys of the camera lists it saved.
        assertEquals(Collections.singletonList(CAMERAS), await(0).obj);
        assertEquals("Yard", CameraInfoStore.findCamera(context, "0002D1000002", CAMERAS).HostName);

        portal.updateDeviceName("0002D1000002", "Gate");
        assertEquals(0, await(16).arg1);
        assertEquals("Gate", CameraInfoStore.findCamera(context, "0002D1000002", CAMERAS).HostName);
        assertEquals("Gate", standIn.devices.get("0002D1000002").name);

        // Only the ids actually removed come back, so the one the server does not have is absent.
        portal.removeCameraList(USER, Arrays.asList("0002D1000001", "0002D1000003"));
        assertEquals(Collections.singletonList("0002D1000001"), await(6).obj);
        assertFalse(standIn.accounts.get(USER).deviceIds.contains("0002D1000001"));
    }

    @Test
    public void nicknameAndPrivacyChoicesReachThePortal() throws Exception {
        signIn();
        portal.requestUpdateNickname("Annie");
        assertEquals(0, await(15).arg1);
        portal.requestNickname();
        assertEquals("Annie", await(14).obj);
        portal.requestUpdateNickname("<Annie>");
        // A nickname with angle brackets is refused with 132.
        assertEquals(132, await(15).arg1);

        // The first two flags reach the server as serviceAgreement and diagnosticAnalysis.
        portal.requestAgreement("true", "false", "true");
        assertEquals(0, await(30).arg1);
        assertTrue(standIn.accounts.get(USER).serviceAgreement);
        assertFalse(standIn.accounts.get(USER).diagnosticAnalysis);
    }

    @Test
    public void shareInvitationsAreAnsweredAndSharesUndone() throws Exception {
        standIn.addAccount(BOB, PASSWORD);
        standIn.addDevice("0002D1000001", "Lobby", USER);
        standIn.addDevice("0002D1000009", "Shop", BOB);
        // Bob's device, shared with the account, shows up after loading as a pending entry in
        // getDevices.
        standIn.share(BOB, USER, "0002D1000009");
        standIn.share(USER, BOB, "0002D1000001");
        signIn();

        portal.loadDevices("", false);
        await(0);
        DeviceInfo invitation = portal.getDevices().get(0);
        assertEquals("0002D1000009", invitation.UID);
        // Accepting moves the camera into the account's camera list, and the next load leaves
        // getDevices empty.
        portal.requestReplyShare(Collections.singletonList(new Pair<>(true, invitation)));
        assertEquals(0, await(9).arg1);
        portal.loadDevices("", false);
        await(0);
        assertTrue(portal.getDevices().isEmpty());
        assertNotNull(CameraInfoStore.findCamera(context, "0002D1000009", CAMERAS));

        portal.undoShareCameras(new String[]{BOB}, new String[]{"0002D1000001"});
        assertEquals(0, await(12).arg1);
        portal.requestDeleteShare(BOB);
        assertEquals(0, await(29).arg1);
        portal.requestDeleteShare(BOB);
        // A repeated delete of the same share replies 611.
        assertEquals(611, await(29).arg1);
    }

    @Test
    public void notificationsSubscriptionsServicesAndStats() throws Exception {
        standIn.addDevice("0002D1000001", "Lobby", USER);
        standIn.services.add(new String[]{"rec", "Cloud recording"});
        JsonObject subscription = new JsonObject();
        subscription.addProperty("DeviceID", "0002D1000001");
        subscription.addProperty("ServiceID", "rec");
        subscription.addProperty("EndTime", "2030-01-01T00:00:00Z");
        standIn.accounts.get(USER).subscriptions.add(subscription);
        signIn();

        portal.requestNotification("0002D1000001");
        assertEquals(0, await(28).arg1);
        portal.requestNotification("0002D1000404");
        // An id the server does not know gets 312.
        assertEquals(312, await(28).arg1);
        portal.requestSubscriptionList(false, Collections.singletonList("0002D1000001"));
        List<?> subscriptions = (List<?>) await(32).obj;
        assertEquals("rec", ((SubscriptionResponse.SubscriptionEntry) subscriptions.get(0)).serviceId);
        portal.requestServiceList();
        assertEquals("Cloud recording", ((ServiceListResponse.ServiceEntry) ((List<?>) await(33).obj).get(0)).name);
        portal.requestServiceInfo("0002D1000001", false);
        assertEquals(0, await(34).arg1);
        portal.requestViewStats();
        assertEquals(0, await(36).arg1);
        portal.requestUpgradeInfo();
        assertEquals(0, await(21).arg1);
    }

    @Test
    public void telemetryLogsAreSentAgainAfterReLogin() throws Exception {
        signIn();
        // The report must pass through re-login, and exactly one log entry with both fields has to
        // arrive.
        standIn.expireSessions();
        portal.reportNotifyInfo("0002D1000001", "notification");
        waitFor(() -> standIn.logs.size() == 1);
        assertEquals("SetNotifyInfo", standIn.logs.get(0).get("ServiceID").getAsString());
        assertEquals("notification", standIn.logs.get(0).get("OpenWay").getAsString());
    }

    @Test
    public void noReplyReports2000AndCodesHaveTheirTexts() throws Exception {
        signIn();
        // Both an unavailable server and a stopped one make requests reply 2000 with a null obj.
        standIn.unavailable = true;
        portal.requestNickname();
        Message reply = await(14);
        assertEquals(2000, reply.arg1);
        assertNull(reply.obj);
        portal.requestGrantToken(new TokenRequest());
        assertEquals(2000, await(25).arg1);

        standIn.stop();
        portal.requestStreamInfo();
        reply = await(41);
        assertEquals(2000, reply.arg1);
        assertNull(reply.obj);

        assertEquals(context.getString(R.string.Failed_to_connect_to_server_), portal.getErrorMessage(context, 2000));
        assertEquals(context.getString(R.string.Email_account_does_not_exist), portal.getErrorMessage(context, 212));
        // Any code without its own text, such as 999, is formatted into Unknown_error_x.
        assertEquals(String.format(context.getString(R.string.Unknown_error_x), "999"), portal.getErrorMessage(context, 999));
    }
}
