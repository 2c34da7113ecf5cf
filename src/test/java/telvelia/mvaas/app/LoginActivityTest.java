/*
 * Checks LoginActivity under StandInApp, whose PortalStandIn answers the portal calls. It covers
 * start-up state, sign-in through the form up to the dashboard, input checks made before any
 * request, refused and inactive accounts, the update prompt, results coming back from the
 * dashboard, and the debug settings path. setUp adds one account to StandInApp.standIn and
 * tearDown stops it. The helpers build the screen, read a view's text, and poll with
 * StandInApp.waitFor until the message banner shows a given title or the dashboard has been
 * started for a result.
 */
package telvelia.mvaas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvelia.app.AppConstants;
import com.telvelia.util.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.PortalStandIn;
import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.ReportManager;

/**
 * App start and sign-in: LoginActivity under BiApplication against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class LoginActivityTest {
    private static final String USER = "ann@example.com";
    private static final String PASSWORD = "password1";

    private PortalStandIn standIn;
    private Application app;

    @Before
    public void setUp() {
        // The application holds this PortalStandIn; each test adds its account to that same
        // instance.
        standIn = StandInApp.standIn;
        standIn.addAccount(USER, PASSWORD);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private static LoginActivity start() {
        // setup() takes the screen through create, start and resume, so whatever the screen does
        // on start, including a restored sign-in, has already begun.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String text(LoginActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The banner shows the title; waits for it. */
    private static void awaitMessage(LoginActivity activity, int titleRes) throws InterruptedException {
        String title = activity.getString(titleRes);
        // Visibility and title must both match, so a banner left from an earlier step with another
        // title does not end the wait.
        StandInApp.waitFor(() -> activity.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE
                && text(activity, R.id.messageTitle).equals(title));
    }

    private static Intent awaitMain(LoginActivity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivityForResult removes each start it returns.
        StandInApp.waitFor(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        // The dashboard must be started for a result with request code 0, and is identified by its
        // class name string.
        assertEquals(0, started[0].requestCode);
        assertEquals("telvelia.vivocloudbi.app.DashboardActivity", started[0].intent.getComponent().getClassName());
        return started[0].intent;
    }

    @Test
    public void appStartSetsUpFromThePrefs() {
        // Start-up writes launch_mode into the app prefs.
        assertEquals(AppConstants.LAUNCH_MODE_VALUE, app.getSharedPreferences(AppConstants.PREFS_NAME, 0).getInt("launch_mode", 0));
        // portalDomain holds the scheme, host and the PortalStandIn port together as one URL.
        assertEquals("https://127.0.0.1:" + standIn.getPort(), AppConstants.portalDomain);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction("android.net.conn.CONNECTIVITY_CHANGE")));
        // ReportManager and the MVaaS adapter must share the same PortalWrapper instance.
        assertSame(ReportManager.getInstance(app).getRepository(), MVaaSAdapter.getAdapter(app).getPortalWrapper());
    }

    @Test
    public void signInThroughTheScreenReachesMainAndSignsInAgainOnTheNextStart() throws Exception {
        LoginActivity activity = start();
        StandInApp.submit(activity, USER, PASSWORD);

        // The first sign-in asks for the service agreement; accepting opens main.
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button accepts the agreement, which is then recorded on the account in
        // PortalStandIn.
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitMain(activity);
        assertTrue(standIn.accounts.get(USER).serviceAgreement);

        // The next start restores the fields and the session, and opens main by itself.
        LoginActivity next = start();
        assertEquals(USER, text(next, R.id.email));
        assertEquals(PASSWORD, text(next, R.id.password));
        awaitMain(next);
    }

    @Test
    public void inputChecksAndLinksStayOffThePortal() {
        LoginActivity activity = start();
        activity.findViewById(R.id.forgot_password).performClick();
        // Forgot-password and sign-up open URLs built from WEB_URL and their paths, without a
        // portal call.
        assertEquals(AppConstants.WEB_URL + AppConstants.FORGOT_PASSWORD_PATH, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.id_signup_btn).performClick();
        assertEquals(AppConstants.WEB_URL + AppConstants.SIGN_UP_PATH, shadowOf(activity).getNextStartedActivity().getDataString());

        // An address without '@' fails the e-mail format check, and the error layout shows.
        StandInApp.submit(activity, "ann.example.com", PASSWORD);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
        assertEquals(activity.getString(R.string.Email_format_is_incorrect), text(activity, R.id.error_text));

        // Passwords must be 8 to 16 letters long: 'short' has 5 and 'seventeen-letters' has 17.
        StandInApp.submit(activity, USER, "short");
        assertEquals(activity.getString(R.string.Limit_your_password_length_within_8_16_letters), text(activity, R.id.error_text));
        StandInApp.submit(activity, USER, "seventeen-letters");
        assertEquals(activity.getString(R.string.Limit_your_password_length_within_8_16_letters), text(activity, R.id.error_text));

        // With no active network, the submit stops at the no-connection message. failedLogins
        // staying 0 shows no request reached the portal.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StandInApp.submit(activity, USER, PASSWORD);
        assertEquals(activity.getString(R.string.No_internet_connection), text(activity, R.id.messageTitle));
        assertEquals(0, standIn.accounts.get(USER).failedLogins);
    }

    @Test
    public void refusedSignInsShowTheirStatus() throws Exception {
        LoginActivity activity = start();
        StandInApp.submit(activity, USER, "wrong-password");
        awaitMessage(activity, R.string.Failed_to_log_in);
        assertEquals(activity.getString(R.string.Email_account_or_password_is_incorrect), text(activity, R.id.messageContext));

        // Hiding the banner between attempts makes awaitMessage wait for the next reply instead of
        // matching the old banner.
        activity.findViewById(R.id.messageLayout).setVisibility(View.GONE);
        StandInApp.submit(activity, "bob@example.com", PASSWORD);
        awaitMessage(activity, R.string.Failed_to_log_in);
        // An unknown e-mail gets its own message, apart from the one for a wrong password.
        assertEquals(activity.getString(R.string.Email_account_does_not_exist), text(activity, R.id.messageContext));

        // After five wrong passwords the account is locked (216).
        standIn.accounts.get(USER).failedLogins = 5;
        activity.findViewById(R.id.messageLayout).setVisibility(View.GONE);
        StandInApp.submit(activity, USER, PASSWORD);
        awaitMessage(activity, R.string.Failed_to_log_in);
        // The expected text for 216 is taken from PortalWrapper.getErrorMessage, so it matches
        // whatever text that method returns.
        assertEquals(MVaaSAdapter.getAdapter(app).getPortalWrapper().getErrorMessage(app, 216), text(activity, R.id.messageContext));
    }

    @Test
    public void inactiveAccountOffersResendOnce() throws Exception {
        // Signing in to an inactive account ends in the activation banner, which offers a RESEND
        // button.
        standIn.accounts.get(USER).activated = false;
        LoginActivity activity = start();
        StandInApp.submit(activity, USER, PASSWORD);
        awaitMessage(activity, R.string.Activation_required);
        assertEquals(activity.getString(R.string.RESEND), text(activity, R.id.messageButton1));

        // StandInApp.tap presses the banner button; the resend sets activationMailTime on the
        // account.
        StandInApp.tap(activity, activity.findViewById(R.id.messageButton1));
        awaitMessage(activity, R.string.Successful);
        assertTrue(standIn.accounts.get(USER).activationMailTime > 0);

        // A second resend right after the first is refused with the within-one-minute message.
        StandInApp.submit(activity, USER, PASSWORD);
        awaitMessage(activity, R.string.Activation_required);
        StandInApp.tap(activity, activity.findViewById(R.id.messageButton1));
        awaitMessage(activity, R.string.Failed_to_send);
        assertEquals(activity.getString(R.string.Activation_email_cannot_be_resent_within_1_minute), text(activity, R.id.messageContext));
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // With appVersion set on the portal, sign-in stops at the update dialog, and no dashboard
        // has been started yet.
        standIn.appVersion = "1.0.10";
        LoginActivity activity = start();
        StandInApp.submit(activity, USER, PASSWORD);
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.Update_Available), shadowOf(update).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // "Later" goes on with the sign-in: the service agreement, then main.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits for a showing dialog other than the update one, which is the service agreement.
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitMain(activity);
    }

    @Test
    public void returnFromMainExitsOrLogsOut() {
        LoginActivity activity = start();
        ((TextView) activity.findViewById(R.id.email)).setText(USER);
        // A result carrying LOGOUT clears the e-mail field and keeps the screen open.
        Intent logout = new Intent().putExtra("LOGOUT", 1002);
        activity.onActivityResult(0, LoginActivity.RESULT_OK, logout);
        assertEquals("", text(activity, R.id.email));
        assertFalse(activity.isFinishing());

        // A result with EXIT_APP set to true finishes the screen.
        Intent exit = new Intent().putExtra("EXIT_APP", true);
        activity.onActivityResult(0, LoginActivity.RESULT_OK, exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugModeAppliesThePortalSettingsAndReopensSignIn() {
        LoginActivity activity = start();
        // The user name DebugMode with an empty password opens DebugModeActivity instead of
        // signing in.
        StandInApp.submit(activity, "DebugMode", "");
        Intent debug = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugModeActivity.class.getName(), debug.getComponent().getClassName());

        // The settings screen saves what is typed; a stored portalURL still wins over the domain.
        DebugModeActivity screen = Robolectric.buildActivity(DebugModeActivity.class, debug).setup().get();
        // The form is found by position: the content's first child, then that view's first child.
        // Child 1 of the form gets the port, and its last child is the save button.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        form = (ViewGroup) form.getChildAt(0);
        ((TextView) form.getChildAt(1)).setText("8443");
        // A stored portalURL is put in place before saving; saving takes its scheme and host as
        // the domain and then removes the key.
        SharedPrefs.putString(app, AppConstants.PREFS_NAME, "portalURL", "https://portal.test/service");
        form.getChildAt(form.getChildCount() - 1).performClick();
        assertEquals("https://portal.test", AppConstants.portalDomain);
        // The typed port becomes portalPort.
        assertEquals(8443, AppConstants.portalPort);
        assertFalse(SharedPrefs.contains(app, AppConstants.PREFS_NAME, "portalURL"));
        // Saving reopens LoginActivity and finishes the settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
