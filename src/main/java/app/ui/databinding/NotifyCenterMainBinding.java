package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of notify_center_main.xml, a layout that no screen of this app shows.
 */
public class NotifyCenterMainBinding extends SimpleBinding {
    public NotifyCenterMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
