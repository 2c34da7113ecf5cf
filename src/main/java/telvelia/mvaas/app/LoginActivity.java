/*
 * Runs the sign-in screen. onCreate restores stored credentials into LoginViewModel and binds the
 * layout. Then the "retry_login_error" extra, the network state and the stored cookie and token
 * decide the next step: show a status banner, wait for manual entry, log in at once, or start an
 * app version check. The view model answers through the Callback methods, and onUpdateCheck leads
 * to checkAgreementAndProceed, which either shows the service agreement or passes the launch
 * extras to LoginIntentHandler.openMain. showStatus fills one shared banner, and lastErrorCode,
 * set there, decides what the banner's OK button does.
 */
package telvelia.mvaas.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import app.ui.databinding.LoginBinding;

import com.telvelia.app.AppConstants;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.prefs.SharedPrefs;

import telvelia.ivewer.app.devicelist.DeviceListHelper;
import telvelia.vivocloudbi.app.R;

public class LoginActivity extends Activity implements View.OnTouchListener, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, LoginViewModel.Callback, PasswordDialogHelper.Callback {
    private LoginBinding binding;
    private View messageView;
    private View errorView;

    private LoginViewModel loginViewModel;
    private LoginIntentHandler intentHandler;

    /**
     * Starts at 0, which is neither the portrait nor the landscape constant, so the first
     * applyOrientation call always does the layout.
     */
    private int currentOrientation;
    private EditText emailField;
    private EditText passwordField;
    private PasswordDialogHelper passwordDialogHelper;
    /**
     * Empty unless restored from preferences; onCreate reads an empty cookie as no stored session
     * and stops there.
     */
    private String cookie = "";
    private String xCsrfToken = "";
    /**
     * Status code of the last banner shown; isActivationPending reads it so the OK button knows
     * whether to resend activation.
     */
    private int lastErrorCode;
    /**
     * Copied from the launch intent, 0 when the extra is absent; besides steering onCreate, it
     * decides whether a type 8 banner gets an OK button.
     */
    private int retryLoginError;
    /**
     * Static, so it is shared across instances and read by other classes through getUserName;
     * login overwrites it on every attempt that passes validation.
     */
    private static String cachedUserName;

    /**
     * Clears a field error after a delay; posted from login with a 3000 ms delay and also run
     * through hideWarning.
     */
    private class ClearErrorRunnable implements Runnable {
        public void run() {
            // Acts only while the error is still visible, so a late run after a touch or focus
            // change has already hidden it leaves the focused field's background alone.
            if (errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.INVISIBLE);
                emailField.setBackgroundResource(R.drawable.edittext_white_normal);
                passwordField.setBackgroundResource(R.drawable.edittext_white_normal);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Only the press starts the focus styling; move and release events pass without change.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            errorView.setVisibility(View.INVISIBLE);
            v.setBackgroundResource(R.drawable.edittext_white_focus);
        }
        // Returning false lets the EditText still handle the touch, so focus, cursor placement and
        // the keyboard work as usual.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Touching or focusing either field hides any field error, so one edit clears the warning
        // for both fields.
        if (hasFocus) {
            errorView.setVisibility(View.INVISIBLE);
            v.setBackgroundResource(R.drawable.edittext_white_focus);
        } else {
            v.setBackgroundResource(R.drawable.edittext_white_normal);
        }
    }

