/*
 * Holds the sign-in screen's views and fills them from an activity and three observables. Each
 * view is looked up once by id in the constructor. Each setter stores its argument and calls
 * invalidateAll. bind then attaches the activity's click handlers and handles each observable that
 * is set. For each one it registers the observable in its own slot (0 login state, 1 header
 * visibility, 2 login enabled) and copies its current value into the matching view. The three
 * slots match the count 3 passed to the superclass constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of login.xml, the sign-in screen. loginState is the visibility of the progress indicator.
 */
public class LoginBinding extends SimpleBinding {
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View headerView;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView signUpText;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final View messageLayout;
    @NonNull
    public final View messageIcon;
    @NonNull
    public final TextView messageTitle;
    @NonNull
    public final TextView messageContent;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button cancelButton;
    /**
     * Supplies every click handler wired in bind, through method references to its public methods.
     */
    @Nullable
    private LoginActivity activity;
    /**
     * Its int goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    @Nullable
    private ObservableInt loginState;
    /**
     * Visibility constant for headerView, under the same rule as loginState.
     */
    @Nullable
    private ObservableInt headerVisibility;
    /**
     * Enabled state of loginButton, the same button that receives the login click handler.
     */
    @Nullable
    private ObservableBoolean loginEnabled;

    /**
     * rootLayout is the root view itself rather than a child; every other field is found by id
     * under that root.
     */
    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        rootLayout = root;
        headerView = root.findViewById(R.id.loginbkgview);
        emailEdit = root.findViewById(R.id.email);
        passwordEdit = root.findViewById(R.id.password);
        loginButton = root.findViewById(R.id.id_login_btn);
        forgotPasswordText = root.findViewById(R.id.forgot_password);
        signUpText = root.findViewById(R.id.id_signup_btn);
        progress = root.findViewById(R.id.progress);
        errorLayout = root.findViewById(R.id.error_layout);
        errorText = root.findViewById(R.id.error_text);
        messageLayout = root.findViewById(R.id.messageLayout);
        messageIcon = root.findViewById(R.id.messageIcon);
        messageTitle = root.findViewById(R.id.messageTitle);
        messageContent = root.findViewById(R.id.messageContext);
        okButton = root.findViewById(R.id.messageButton1);
        cancelButton = root.findViewById(R.id.messageButton2);
    }

    public void setActivity(@Nullable LoginActivity activity) {
        this.activity = activity;
        invalidateAll();
    }

    @Nullable
    public LoginActivity getActivity() {
        return activity;
    }

    public void setLoginState(@Nullable ObservableInt loginState) {
        this.loginState = loginState;
        invalidateAll();
    }

    @Nullable
    public ObservableInt getLoginState() {
        return loginState;
    }

    public void setHeaderVisibility(@Nullable ObservableInt headerVisibility) {
        this.headerVisibility = headerVisibility;
        invalidateAll();
    }

    @Nullable
    public ObservableInt getHeaderVisibility() {
        return headerVisibility;
    }

    public void setLoginEnabled(@Nullable ObservableBoolean loginEnabled) {
        this.loginEnabled = loginEnabled;
        invalidateAll();
    }

    @Nullable
    public ObservableBoolean getLoginEnabled() {
        return loginEnabled;
    }

    @Override
    protected void bind(boolean all) {
        // The method references capture the activity present at this call. When activity is null
        // the block is skipped, so listeners from an earlier bind stay on the views.
        if (activity != null) {
            loginButton.setOnClickListener(activity::login);
            forgotPasswordText.setOnClickListener(activity::forgetPassword);
            signUpText.setOnClickListener(activity::signup);
            errorLayout.setOnClickListener(activity::hideWarning);
            messageLayout.setOnClickListener(activity::hideMessage);
            okButton.setOnClickListener(activity::messageButtonOK);
            cancelButton.setOnClickListener(activity::messageButtonCancel);
        }
        // Each observable is checked on its own, so a null one leaves its view as it was. Slot
        // numbers must stay distinct and below 3.
        if (loginState != null) {
            updateRegistration(0, loginState);
            progress.setVisibility(loginState.get());
        }
        if (headerVisibility != null) {
            updateRegistration(1, headerVisibility);
            headerView.setVisibility(headerVisibility.get());
        }
        if (loginEnabled != null) {
            updateRegistration(2, loginEnabled);
            // A disabled button gets no clicks, so this value gates the login handler attached
            // above.
            loginButton.setEnabled(loginEnabled.get());
        }
    }
}
