package telvelia.mvaas.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import telvelia.vivocloudbi.app.DashboardActivity;

/**
 * Opens the main screen after sign-in. Its result comes back to LoginActivity.onActivityResult
 * as request code 0.
 */
public class LoginIntentHandler {
    private final Activity activity;

    public LoginIntentHandler(Activity activity) {
        this.activity = activity;
    }

    /** extras are the ones the sign-in screen was opened with, or null. */
    public void openMain(Bundle extras) {
        Intent intent = new Intent(activity, DashboardActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, 0);
    }
}