    private void checkAgreementAndProceed() {
        // The agreement is shown only when it has not been accepted and a "serverTime" login entry
        // is stored; otherwise sign-in goes straight on to the main screen.
        if (!SharedPrefs.getBoolean(this, AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT", false)
                && SharedPrefs.contains(this, AppConstants.PREFS_LOGIN, "serverTime")) {
             loginViewModel.showServiceAgreement();
            return;
        }

        // The launch extras may still hold "eventData" unless login or onActivityResult removed it
        // earlier.
        Bundle bundle = getIntent().getExtras();
        intentHandler.openMain(bundle);
    }

    private void openDebugMode() {
        Intent intent = new Intent();
        intent.setClass(this, DebugModeActivity.class);
        startActivity(intent);
    }

    /**
     * Reads from preferences only while the cache is null or empty, so after one successful read,
     * or after login sets the cache, the stored value is not read again.
     */
    public static String getUserName(Context activity) {
        if (cachedUserName == null || cachedUserName.isEmpty()) {
            String encodedUserName = SharedPrefs.getString(activity, AppConstants.PREFS_LOGIN, "user", "");
            cachedUserName = TabletUtils.decode(activity, encodedUserName);
        }
        return cachedUserName;
    }

    /**
     * Each value is read only when its key exists, so a missing key keeps the view model's default
     * or leaves cookie and xCsrfToken empty.
     */
    private void restoreSavedCredentials() {
        if (SharedPrefs.contains(this, AppConstants.PREFS_LOGIN, "user")) {
            String encodedUserName = SharedPrefs.getString(this, AppConstants.PREFS_LOGIN, "user", "");
            loginViewModel.setUserName(TabletUtils.decode(this, encodedUserName));
        }

        if (SharedPrefs.contains(this, AppConstants.PREFS_LOGIN, "password")) {
            String encodedPassword = SharedPrefs.getString(this, AppConstants.PREFS_LOGIN, "password", "");
            loginViewModel.setPassword(TabletUtils.decode(this, encodedPassword));
        }

        if (SharedPrefs.contains(this, AppConstants.PREFS_LOGIN, "cookie")) {
            String encodedCookie = SharedPrefs.getString(this, AppConstants.PREFS_LOGIN, "cookie", "");
            cookie = TabletUtils.decode(this, encodedCookie);
        }

        if (SharedPrefs.contains(this, AppConstants.PREFS_LOGIN, "xCsrfToken")) {
            String encodedToken = SharedPrefs.getString(this, AppConstants.PREFS_LOGIN, "xCsrfToken", "");
            xCsrfToken = TabletUtils.decode(this, encodedToken);
        }
    }

    /**
     * Must run after restoreSavedCredentials, because the fields are filled from the view model's
     * user name and password.
     */
    private void bindViews() {
        emailField = binding.emailEdit;
        passwordField = binding.passwordEdit;
        errorView = binding.errorLayout;
        messageView = binding.messageLayout;

        emailField.setText(loginViewModel.getUserName());
        passwordField.setText(loginViewModel.getPassword());

        emailField.setOnTouchListener(this);
        emailField.setOnFocusChangeListener(this);

        passwordField.setOnTouchListener(this);
        passwordField.setOnFocusChangeListener(this);
        passwordField.setOnEditorActionListener(this);
        passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        SpannableString forgotPasswordText = new SpannableString(getResources().getString(R.string.Forgot_password));
        // The span covers the whole string, from index 0 to its length, so the full link text is
        // underlined.
        forgotPasswordText.setSpan(new UnderlineSpan(), 0, forgotPasswordText.length(), 0);
        binding.forgotPasswordText.setText(forgotPasswordText);

        SpannableString signUpText = new SpannableString(getString(R.string.Sign_up));
        signUpText.setSpan(new UnderlineSpan(), 0, signUpText.length(), 0);
        binding.signUpText.setText(signUpText);

        // Lays out for the current configuration, which also passes the orientation to
        // passwordDialogHelper.
        applyOrientation(getResources().getConfiguration().orientation);
    }

    private boolean isActivationPending() {
        // Code 213 is the one showStatus labels as activation required with a RESEND button.
        return lastErrorCode == 213;
    }

    private void applyOrientation(int orientation) {
        // A repeated orientation is ignored, so rotating back and forth does no layout work unless
        // the value really changes.
        if (currentOrientation == orientation) {
            return;
        }
        currentOrientation = orientation;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emailField.getLayoutParams();
            // Margins are given in dp and converted to pixels; at a density of 2.0 the top margin
            // is 20 × 2 = 40 px.
            params.topMargin = (int) (20 * getResources().getDisplayMetrics().density);
            params.leftMargin = (int) (16 * getResources().getDisplayMetrics().density);
            params.rightMargin = (int) (16 * getResources().getDisplayMetrics().density);
            binding.rootLayout.setBackgroundResource(R.drawable.bg_portrait);
            binding.headerView.setVisibility(View.VISIBLE);
            loginViewModel.headerVisibility.set(View.VISIBLE);
        } else {
            // Tablets keep the header and the portrait margins in landscape; only the background
            // changes for them.
            if (!TabletUtils.isTablet(this)) {
                int screenWidth = TabletUtils.getScreenWidth(this);
                binding.headerView.setVisibility(View.GONE);
                loginViewModel.headerVisibility.set(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emailField.getLayoutParams();
                params.topMargin = (int) (32 * getResources().getDisplayMetrics().density);
                // With a screen width of 1920 px each side margin is 480 px, so the email field
                // fills the middle half.
                params.leftMargin = screenWidth / 4;
                params.rightMargin = screenWidth / 4;
            }
            binding.rootLayout.setBackgroundResource(R.drawable.bg_landscape);
        }

        // Keeps the password dialog in step with the screen orientation.
        passwordDialogHelper.setOrientation(orientation);
    }

    /**
     * Lets layouts bind an int drawable resource id to android:src on an ImageView.
     */
    @BindingAdapter("android:src")
    public static void setImageSrc(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentHandler = new LoginIntentHandler(this);
        loginViewModel = new LoginViewModel(this, this);
        binding = DataBindingUtil.setContentView(this, R.layout.login);
        binding.setActivity(this);
        // The layout observes the view model's observable fields directly, so later changes made
        // by the view model show up without calls from this class.
        binding.setLoginState(loginViewModel.loginState);
        binding.setHeaderVisibility(loginViewModel.headerVisibility);
        binding.setLoginEnabled(loginViewModel.loginEnabled);

        // Created before bindViews, because applyOrientation calls into passwordDialogHelper.
        passwordDialogHelper = new PasswordDialogHelper(this);
        passwordDialogHelper.setCallback(this);

        // Requested before bindViews reads the configuration orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        restoreSavedCredentials();
        bindViews();

        retryLoginError = getIntent().getIntExtra("retry_login_error", 0);

        // A value of -1000 skips the network and stored-session checks and goes straight to the
        // version check.
        if (retryLoginError != -1000) {
            
            if (retryLoginError != 0) {
                // Any other non-zero value is shown as a login failure banner with an OK button,
                // and nothing else runs.
                showStatus(8, retryLoginError);
                return;
            }
            
            if (!TabletUtils.isNetworkAvailable(this)) 
            {
                // The -100 type shows only the no-connection title, without buttons, so it hides
                // itself.
                showStatus(-100, -100);
                return;
            }
            
            // No stored cookie means there is no earlier session, so the screen waits for manual
            // entry.
            if(cookie.isEmpty())
            {
                return;
            }

            if(xCsrfToken.isEmpty())
            {
                // A cookie without a token triggers an immediate login; the null view keeps the
                // "eventData" extra.
                login(null);
                return;
            }
        }

        // Reached with both cookie and token stored, or with -1000; the result comes back through
        // onUpdateCheck.
        loginViewModel.checkAppVersion();
    }

    /**
     * Hidden buttons are GONE, and a GONE button counts as absent here.
     */
    private boolean hasNoButtons() {
        return binding.okButton.getVisibility() != View.VISIBLE
                && binding.cancelButton.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onSessionReset() {
        loginViewModel.checkAppVersion();
    }

    @Override
    public void onDialogDismissed() {
        // The dialog may not exist yet, so it is null-checked before dismissing.
        Dialog dialog = passwordDialogHelper.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showStatus(int messageType, int statusCode) {
        // Stored first so that the OK button and isActivationPending see the code of the banner on
        // screen.
        lastErrorCode = statusCode;

        String title = "";
        String content = "";
        String event = "";
        int iconResId = R.drawable.icon_warning;
        int okButton = 0;
        int cancelButton = 0;

        // The no-connection banner gets an opaque background; every other banner gets the same
        // colour with partial alpha.
        if (messageType == -100) {
            messageView.setBackgroundColor(0xFF212121);
            title = getString(R.string.No_internet_connection);
        } else {
            messageView.setBackgroundColor(0xE6212121);

            if (messageType == 8) {
                // A login failure gets an OK button only when the screen was opened with a retry
                // error; 213 sets its own buttons below.
                okButton = retryLoginError != 0 ? R.string.OK : 0;

                switch (statusCode) {
                    case 211:
                        title = getString(R.string.Failed_to_log_in);
                        content = getString(R.string.Email_account_or_password_is_incorrect);
                        event = "Authentication Fail";
                        break;
                    case 212:
                        title = getString(R.string.Failed_to_log_in);
                        content = getString(R.string.Email_account_does_not_exist);
                        event = "Username not found";
                        break;
                    case 213:
                        title = getString(R.string.Activation_required);
                        content = getString(R.string.Check_email_to_activate_your_account_or_resend_activation_email);
                        okButton = R.string.RESEND;
                        cancelButton = R.string.CANCEL;
                        event = "Account is inactive";
                        break;
                    // Cases 214 to 216 fall through on purpose: each sets the event only while it
                    // is still empty, then default sets the title and message. For 215, event
                    // starts empty, becomes "user add lock 30 minutes", case 216 keeps it, and
                    // default fills in the text.
                    case 214:
                        event = "user lock 24 hours";
                    case 215:
                        if (event.isEmpty()) {
                            event = "user add lock 30 minutes";
                        }
                    case 216:
                        if (event.isEmpty()) {
                            event = "user login lock 30 minutes";
                        }
                    default:
                        title = getString(R.string.Failed_to_log_in);
                        content = loginViewModel.getErrorMessage(statusCode);
                        break;
                }

                // Only codes that set an event are logged; plain default codes show the banner
                // without logging.
                if (!event.isEmpty()) {
                    TabletUtils.logEvent("Login", "status", event);
                }
            } else {
                // Other message types report resend-activation results, where 0 is the success
                // banner with a success icon.
                switch (statusCode) {
                    case 0:
                        iconResId = R.drawable.icon_success;
                        title = getString(R.string.Successful);
                        content = getString(R.string.Check_email_to_activate_your_account);
                        break;
                    case 119:
                        title = getString(R.string.Failed_to_send);
                        content = getString(R.string.Activation_email_cannot_be_resent_within_1_minute);
                        break;
                    case 114:
                        title = getString(R.string.Failed_to_send);
                        content = getString(R.string.Failed_to_send_email_Please_try_again_later);
                        break;
                    default:
                        title = getString(R.string.Failed_to_send);
                        content = loginViewModel.getErrorMessage(statusCode);
                        break;
                }
            }
        }

        binding.messageIcon.setBackgroundResource(iconResId);
        binding.messageTitle.setText(title);
        binding.messageContent.setText(content);

        // A zero resource id means no button, so the button is hidden instead of being given empty
        // text.
        binding.okButton.setVisibility(okButton == 0 ? View.GONE : View.VISIBLE);
        binding.cancelButton.setVisibility(cancelButton == 0 ? View.GONE : View.VISIBLE);
        if (okButton != 0) {
            binding.okButton.setText(okButton);
        }
        if (cancelButton != 0) {
            binding.cancelButton.setText(cancelButton);
        }

        messageView.setVisibility(View.VISIBLE);

        // Checked after the buttons are set. A banner without buttons hides itself after 2000 ms,
        // unless a banner with buttons has replaced it by then.
        if (hasNoButtons()) {
            messageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideMessage(messageView);
                }
            }, 2000);
        }
    }

