package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of camera_settings.xml, a layout that no screen of this app shows.
 */
public class CameraSettingsBinding2 extends SimpleBinding {
    public CameraSettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
