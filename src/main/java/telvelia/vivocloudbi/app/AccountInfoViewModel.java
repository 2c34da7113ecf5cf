/*
 * Holds the account screen's bindable state and handles its two clicks. The user name is read once
 * from LoginActivity when the model is built. A logout click shows progress and then posts a
 * message to the supplied Handler. A nickname click opens NicknameActivity for a result.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import telvelia.mvaas.app.LoginActivity;
import telvelia.mvaas.app.account.NicknameActivity;

/**
 * View model for the account screen. The three observable fields are created once here and bound
 * from the layout, so only their values change afterwards.
 */
public final class AccountInfoViewModel {
    private final Activity activity;
    private final Handler handler;

    private ObservableField<String> userName;
    private ObservableField<String> nickname;
    private ObservableInt progressVisibility;

    public AccountInfoViewModel(Activity activity, Handler callback) {
        this.activity = activity;
        this.handler = callback;

        this.userName = new ObservableField<>("");
        this.nickname = new ObservableField<>("");
        // Progress starts out visible, so whatever hides it has to set it to another value once
        // the screen is ready.
        this.progressVisibility = new ObservableInt(View.VISIBLE);

        // This runs only in the constructor, so a user name that changes later is not picked up
        // until a new model is built.
        this.userName.set(LoginActivity.getUserName(this.activity));
    }

    public final void onLogoutClick(@NonNull View view) {
        getProgressVisibility().set(View.VISIBLE);

        // The Handler may be null; in that case a logout click only shows progress and sends no
        // message.
        if (handler != null) {
            handler.sendEmptyMessage(AccountInfoBiActivity.Companion.getLogoutRequestCode());
        }

    }

    public final void onNicknameClick(@NonNull View view) {
        Intent intent = new Intent();
        // The current nickname goes along under the "Nickname" extra, so the next screen can start
        // from it.
        intent.putExtra("Nickname", nickname.get());
        intent.setClass(activity, NicknameActivity.class);
        // Android delivers the result to this activity's onActivityResult under the nickname
        // request code, and that code is how the reply is told apart.
        activity.startActivityForResult(intent, AccountInfoBiActivity.Companion.getNicknameRequestCode());
    }

    @NonNull
    public final ObservableField<String> getUserName() {
        return userName;
    }


    @NonNull
    public final ObservableField<String> getNickname() {
        return nickname;
    }


    @NonNull
    public final ObservableInt getProgressVisibility() {
        return progressVisibility;
    }

}