    @Override
    public void onUpdateCheck(int result) {
        // Any result other than 1 goes straight on without a prompt.
        if (result == 1) {
            // The dialog cannot be cancelled; "Later" closes it and goes on with the sign-in.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.Update_Available))
                    .setMessage(getString(R.string.A_new_version_of_VIVOCloud_is_available))
                    .setPositiveButton(R.string.Update, (dialog, which) -> TabletUtils.openAppStore(this, "telvelia.ezconnect.app"))
                    .setNegativeButton(R.string.Later, (dialog, which) -> checkAgreementAndProceed())
                    .setCancelable(false)
                    .create().show();
        } else {
            checkAgreementAndProceed();
        }
    }

    @Override
    public void onAccountAction(int status) {
        // Status 0 opens the main screen without the launch extras; status 1 asks the view model
        // to log in again.
        if (status == 0) {
            intentHandler.openMain(null);
        } else if (status == 1) {
            loginViewModel.refreshLogin();
        }
    }

    @Override
    public void onLockState(boolean locked, long remainingTime) {
        // The remaining lock time is stored on the helper before the dialog is shown, so the
        // dialog can read it.
        passwordDialogHelper.lockTime = remainingTime;
        if (locked) {
            if (passwordDialogHelper.dialog != null) {
                passwordDialogHelper.dialog.show();
            }
        } else {
            // An unlocked state skips the agreement check and opens the main screen with the
            // launch extras.
            Bundle bundle = getIntent().getExtras();
            intentHandler.openMain(bundle);
        }
    }

