package telvelia.mvaas.app;

import android.app.Activity;
import android.app.Dialog;

/**
 * The passcode dialog of the sign-in screen. This app has no passcode screen, so no dialog is made:
 * dialog stays null, and LoginActivity checks for that before it shows or dismisses it.
 */
public class PasswordDialogHelper {
    public interface Callback {
        /** The passcode was reset: sign-in carries on with the version check. */
        void onSessionReset();

        void onDialogDismissed();
    }

    public Dialog dialog;
    /** The time left on the passcode lock, in milliseconds. */
    public long lockTime;
    private Callback callback;
    private int orientation;

    public PasswordDialogHelper(Activity activity) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
