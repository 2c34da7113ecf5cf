/*
 * Builds a form in code with one text field per settings key, each prefilled from AppConstants,
 * plus a debug check box and an OK button. Pressing OK writes every field back under its key in
 * AppConstants.PREFS_NAME, as an int for the port keys, and the check box under "debug". It then
 * hands off to PortalSettingsLauncher and closes. The fields array is filled in onCreate and read
 * in apply, and both index it by KEYS.
 */
package telvelia.mvaas.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telvelia.app.AppConstants;
import com.telvelia.app.PortalSettingsLauncher;
import com.telvelia.util.prefs.SharedPrefs;

/**
 * The "debugmode" screen: it edits the portal, log server and register settings that
 * PortalSettingsLauncher loads, then reopens the sign-in screen with them.
 */
public class DebugModeActivity extends Activity {
    /** The settings keys in AppConstants.PREFS_NAME; the ones ending in "Port" are numbers. */
    static final String[] KEYS = {"portalDomain", "portalPort", "logServerUrl", "registerIP", "registerPort", "registerV2IP", "registerV2Port"};

    /**
     * This array runs parallel to KEYS: fields[i] edits the setting KEYS[i].
     */
    private final EditText[] fields = new EditText[KEYS.length];
    private CheckBox debugBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These values must stay in the same order as KEYS, since entry i prefills fields[i].
        String[] values = {AppConstants.portalDomain, String.valueOf(AppConstants.portalPort), AppConstants.logServerUrl,
                AppConstants.registerIp, String.valueOf(AppConstants.registerPort), AppConstants.registerV2Ip,
                String.valueOf(AppConstants.registerV2Port)};
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(KEYS[i]);
            fields[i].setText(values[i]);
            // Port keys take digits only, so apply can store them as ints.
            if (KEYS[i].endsWith("Port")) {
                fields[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            layout.addView(fields[i]);
        }
        debugBox = new CheckBox(this);
        debugBox.setText("debug");
        debugBox.setChecked(AppConstants.debugMode);
        layout.addView(debugBox);

        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(v -> apply());
        layout.addView(apply);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    /** Saves the settings, then PortalSettingsLauncher loads them and opens sign-in. */
    private void apply() {
        for (int i = 0; i < KEYS.length; i++) {
            String value = fields[i].getText().toString().trim();
            if (KEYS[i].endsWith("Port")) {
                // An empty port field is saved as 0; for example, clearing portalPort stores 0.
                SharedPrefs.putInt(this, AppConstants.PREFS_NAME, KEYS[i], value.isEmpty() ? 0 : Integer.parseInt(value));
            } else {
                SharedPrefs.putString(this, AppConstants.PREFS_NAME, KEYS[i], value);
            }
        }
        SharedPrefs.putBoolean(this, AppConstants.PREFS_NAME, "debug", debugBox.isChecked());

        // This runs only after every key is written, so the launcher sees the new values.
        new PortalSettingsLauncher(this).openLoginScreen();
        finish();
    }
}
