package telvelia.mvaas.app.account;

import android.app.Activity;

/**
 * The delete-account screen (DeleteAccountBinding).
 */
public class DeleteAccountActivity extends Activity {
}
