package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of device_search_item.xml, a layout that no screen of this app shows.
 */
public class DeviceSearchItemBinding extends SimpleBinding {
    public DeviceSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
