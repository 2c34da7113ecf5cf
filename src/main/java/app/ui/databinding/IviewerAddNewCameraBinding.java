package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of ivewer_add_new_camera.xml, a layout that no screen of this app shows.
 */
public class IviewerAddNewCameraBinding extends SimpleBinding {
    public IviewerAddNewCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
