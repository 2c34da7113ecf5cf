package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of add_wifi_camera.xml, a layout that no screen of this app shows.
 */
public class AddWifiCameraBinding extends SimpleBinding {
    public AddWifiCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
