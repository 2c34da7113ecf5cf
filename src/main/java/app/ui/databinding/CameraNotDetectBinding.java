package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of camera_not_detect.xml, a layout that no screen of this app shows.
 */
public class CameraNotDetectBinding extends SimpleBinding {
    public CameraNotDetectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