    public void forgetPassword(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the forgot-password page in whatever app handles ACTION_VIEW for the URL.
        intent.setData(Uri.parse(AppConstants.WEB_URL + AppConstants.FORGOT_PASSWORD_PATH));
        startActivity(intent);
    }

    public void hideMessage(View view) {
        // A banner with buttons stays until one of them is pressed, so a delayed auto-hide cannot
        // close an activation prompt that replaced an older banner.
        if (hasNoButtons()) {
            messageView.setVisibility(View.GONE);
        }
    }

    public void hideWarning(View view) {
        // Routed through runOnUiThread so the views are changed on the UI thread whatever thread
        // calls this.
        runOnUiThread(new ClearErrorRunnable());
    }

    public void login(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first, so error text and banners are not covered.
        inputMethodManager.hideSoftInputFromWindow(this.emailField.getWindowToken(), 0);

        String username = this.emailField.getText().toString();
        String password = this.passwordField.getText().toString();

        // The debug keyword is checked before validation, in any letter case, so it never reaches
        // the email format check.
        if (username.equalsIgnoreCase("debugmode")) {
            openDebugMode();
            return;
        }

        // setUserName returns false for a rejected email; the field is marked and the error clears
        // after 3000 ms unless touch or focus clears it sooner.
        if (!loginViewModel.setUserName(username)) {
            errorView.setVisibility(View.VISIBLE);
            binding.errorText.setText(getString(R.string.Email_format_is_incorrect));
            emailField.setBackgroundResource(R.drawable.edittext_white_error);
            emailField.postDelayed(new ClearErrorRunnable(), 3000);
            return;
        }

        // The password is validated only after the email passed; the message tells the user to
        // keep it within 8 to 16 characters.
        if (!loginViewModel.setPassword(password)) {
            errorView.setVisibility(View.VISIBLE);
            binding.errorText.setText(getString(R.string.Limit_your_password_length_within_8_16_letters));
            passwordField.setBackgroundResource(R.drawable.edittext_white_error);
            passwordField.postDelayed(new ClearErrorRunnable(), 3000);
            return;
        }

        // Cached before the request, so getUserName returns the name just typed while the login is
        // still running.
        cachedUserName = username;

        // Only a tap on the login button drops "eventData"; login(null) from onCreate or the
        // keyboard keeps it for openMain.
        if (binding.loginButton.equals(view)) {
            getIntent().removeExtra("eventData");
        }

        loginViewModel.login();
    }

