/*
 * Checks that the video export screen writes a clip of the picked span from the camera to the DCIM
 * folder, keeps a finished result for the next opening, and leaves no file when an export is
 * cancelled. setUp starts a CameraStandIn, gives StandInApp's portal an account that holds that
 * device, and signs in. open() builds the screen from an intent naming the device, channel and
 * start time, and bind() flushes data binding. Progress is read from the VIDEO_EXPORT int in the
 * app prefs: -1 means nothing is saved, and 1 is reached when an export finishes.
 */
package com.telvelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telvelia.util.prefs.SharedPrefs;
import com.telvelia.view.ScrollTimePickerDelegate2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.CameraStandIn;
import telvelia.mvaas.app.StandInApp;
import telvelia.vivocloudbi.app.R;

/**
 * Video export: VideoExportActivity exports a clip from the camera stand-in to the album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VideoExportActivityTest {
    private CameraStandIn camera;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        camera = new CameraStandIn("NVR1", "NVR-8", "admin", "secret").start();
        StandInApp.standIn.addAccount("ann@example.com", "password1");
        StandInApp.standIn.addDevice("NVR1", "Recorder", "ann@example.com").password = "secret";
        StandInApp.signIn("ann@example.com", "password1");
    }

    @After
    public void tearDown() {
        camera.stop();
        StandInApp.standIn.stop();
    }

    /**
     * Time is a start time in epoch milliseconds; 0 reopens the screen without one.
     */
    private static VideoExportActivity open(long time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoExportActivity.class)
                .putExtra("UID", "NVR1").putExtra("Time", time).putExtra("NamePrefix", "NVR1").putExtra("Channel", 1);
        VideoExportActivity activity = Robolectric.buildActivity(VideoExportActivity.class, intent).setup().get();
        bind(activity);
        return activity;
    }

    private static void bind(VideoExportActivity activity) {
        // Flushes pending data binding through the binding found from the ok button, so the status
        // texts are current before they are read.
        DataBindingUtil.findBinding(activity.findViewById(R.id.ok)).executePendingBindings();
    }

    /**
     * Returns -1 when the key is absent; the test waits for 1 after an export and expects -1 after
     * a dismiss or a cancel.
     */
    private int savedState() {
        return SharedPrefs.getInt(app, AppConstants.PREFS_NAME, "VIDEO_EXPORT", -1);
    }

    private static File[] album() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // listFiles returns null when the folder does not exist yet, which counts here as an empty
        // album.
        return files == null ? new File[0] : files;
    }

    @Test
    public void exportsThePickedSpanKeepsDoneAndCancelsAnother() throws Exception {
        // Opens one hour back; the picker is then set to half an hour back in whole seconds, and
        // the span bar to 60.
        VideoExportActivity activity = open(System.currentTimeMillis() - 3600000);
        Date start = new Date(System.currentTimeMillis() / 1000 * 1000 - 1800000);
        ((ScrollTimePickerDelegate2) activity.findViewById(R.id.datepicker)).selectTime(start);
        ((SeekBar) activity.findViewById(R.id.seek)).setProgress(60);
        activity.findViewById(R.id.export).performClick();
        StandInApp.waitFor(() -> savedState() == 1);

        SimpleDateFormat name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        // Expected name: the prefix, then the start and the start plus 60 s as yyyyMMddHHmmss,
        // then a one- or two-digit suffix and .mp4. A progress of 60 is therefore read as a
        // 60-second span.
        String prefix = "NVR1_" + name.format(start) + "_" + name.format(new Date(start.getTime() + 60000)) + "_";
        assertEquals(1, album().length);
        assertTrue(album()[0].getName(), album()[0].getName().matches(prefix + "\\d{1,2}\\.mp4"));
        // The file size must equal 60 seconds times the bytes per second of clip that the camera
        // sends.
        assertEquals(60 * camera.clipBytesPerSecond, album()[0].length());

        // Reopened with no start time, the screen shows the saved result.
        VideoExportActivity reopened = open(0);
        assertTrue(reopened.findViewById(R.id.status_title).isShown());
        assertEquals(app.getString(R.string.Completed), ((TextView) reopened.findViewById(R.id.status_title)).getText().toString());
        reopened.findViewById(R.id.ok).performClick();
        // Pressing ok on a finished result clears the saved state back to -1.
        assertEquals(-1, savedState());

        // A second export, cancelled from its status, leaves no file.
        VideoExportActivity second = open(System.currentTimeMillis() - 3600000);
        second.findViewById(R.id.export).performClick();
        bind(second);
        // While an export runs, the ok button reads CANCEL.
        assertEquals(app.getString(R.string.CANCEL), ((TextView) second.findViewById(R.id.ok)).getText().toString());
        second.findViewById(R.id.ok).performClick();
        bind(second);
        assertTrue(second.findViewById(R.id.message_title).isShown());
        assertEquals(app.getString(R.string.Cancel_video_export), ((TextView) second.findViewById(R.id.message_title)).getText().toString());
        // Confirming the cancel clears the state at once, before the clip has arrived.
        second.findViewById(R.id.cancel).performClick();
        assertEquals(-1, savedState());
        // The clip still arrives, and its result, reaching the main thread after the cancel,
        // drops it.
        for (int i = 0; i < 400 && album().length < 2; i++)
            Thread.sleep(10);
        // The late clip lands as a second file, checked after polling up to 400 times at 10 ms
        // each.
        assertEquals(2, album().length);
        // waitFor then lets the late result reach the main thread, where it deletes that file and
        // leaves only the first export.
        StandInApp.waitFor(() -> album().length == 1);
        assertEquals(-1, savedState());
    }
}
