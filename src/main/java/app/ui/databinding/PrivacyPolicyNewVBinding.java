package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of privacy_policy_new_v.xml, a layout that no screen of this app shows.
 */
public class PrivacyPolicyNewVBinding extends SimpleBinding {
    public PrivacyPolicyNewVBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
