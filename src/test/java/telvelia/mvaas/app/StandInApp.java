package telvelia.mvaas.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvelia.app.AppConstants;
import com.telvelia.util.prefs.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.PortalStandIn;
import telvelia.mvaas.app.camerasettings.StorageManager;
import telvelia.mvaas.app.upgrade.UpgradeManager;
import telvelia.mvaas.app.webrtc.WebRtcManager;
import telvelia.vivocloudbi.app.BiApplication;
import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.ReportManager;

/**
 * BiApplication as a new process starts it (the process's singletons new), created once the
 * test's portal stand-in runs and the portal domain setting points at it; signIn goes through the
 * sign-in screen as a user does.
 */
public class StandInApp extends BiApplication {
    public static PortalStandIn standIn;

    @Override
    public void onCreate() {
        for (Class<?> singleton : new Class<?>[] { ReportManager.class, TunnelManager.class, UpgradeManager.class,
                WebRtcManager.class, StorageManager.class })
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        ReflectionHelpers.setStaticField(LoginActivity.class, "cachedUserName", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        try {
            standIn = PortalStandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppConstants.portalPort = 0;
        SharedPrefs.putString(this, AppConstants.PREFS_NAME, "portalDomain", "https://127.0.0.1:" + standIn.getPort());
        super.onCreate();
    }

    /** Runs the main looper until the condition holds, for 20 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        boolean holds = condition.getAsBoolean();
        while (!holds && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }

    /** A finger's tap at the view's centre on screen, dispatched to the window after laying out. */
    public static void tap(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the user name and password on the sign-in screen and presses LOG IN. */
    public static void submit(LoginActivity activity, String user, String password) {
        ((TextView) activity.findViewById(R.id.email)).setText(user);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.id_login_btn).performClick();
    }

    /**
     * Points the portal at the test's own stand-in and signs the account in through the dashboards'
     * repository, as the dashboard tests reach it; once the sign-in succeeds (message 8, status 0)
     * the manager reports to ui.
     */
    public static ReportManager signInToDashboards(PortalStandIn portal, String user, String password, Handler ui) throws InterruptedException {
        AppConstants.portalDomain = "https://127.0.0.1";
        AppConstants.portalPort = portal.getPort();
        ReportManager manager = ReportManager.getInstance(RuntimeEnvironment.getApplication());
        manager.reset();
        boolean[] signedIn = {false};
        manager.setHandler(new Handler(Looper.getMainLooper(), message -> signedIn[0] |= message.what == 8 && message.arg1 == 0));
        manager.stop();
        ((PortalWrapper) manager.getRepository()).login(user, password);
        waitFor(() -> signedIn[0]);
        manager.setHandler(ui);
        return manager;
    }

    /**
     * Signs in on the sign-in screen, accepts the service agreement, and waits until main opens
     * and the account's device list is stored.
     */
    public static void signIn(String user, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(activity, user, password);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && RuntimeEnvironment.getApplication().getSharedPreferences("device_list", 0)
                        .contains(AppConstants.DEVICE_LIST_ID + "@" + user));
    }
}
