package telvelia.mvaas.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.telvelia.app.AppConstants;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.prefs.SharedPrefs;

import retrofit2.Call;
import retrofit2.Response;
import telvelia.mvaas.app.client.PortalClient;
import telvelia.mvaas.app.retrofit.response.AppVersionResponse;
import telvelia.mvaas.app.retrofit.response.CommonResponse;
import telvelia.vivocloudbi.app.R;

/**
 * The sign-in logic of LoginActivity. It checks the typed e-mail and password, signs in through
 * the portal service, asks the portal for the latest app version and for the service agreement,
 * and reports each result to its Callback.
 */
public class LoginViewModel {
    /** messageType of showStatus for a resend-activation result. */
    public static final int RESEND_RESULT = 0;

    public interface Callback {
        /** messageType -100 no network, 8 sign-in result, RESEND_RESULT resend-activation result. */
        void showStatus(int messageType, int statusCode);

        /** 1 when the portal has a newer version of the app, else 0. */
        void onUpdateCheck(int result);

        /** 0 when the service agreement is accepted, 1 when it is declined. */
        void onAccountAction(int status);

        void onLockState(boolean locked, long remainingTime);
    }

    /** The visibility of the progress indicator while a sign-in runs. */
    public final ObservableInt loginState = new ObservableInt(View.GONE);
    public final ObservableInt headerVisibility = new ObservableInt(View.VISIBLE);
    public final ObservableBoolean loginEnabled = new ObservableBoolean(true);

    private final Activity activity;
    private final Callback callback;
    private final PortalService portalService;
    private final PortalClient portalClient;
    private String userName = "";
    private String password = "";

    /** Message 8 is the sign-in result, 30 the agreement result, 0 the device list; arg1 is the status. */
    private final Handler portalHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 8) {
                setBusy(false);
                if (msg.arg1 == 0) {
                    // The account's devices go into the local stores before any camera screen
                    // opens; their reply, message 0, changes no screen.
                    portalService.loadDevices(password, false);
                    checkAppVersion();
                } else {
                    callback.showStatus(8, msg.arg1);
                }
            } else if (msg.what == 30) {
                if (msg.arg1 == 0) {
                    SharedPrefs.putBoolean(activity, AppConstants.PREFS_PRIVACY, "SERVICE_AGREEMENT", true);
                    callback.onAccountAction(0);
                } else {
                    callback.showStatus(8, msg.arg1);
                }
            }
        }
    };

    public LoginViewModel(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.portalService = MVaaSAdapter.getAdapter(activity).getPortalWrapper();
        this.portalClient = new PortalClient(activity);
    }

    /** Keeps the name and tells whether it is an e-mail address. */
    public boolean setUserName(String userName) {
        this.userName = userName;
        return Patterns.EMAIL_ADDRESS.matcher(userName).matches();
    }

    /** Keeps the password and tells whether it has 8 to 16 letters. */
    public boolean setPassword(String password) {
        this.password = password;
        return password.length() >= 8 && password.length() <= 16;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    private void setBusy(boolean busy) {
        loginState.set(busy ? View.VISIBLE : View.GONE);
        loginEnabled.set(!busy);
    }

    public void login() {
        if (!TabletUtils.isNetworkAvailable(activity)) {
            callback.showStatus(-100, -100);
            return;
        }
        setBusy(true);
        portalService.setCallbackHandler(portalHandler);
        portalService.login(userName, password);
    }

    /** A version that cannot be read or compared counts as up to date. */
    public void checkAppVersion() {
        portalClient.getAppVersion(new retrofit2.Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                AppVersionResponse reply = response.body();
                boolean newer = reply != null && reply.status == 0 && isNewer(reply.version, currentVersion());
                callback.onUpdateCheck(newer ? 1 : 0);
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                callback.onUpdateCheck(0);
            }
        });
    }

    private String currentVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Compares dotted numbers part by part: "1.0.10" is newer than "1.0.9". */
    static boolean isNewer(String latest, String current) {
        if (latest == null || current == null) {
            return false;
        }
        String[] a = latest.split("\\.");
        String[] b = current.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i]) : 0;
                int y = i < b.length ? Integer.parseInt(b[i]) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /** Accepting sends the agreement to the portal (message 30); declining is account action 1. */
    public void showServiceAgreement() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.Service_agreement)
                .setMessage(R.string.Service_agreement_text)
                .setPositiveButton(R.string.Agree, (dialog, which) -> {
                    portalService.setCallbackHandler(portalHandler);
                    portalService.requestAgreement("true",
                            String.valueOf(SharedPrefs.getBoolean(activity, AppConstants.PREFS_PRIVACY, "DIAGNOSTIC_ANALYSIS", false)),
                            String.valueOf(SharedPrefs.getBoolean(activity, AppConstants.PREFS_PRIVACY, "DATA_COLLECTION", false)));
                })
                .setNegativeButton(R.string.Disagree, (dialog, which) -> callback.onAccountAction(1))
                .setCancelable(false)
                .create().show();
    }

    /** Leaves the screen ready for another sign-in. */
    public void refreshLogin() {
        setBusy(false);
    }

    public void resendActivation() {
        portalClient.resendActivation(userName, new retrofit2.Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                callback.showStatus(RESEND_RESULT, response.body() != null ? response.body().status : 2000);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                callback.showStatus(RESEND_RESULT, 2000);
            }
        });
    }

    public String getErrorMessage(int statusCode) {
        return portalService.getErrorMessage(activity, statusCode);
    }
}
