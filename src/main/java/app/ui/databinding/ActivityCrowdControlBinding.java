package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_crowd_control.xml, a layout that no screen of this app shows.
 */
public class ActivityCrowdControlBinding extends SimpleBinding {
    public ActivityCrowdControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
