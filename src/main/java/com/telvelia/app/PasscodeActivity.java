package com.telvelia.app;

import android.app.Activity;

/**
 * The passcode screen (PasscodeBinding).
 */
public class PasscodeActivity extends Activity {
}
