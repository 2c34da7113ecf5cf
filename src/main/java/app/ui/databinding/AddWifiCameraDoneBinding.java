package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of add_wifi_camera_done.xml, a layout that no screen of this app shows.
 */
public class AddWifiCameraDoneBinding extends SimpleBinding {
    public AddWifiCameraDoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
