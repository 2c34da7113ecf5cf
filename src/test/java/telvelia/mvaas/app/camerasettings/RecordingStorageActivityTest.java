package telvelia.mvaas.app.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvelia.app.AppConstants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.CameraStandIn;
import telvelia.ivewer.app.CameraInfoStore;
import telvelia.mvaas.app.PortalFactory;
import telvelia.mvaas.app.PortalWrapper;
import telvelia.mvaas.app.TunnelManager;
import telvelia.mvaas.app.webrtc.WebRtcManager;
import telvelia.vivocloudbi.app.R;

/**
 * The SD card of a stored camera, read and formatted over its P2P port forward and over a WebRTC
 * data channel (jobs J18, J23, J24), and a camera that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingStorageActivityTest {
    private static final String CAMERAS = AppConstants.CAMERA_LIST_ID + "@ann@example.com";
    private final CameraStandIn p2pCamera = new CameraStandIn("0002D1000011", "FD9389", "root", "secret");
    private final CameraStandIn rtcCamera = new CameraStandIn("0002D1000012", "FD9389", "root", "secret");

    @After
    public void tearDown() {
        p2pCamera.stop();
        rtcCamera.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void save(Context context, String id, int port, String feature) {
        CameraInfoStore.saveCamera(context, "127.0.0.1", id, "root", "secret", "network_http_port='" + port + "'",
                CAMERAS, "ann@example.com", new String[] { feature }, null, "");
    }

    private static RecordingStorageActivity open(int layoutIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingStorageActivity.class)
                .putExtra("LayoutIndex", layoutIndex).putExtra("GroupName", CAMERAS);
        ActivityController<RecordingStorageActivity> controller = Robolectric.buildActivity(RecordingStorageActivity.class, intent);
        return controller.setup().get();
    }

    private static String text(RecordingStorageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void refreshAndFormat(CameraStandIn camera, int layoutIndex) throws Exception {
        camera.formatMillis = 300;
        final RecordingStorageActivity activity = open(layoutIndex);
        final TextView button = activity.findViewById(R.id.btn_refresh_format);
        assertEquals("REFRESH", button.getText().toString());
        button.performClick();
        waitFor(() -> "FORMAT".equals(button.getText().toString()));
        // 12000 of 30000 MB used (storage manager 1.0.12.0 counts in MB)
        assertEquals("Used 11.7 GB", text(activity, R.id.text_used));
        assertEquals("Available 17.6 GB", text(activity, R.id.text_available));
        assertEquals(399, ((ProgressBar) activity.findViewById(R.id.sd_card_usage)).getProgress());

        button.performClick();
        activity.findViewById(R.id.messageButton1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animation_layout).getVisibility());
        waitFor(() -> "Used 0.0 GB".equals(text(activity, R.id.text_used)));
        assertEquals("Available 29.3 GB", text(activity, R.id.text_available));
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.sd_card_usage)).getProgress());
        assertEquals("0", camera.params.get("usedspace"));
    }

    @Test
    public void sdCardOverP2PAndWebRtcAndUnreachable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Class<?> singleton : new Class<?>[] { TunnelManager.class, WebRtcManager.class, StorageManager.class })
            resetSingleton(singleton);
        PortalWrapper portal = new PortalWrapper(context);
        PortalFactory.getInstance().register(portal, PortalFactory.getInstance().create(context));
        p2pCamera.start();
        rtcCamera.start();
        save(context, p2pCamera.uid, p2pCamera.port(), "p2p");
        save(context, rtcCamera.uid, rtcCamera.port(), "webrtc");
        save(context, "0002D1000013", 80, "p2p");

        refreshAndFormat(p2pCamera, 0);

        // the host opens the camera's WebRTC session before its settings
        WebRtcManager rtc = TunnelManager.getInstance(context).getRtcManager();
        rtc.connect(rtcCamera.uid, false, "80", null);
        waitFor(() -> rtc.getState(rtcCamera.uid) == 2);
        refreshAndFormat(rtcCamera, 1);

        RecordingStorageActivity activity = open(2);
        activity.findViewById(R.id.btn_refresh_format).performClick();
        waitFor(() -> activity.findViewById(R.id.messageLayout).getVisibility() == View.VISIBLE);
        assertEquals("Failed to connect to device.", text(activity, R.id.messageContext));
    }
}
