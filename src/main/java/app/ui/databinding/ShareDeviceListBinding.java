package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of share_device_list.xml, a layout that no screen of this app shows.
 */
public class ShareDeviceListBinding extends SimpleBinding {
    public ShareDeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