    public void messageButtonCancel(View view) {
        // Closes the banner with no other effect, as the banner's Cancel action.
        messageView.setVisibility(View.GONE);
    }

    public void messageButtonOK(View view) {
        messageView.setVisibility(View.GONE);
        // OK resends activation only when the banner on screen came from code 213; otherwise it
        // just closes.
        if (isActivationPending()) {
            loginViewModel.resendActivation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            Bundle extras;
            if (requestCode == 0) {
                if (data != null && (extras = data.getExtras()) != null) {
                    boolean exitApp = extras.getBoolean("EXIT_APP");
                    int logoutType = extras.getInt("LOGOUT");
                    String username = extras.getString("USER_MAIL", "");
                    String password = extras.getString("USER_PW", "");
                    // EXIT_APP takes priority over the logout type and closes this screen.
                    if (exitApp) {
                        finish();
                    } else if (logoutType == 1002) {
                        emailField.setText("");
                        passwordField.setText("");
                        loginViewModel.setUserName("");
                        loginViewModel.setPassword("");

                        SharedPrefs.putString(this, AppConstants.PREFS_LOGIN, "PASSCODE", "");
                        SharedPrefs.putBoolean(this, AppConstants.PREFS_LOGIN, "FINGERPRINT", false);

                        me.leolin.shortcutbadger.ShortcutBadger.removeCount(this);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(AppConstants.NOTIFICATION_ID);

                        DeviceListHelper.setInstance(null);
                    } else {
                        // Any other result refills the fields from USER_MAIL and USER_PW, which
                        // default to empty strings.
                        emailField.setText(username);
                        passwordField.setText(password);
                    }
                    // Removed for every handled request-0 result, so a later openMain does not get
                    // the same event again.
                    getIntent().removeExtra("eventData");
                }
            } else if (requestCode == 1001) {
                // A result for request 1001 shows the service agreement again.
                loginViewModel.showServiceAgreement();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is handled here instead of recreating the activity, and applyOrientation skips
        // unchanged values.
        applyOrientation(newConfig.orientation);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        // The KeyEvent is used only for IME_NULL, the case where a hardware Enter key sends the
        // action.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (actionId == EditorInfo.IME_NULL && e.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            login(null);
            // Returning true consumes the action, so the keyboard does not run its own default
            // handling as well.
            return true;
        }
        return false;
    }

    public void signup(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the sign-up page through ACTION_VIEW, the same way forgetPassword opens its page.
        intent.setData(Uri.parse(AppConstants.WEB_URL + AppConstants.SIGN_UP_PATH));
        startActivity(intent);
    }
}
