package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of settings_privacy_policy_activity.xml, a layout that no screen of this app shows.
 */
public class SettingsPrivacyPolicyActivityBinding extends SimpleBinding {
    public SettingsPrivacyPolicyActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
