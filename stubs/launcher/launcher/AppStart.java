package launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telvelia.app.AppConstants;
import com.telvelia.util.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.CameraStandIn;
import standin.PortalStandIn;
import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.BiApplication;

/**
 * The start command (README "Start"): the host's part of starting the app, with Robolectric as the
 * Android host. It starts the portal and camera stand-ins on 127.0.0.1, points the app's portal
 * setting at the portal stand-in, starts BiApplication and the launcher activity LoginActivity,
 * and writes the screen to target/start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.Host.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static final String ACCOUNT = "you@example.com";
    static final String PASSWORD = "password1";
    static final String PNG = "target/start.png";

    /** BiApplication, created once the stand-ins run and the settings point at them. */
    public static class Host extends BiApplication {
        @Override
        public void onCreate() {
            try {
                PortalStandIn portal = PortalStandIn.start();
                portal.addAccount(ACCOUNT, PASSWORD);
                CameraStandIn camera = new CameraStandIn("0002D1000001", "IP8160", "admin", PASSWORD).start();
                portal.addDevice(camera.uid, "Camera", ACCOUNT).password = PASSWORD;
                SharedPrefs.putString(this, AppConstants.PREFS_NAME, "portalDomain", "https://127.0.0.1:" + portal.getPort());
                System.out.println("portal stand-in at https://127.0.0.1:" + portal.getPort() + ", camera stand-in at http://127.0.0.1:"
                        + camera.port() + "; sign in as " + ACCOUNT + " / " + PASSWORD);
            } catch (Exception e) {
                throw new IllegalStateException("stand-ins did not start", e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + PNG);
    }
}
