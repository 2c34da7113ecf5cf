/*
 * Signs in through StandInApp's real sign-in screen, with three cameras of the account at the
 * portal server. One is reached by p2p, one by webrtc, and one has no camera running at port 80.
 * For each running camera, refreshAndFormat opens RecordingStorageActivity, refreshes the SD card
 * figures, formats the card, and waits until both screen and camera show it empty. The third
 * camera must end with the connect failure message.
 */
package telvelia.mvaas.app.camerasettings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvelia.app.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.CameraStandIn;
import standin.PortalStandIn;
import telvelia.mvaas.app.StandInApp;
import telvelia.vivocloudbi.app.R;

/**
 * The SD card of a stored camera, read and formatted over its P2P port forward and over a WebRTC
 * data channel, and a camera that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class RecordingStorageActivityTest {
    private static final String USER = "ann@example.com";
    private static final String CAMERAS = AppConstants.CAMERA_LIST_ID + "@" + USER;
    private final CameraStandIn p2pCamera = new CameraStandIn("0002D1000011", "FD9389", "root", "secret");
    private final CameraStandIn rtcCamera = new CameraStandIn("0002D1000012", "FD9389", "root", "secret");

    @After
    public void tearDown() {
        p2pCamera.stop();
        rtcCamera.stop();
        // The server was started by StandInApp.onCreate, so it is stopped here as well.
        StandInApp.standIn.stop();
    }

    /** A camera of the account at the portal, its HTTP port that of its stand-in. */
    private static void add(String id, String name, int port, String protocol) {
        PortalStandIn.Device device = StandInApp.standIn.addDevice(id, name, USER);
        device.userName = "root";
        device.password = "secret";
        device.httpPort = port;
        // Each camera lists a single protocol, which the test uses to pick its path.
        device.protocols = new String[] { protocol };
    }

    private static RecordingStorageActivity open(int layoutIndex) {
        // The test opens indices 0, 1 and 2 in the order the cameras were added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingStorageActivity.class)
                .putExtra("LayoutIndex", layoutIndex).putExtra("GroupName", CAMERAS);
        ActivityController<RecordingStorageActivity> controller = Robolectric.buildActivity(RecordingStorageActivity.class, intent);
        return controller.setup().get();
    }

    private static String text(RecordingStorageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void refreshAndFormat(CameraStandIn camera, int layoutIndex, long formatMillis) throws Exception {
        // The format takes 6000 ms for the p2p camera and 300 ms for the webrtc one, both within
        // waitFor's 20 s.
        camera.formatMillis = formatMillis;
        final RecordingStorageActivity activity = open(layoutIndex);
        final TextView button = activity.findViewById(R.id.btn_refresh_format);
        assertEquals("REFRESH", button.getText().toString());
        button.performClick();
        StandInApp.waitFor(() -> "FORMAT".equals(button.getText().toString()));
        // 12000 of 30000 MB used (storage manager 1.0.12.0 counts in MB)
        assertEquals("Used 11.7 GB", text(activity, R.id.text_used));
        // Available is 30000 minus 12000 MB, that is 18000 / 1024 = 17.58, shown as 17.6 GB; used
        // is 12000 / 1024 = 11.72, shown as 11.7.
        assertEquals("Available 17.6 GB", text(activity, R.id.text_available));
        assertEquals(399, ((ProgressBar) activity.findViewById(R.id.sd_card_usage)).getProgress());

        // The button now reads FORMAT and opens a confirmation, whose first message button starts
        // the format.
        button.performClick();
        activity.findViewById(R.id.messageButton1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animation_layout).getVisibility());
        assertEquals(activity.getString(R.string.Formatting_your_SD_card), text(activity, R.id.format_info));
        // the camera takes the format at once; the screen shows it done when its progress reaches 1000
        StandInApp.waitFor(() -> activity.getString(R.string.Format_completed).equals(text(activity, R.id.format_info)));
        // The camera already reports usedspace 0 when the screen says completed.
        assertEquals("0", camera.params.get("usedspace"));
        StandInApp.waitFor(() -> "Used 0.0 GB".equals(text(activity, R.id.text_used)));
        // After the format the whole 30000 MB is free: 30000 / 1024 = 29.3 GB.
        assertEquals("Available 29.3 GB", text(activity, R.id.text_available));
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.sd_card_usage)).getProgress());
        assertEquals("0", camera.params.get("usedspace"));
    }

    @Test
    public void sdCardOverP2PAndWebRtcAndUnreachable() throws Exception {
        StandInApp.standIn.addAccount(USER, "password1");
        p2pCamera.start();
        rtcCamera.start();
        add(p2pCamera.uid, "Lobby", p2pCamera.port(), "p2p");
        add(rtcCamera.uid, "Office", rtcCamera.port(), "webrtc");
        add("0002D1000013", "Yard", 80, "p2p");
        StandInApp.signIn(USER, "password1");

        // Each call opens its own activity, so the two cameras do not share screen state.
        refreshAndFormat(p2pCamera, 0, 6000);
        refreshAndFormat(rtcCamera, 1, 300);

        RecordingStorageActivity activity = open(2);
        activity.findViewById(R.id.btn_refresh_format).performClick();
        // With nothing answering, the message layout appears instead of the FORMAT label.
        StandInApp.waitFor(() -> activity.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE);
        assertEquals("Failed to connect to device.", text(activity, R.id.messageContext));
    }
}
