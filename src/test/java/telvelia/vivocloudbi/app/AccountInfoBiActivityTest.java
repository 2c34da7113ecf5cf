/*
 * Tests the account screen, the nickname editor and the dashboard drawer in Robolectric against
 * the PortalStandIn held by StandInApp. Each test signs in through LoginActivity with signIn,
 * which returns the dashboard Intent that the sign-in started for result. Robolectric launches
 * none of these activities itself, so each next screen is built from its captured Intent and its
 * result is handed back with receiveResult. The logout chain from the account screen to the
 * dashboard to the sign-in screen is followed this way.
 */
package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvelia.app.AboutActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.PortalStandIn;
import telvelia.mvaas.app.LoginActivity;
import telvelia.mvaas.app.StandInApp;
import telvelia.mvaas.app.account.NicknameActivity;

/**
 * The account screen and the drawer's items against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class AccountInfoBiActivityTest {
    private static final String USER = "ann@example.com";
    private static final String PASSWORD = "password1";

    private PortalStandIn standIn;

    @Before
    public void setUp() {
        standIn = StandInApp.standIn;
        standIn.addAccount(USER, PASSWORD);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Signs in through the sign-in screen (agreement already accepted); returns it with the main Intent it started. */
    private static ShadowActivity.IntentForResult signIn(LoginActivity login) throws InterruptedException {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT", true);
        StandInApp.submit(login, USER, PASSWORD);
        ShadowActivity.IntentForResult[] main = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the Intent it returns, so the one-slot array
        // keeps the first non-null one for the caller instead of asking again.
        StandInApp.waitFor(() -> (main[0] = shadowOf(login).getNextStartedActivityForResult()) != null);
        return main[0];
    }

    /** The account screen's rows: user name, nickname row (its value text first), log out. */
    private static ViewGroup rows(Activity account) {
        // The arrow's parent is one row, so the arrow's grandparent is the container that holds
        // all the rows.
        return (ViewGroup) account.findViewById(R.id.arrow).getParent().getParent();
    }

    /** Taps the menu button, then the drawer's row, each time letting the drawer slide as its frames would. */
    private static void tapDrawerRow(DashboardActivity dashboard, int row) {
        // The drawer is the parent of the chart layout. Its slide moves only when computeScroll is
        // called, so each tap gets 20 rounds of 50 ms, 1 s of looper time, with a call after every
        // round.
        View drawer = (View) dashboard.findViewById(R.id.chart_layout).getParent();
        for (int id : new int[] {R.id.btn_menu, row}) {
            StandInApp.tap(dashboard, dashboard.findViewById(id));
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                drawer.computeScroll();
            }
        }
    }

    private static String nicknameShown(Activity account) {
        // Idling first applies any result or portal reply that is already posted to the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        // In the nickname row the first child is the value and the second is the label, as the
        // first test checks by position.
        return ((TextView) ((ViewGroup) rows(account).getChildAt(1)).getChildAt(0)).getText().toString();
    }

    @Test
    public void nicknameIsReadChangedOnThePortalAndShownOnReturn() throws Exception {
        // The nickname is set at the portal before sign-in, so the screen has to fetch it, which
        // is why the test waits for it below.
        standIn.accounts.get(USER).nickname = "Annie";
        signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        AccountInfoBiActivity account = Robolectric.buildActivity(AccountInfoBiActivity.class).setup().get();
        assertEquals(USER, ((TextView) rows(account).getChildAt(0)).getText().toString());
        StandInApp.waitFor(() -> nicknameShown(account).equals("Annie"));
        TextView label = (TextView) ((ViewGroup) rows(account).getChildAt(1)).getChildAt(1);
        assertEquals(account.getString(R.string.Nickname), label.getText().toString());
        // The label's right edge must not pass the value's left edge, so the two texts do not
        // overlap in the row.
        assertTrue(label.getRight() <= ((ViewGroup) rows(account).getChildAt(1)).getChildAt(0).getLeft());

        rows(account).getChildAt(1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(10001, edit.requestCode);
        // Built from the captured Intent, the editor gets the current nickname from its extras and
        // shows it in the field.
        NicknameActivity screen = Robolectric.buildActivity(NicknameActivity.class, edit.intent).setup().get();
        TextView field = screen.findViewById(R.id.nickname_edit);
        assertEquals("Annie", field.getText().toString());

        // The portal refuses a name with markup: the screen stays and says why.
        field.setText("<Ann>");
        screen.findViewById(R.id.save).performClick();
        StandInApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(screen.isFinishing());
        assertEquals("Annie", standIn.accounts.get(USER).nickname);

        field.setText("Ann B");
        screen.findViewById(R.id.save).performClick();
        StandInApp.waitFor(screen::isFinishing);
        assertEquals("Ann B", standIn.accounts.get(USER).nickname);
        // The editor's result code and Intent go back to the account screen, which must then show
        // the saved name.
        shadowOf(account).receiveResult(edit.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Ann B", nicknameShown(account));

        // Closing without saving hands the nickname back unchanged.
        NicknameActivity closed = Robolectric.buildActivity(NicknameActivity.class, new Intent(edit.intent).putExtra("Nickname", "Ann B")).setup().get();
        closed.findViewById(R.id.close).performClick();
        shadowOf(account).receiveResult(edit.intent, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        assertEquals("Ann B", nicknameShown(account));
        // So does an editor that ends without a result.
        shadowOf(account).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Ann B", nicknameShown(account));
    }

    @Test
    public void logoutLandsOnAClearedSignInScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult main = signIn(login);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, main.intent).setup().get();
        tapDrawerRow(dashboard, R.id.drawer_account);
        ShadowActivity.IntentForResult accountIntent = shadowOf(dashboard).getNextStartedActivityForResult();
        AccountInfoBiActivity account = Robolectric.buildActivity(AccountInfoBiActivity.class, accountIntent.intent).setup().get();

        rows(account).getChildAt(2).performClick();
        StandInApp.waitFor(account::isFinishing);
        // The logout result travels back one screen at a time: the dashboard finishes when it
        // receives RESULT_OK from the account screen, and the dashboard's own result then reaches
        // the sign-in screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        shadowOf(dashboard).receiveResult(accountIntent.intent, Activity.RESULT_OK, shadowOf(account).getResultIntent());
        assertTrue(dashboard.isFinishing());
        shadowOf(login).receiveResult(main.intent, shadowOf(dashboard).getResultCode(), shadowOf(dashboard).getResultIntent());

        assertEquals("", ((TextView) login.findViewById(R.id.email)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.password)).getText().toString());
        assertFalse(SharedPrefs.contains(login, AppConstants.PREFS_LOGIN, "user"));
        assertFalse(SharedPrefs.contains(login, AppConstants.PREFS_LOGIN, "cookie"));
    }

    @Test
    public void drawerOpensAboutAndTheCompanionAppsStorePage() throws Exception {
        ShadowActivity.IntentForResult main = signIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, main.intent).setup().get();

        // Both drawer rows start plain activities without a result, so they are read with
        // getNextStartedActivity.
        tapDrawerRow(dashboard, R.id.drawer_about);
        Intent aboutIntent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertEquals("Version 1.0.9", ((TextView) about.findViewById(R.id.text)).getText().toString());

        // The companion app is not installed: its store page opens.
        tapDrawerRow(dashboard, R.id.drawer_vivocloud);
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=telvelia.ezconnect.app", store.getDataString());
    }
}
