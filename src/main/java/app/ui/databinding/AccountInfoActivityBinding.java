package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of account_info_activity.xml, a layout that no screen of this app shows.
 */
public class AccountInfoActivityBinding extends SimpleBinding {
    public AccountInfoActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
