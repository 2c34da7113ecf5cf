/*
 * Shows the signed-in account and lets it log out. onCreate binds an AccountInfoViewModel and asks
 * the portal wrapper for the nickname. The view model is handed portalHandler, and a message on it
 * whose what is logoutRequestCode makes the wrapper log out. Portal replies arrive on
 * resultHandler, which is attached to the wrapper only from onResume to onPause. A reply with what
 * 14 sets the shown nickname, and a reply with what 7 and arg1 0 finishes the screen with a LOGOUT
 * result. A result for nicknameRequestCode replaces the shown nickname.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import app.ui.databinding.AccountInfoBiActivityBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import telvelia.mvaas.app.MVaaSAdapter;
import telvelia.mvaas.app.PortalService;
import telvelia.mvaas.app.SessionResult;

public final class AccountInfoBiActivity extends Activity {
    /**
     * Gives other classes read access to the two private request codes.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final int getLogoutRequestCode() {
            return AccountInfoBiActivity.logoutRequestCode;
        }

        public final int getNicknameRequestCode() {
            return AccountInfoBiActivity.nicknameRequestCode;
        }
    }

    /**
     * Fetched once in the constructor, so every handler and lifecycle method in this class talks
     * to the same wrapper instance.
     */
    private final PortalService portalWrapper;
    private final Handler portalHandler;
    public AccountInfoViewModel viewModel;
    /**
     * Used as a request code in onActivityResult; only a RESULT_OK result for this code changes
     * the nickname.
     */
    private static final int nicknameRequestCode = 10001;
    /**
     * Used here as a Handler message code, not as a request code. DashboardActivity starts this
     * screen with the same value, 10002.
     */
    private static final int logoutRequestCode = 10002;
    public static final Companion Companion = new Companion(null);

    public AccountInfoBiActivity() {
        MVaaSAdapter mVaaSAdapter = MVaaSAdapter.getAdapter(this);
        // Throws at once, naming the expression, if the adapter lookup returned null, rather than
        // failing later inside a handler.
        Intrinsics.checkNotNullExpressionValue(mVaaSAdapter, "MVaaSAdapter.getAdapter(this)");
        PortalService portalService = mVaaSAdapter.getPortalWrapper();
        Intrinsics.checkNotNullExpressionValue(portalService, "MVaaSAdapter.getAdapter(this).portalWrapper");
        this.portalWrapper = portalService;
        // This handler goes to AccountInfoViewModel. A message whose what equals logoutRequestCode
        // triggers the portal logout, and any other what is consumed and ignored.
        this.portalHandler = new Handler(new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public final boolean handleMessage(Message message) {
                if (message.what == AccountInfoBiActivity.logoutRequestCode) {
                    AccountInfoBiActivity.this.getPortalWrapper().logout(SessionResult.getLogoutCode());
                    return true;
                }
                return true;
            }
        });
        // Every branch returns true, so a message never falls through to Handler.handleMessage.
        // Codes other than 7 and 14 are dropped.
        this.resultHandler = new Handler(new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public final boolean handleMessage(Message message) {
                switch (message.what) {
                    case 7:
                        // The progress indicator is hidden on both success and failure.
                        AccountInfoBiActivity.this.getViewModel().getProgressVisibility().set(View.GONE);
                        // arg1 0 is the success case. The new Intent replaces the launch intent
                        // and carries LOGOUT=1002, which DashboardActivity reads for its request
                        // 10002 and then finishes too. Any other arg1 only hides the progress
                        // indicator and leaves the screen open.
                        if (message.arg1 == 0) {
                            AccountInfoBiActivity.this.setIntent(new Intent());
                            AccountInfoBiActivity.this.getIntent().putExtra("LOGOUT", 1002);
                            AccountInfoBiActivity.this.setResult(RESULT_OK, AccountInfoBiActivity.this.getIntent());
                            AccountInfoBiActivity.this.finish();
                            return true;
                        }
                        return true;
                    case 14:
                        ObservableField<String> shownNickname = AccountInfoBiActivity.this.getViewModel().getNickname();
                        Object obj = message.obj;
                        // An obj that is not a String, including null, is turned into null, so the
                        // cast below cannot throw and the shown nickname is cleared.
                        if (!(obj instanceof String)) {
                            obj = null;
                        }
                        shownNickname.set((String) obj);
                        AccountInfoBiActivity.this.getViewModel().getProgressVisibility().set(View.GONE);
                        return true;
                }
                return true;
            }
        });
    }

    public final PortalService getPortalWrapper() {
        return this.portalWrapper;
    }

    /**
     * Throws through Intrinsics if called before onCreate assigns viewModel, so both handlers
     * depend on onCreate having run. The throw null line is never reached, because the call above
     * it always throws.
     */
    public final AccountInfoViewModel getViewModel() {
        AccountInfoViewModel accountInfoViewModel = this.viewModel;
        if (accountInfoViewModel != null) {
            return accountInfoViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a saved nickname (RESULT_OK) replaces the one shown.
        if (requestCode == nicknameRequestCode && resultCode == RESULT_OK) {
            // With no data Intent the nickname becomes null, which clears the shown value instead
            // of keeping the old one.
            String nickname = data != null ? data.getStringExtra("Nickname") : null;
            AccountInfoViewModel accountInfoViewModel = this.viewModel;
            if (accountInfoViewModel != null) {
                accountInfoViewModel.getNickname().set(nickname);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountInfoBiActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.account_info_bi_activity);
        // The view model must exist before it is bound. The nickname request runs last, so results
        // arrive into fields that are already bound.
        this.viewModel = new AccountInfoViewModel(this, this.portalHandler);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        AccountInfoViewModel accountInfoViewModel = this.viewModel;
        if (accountInfoViewModel != null) {
            binding.setViewModel(accountInfoViewModel);
            this.portalWrapper.requestNickname();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        // Detaches resultHandler while the screen is not in the foreground; onResume attaches it
        // again.
        this.portalWrapper.setCallbackHandler(null);
    }

    /**
     * Has no initializer and is assigned in the constructor, so declaring it below the methods
     * changes nothing.
     */
    private Handler resultHandler;

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the handler is in place
        // for replies during the visible period.
        this.portalWrapper.setCallbackHandler(this.resultHandler);
    }
}
