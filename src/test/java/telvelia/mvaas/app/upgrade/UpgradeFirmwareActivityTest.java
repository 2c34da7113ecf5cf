/*
 * Drives the firmware upgrade screen in Robolectric against a PortalStandIn account holding two
 * CameraStandIn devices of one model, for which the portal offers a newer firmware image. setUp
 * starts each camera and registers it at the portal with its credentials, model and local HTTP
 * port, and only then signs in, so the sign-in loads both devices. tearDown releases each camera's
 * port mapping before stopping the portal and the cameras. Each test opens the screen, and waitFor
 * then pumps the main looper while background work reaches the cameras; the checks read camera
 * params, the UpgradeManager and the list rows.
 */
package telvelia.mvaas.app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.PortalStandIn;
import telvelia.mvaas.app.StandInApp;
import telvelia.mvaas.app.TunnelManager;
import telvelia.vivocloudbi.app.R;

/**
 * The firmware upgrade screen: the portal's upgrade list, each camera reached through its
 * forwarded port, asked its version, given the firmware domain, upgraded on confirm and polled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UpgradeFirmwareActivityTest {
    private static final String USER = "ann@example.com";
    private static final String FIRMWARE = "https://localhost/firmware/FD9389-0200a.pkg";

    /**
     * Both cameras start on FD9389-0100a, the version the hall still reports after only the lobby
     * is upgraded, and their credentials match the ones registered at the portal in setUp.
     */
    private final CameraStandIn lobby = new CameraStandIn("0002D1000171", "FD9389", "root", "secret");
    private final CameraStandIn hall = new CameraStandIn("0002D1000172", "FD9389", "root", "secret");
    private PortalStandIn portalStandIn;
    private Context context;
    private UpgradeFirmwareActivity activity;

    @Before
    public void setUp() throws Exception {
        portalStandIn = StandInApp.standIn;
        portalStandIn.addAccount(USER, "password1");
        // The model's entry pairs the offered version name with its image URL; both cameras have
        // this model, so both are listed for upgrade.
        portalStandIn.firmware.put("FD9389", new String[] {"FD9389-0200a", FIRMWARE});
        for (CameraStandIn camera : new CameraStandIn[] {lobby, hall}) {
            camera.upgradeMillis = 500;
            // Installing this URL makes the camera report FD9389-0200a; a camera with no entry
            // keeps its old version, which the failure test arranges for the hall.
            camera.firmwareImages.put(FIRMWARE, "FD9389-0200a");
            camera.start();
            PortalStandIn.Device device = portalStandIn.addDevice(camera.uid, camera == lobby ? "Lobby" : "Hall", USER);
            device.userName = "root";
            device.password = "secret";
            device.httpPort = camera.port();
            device.model = "FD9389";
        }
        context = RuntimeEnvironment.getApplication();
        // Signing in after both devices are registered lets the sign-in load them.
        StandInApp.signIn(USER, "password1");
    }

    @After
    public void tearDown() {
        // the tunnels close with their cameras
        TunnelManager.getInstance(context).getPortMapper().release(lobby.uid);
        TunnelManager.getInstance(context).getPortMapper().release(hall.uid);
        portalStandIn.stop();
        lobby.stop();
        hall.stop();
    }

    /** Runs the main looper until the condition holds (the upgrade polls come every 10 s). */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round moves the main looper's clock by 50 ms and
        // sleeps 20 ms so the camera and tunnel threads can run, so one 10 s poll interval takes
        // 200 rounds, about 4 s of real sleep.
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.list_view);
    }

    private String rowText(int position, int id) {
        return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Opens the screen and waits for both cameras, their firmware domain set. */
    private void open() throws InterruptedException {
        activity = Robolectric.buildActivity(UpgradeFirmwareActivity.class).setup().get();
        // Waiting for the domain on both cameras as well as for the two rows means the screen's
        // setup has reached every camera before any test taps.
        waitFor(() -> list().getChildCount() == 2
                && "https://localhost".equals(lobby.params.get("system_fwdomainurl"))
                && "https://localhost".equals(hall.params.get("system_fwdomainurl")));
        assertEquals("Lobby", rowText(0, R.id.title));
        assertEquals("Hall", rowText(1, R.id.title));
    }

    /** Taps the view and lets the binding redraw. */
    private static void tap(View view) {
        view.performClick();
        // idle runs the main-looper tasks that the click posted, so bound visibilities and texts
        // are current when they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The upgrade buttons only open the guide page; btn_remove on that page goes ahead, while
     * btn_cancel closes it with nothing started, as the first test shows.
     */
    private void confirm(int button) {
        tap(activity.findViewById(button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_page).getVisibility());
        tap(activity.findViewById(R.id.btn_remove));
        assertEquals(View.GONE, activity.findViewById(R.id.guide_page).getVisibility());
    }

    @Test
    public void upgradesOneThenAllUntilTheListIsEmpty() throws Exception {
        open();

        TextView count = activity.findViewById(R.id.count);
        // The first tap selects the lobby and shows a count of 1, the second deselects it and
        // hides the count, and the third selects it again for the single upgrade.
        tap(list().getChildAt(0));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1", count.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        tap(list().getChildAt(0));
        assertEquals(View.GONE, count.getVisibility());
        tap(list().getChildAt(0));
        tap(activity.findViewById(R.id.btn_upgrade));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel).getVisibility());
        tap(activity.findViewById(R.id.btn_cancel));
        assertEquals(View.GONE, activity.findViewById(R.id.guide_page).getVisibility());
        assertEquals(0, UpgradeManager.getInstance(context).countUpgrading());
        confirm(R.id.btn_upgrade);
        // Only the lobby was upgraded, so its row leaves the list while the hall keeps its old
        // version and moves to position 0.
        waitFor(() -> list().getChildCount() == 1);
        assertEquals("FD9389-0200a", lobby.params.get("system_info_firmwareversion"));
        assertEquals("FD9389-0100a", hall.params.get("system_info_firmwareversion"));
        assertEquals("Hall", rowText(0, R.id.title));

        confirm(R.id.btn_upgrade_all);
        waitFor(() -> list().getChildCount() == 0);
        assertEquals("FD9389-0200a", hall.params.get("system_info_firmwareversion"));
        assertTrue(UpgradeManager.getInstance(context).getUpgrades().isEmpty());
    }

    @Test
    public void cameraNotStoredHereIsListedByItsId() throws Exception {
        // added at the portal after the sign-in loaded the devices, so it has no stored layout info
        portalStandIn.addDevice("0002D1000173", "Yard", USER).model = "FD9389";
        activity = Robolectric.buildActivity(UpgradeFirmwareActivity.class).setup().get();
        waitFor(() -> list().getChildCount() == 3 && "https://localhost".equals(hall.params.get("system_fwdomainurl")));
        // The portal name Yard is not used here: the row's title is the device id.
        assertEquals("0002D1000173", rowText(2, R.id.title));
    }

    @Test
    public void cameraLeftOnTheOldVersionEndsFailed() throws Exception {
        // With no image entry the hall cannot install the firmware, while the lobby still can.
        hall.firmwareImages.clear();
        open();

        confirm(R.id.btn_upgrade_all);
        // Waits for the lobby's row to leave and for the manager to report state 4 for the hall,
        // whose row stays with a status text ending in Failed.
        waitFor(() -> list().getChildCount() == 1 && UpgradeManager.getInstance(context).getUpgradeState(hall.uid) == 4);
        assertEquals("FD9389-0200a", lobby.params.get("system_info_firmwareversion"));
        assertEquals("FD9389-0100a", hall.params.get("system_info_firmwareversion"));
        assertTrue(rowText(0, R.id.text).endsWith("Failed"));
    }
}
