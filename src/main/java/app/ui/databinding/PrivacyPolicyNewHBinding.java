package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of privacy_policy_new_h.xml, a layout that no screen of this app shows.
 */
public class PrivacyPolicyNewHBinding extends SimpleBinding {
    public PrivacyPolicyNewHBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
