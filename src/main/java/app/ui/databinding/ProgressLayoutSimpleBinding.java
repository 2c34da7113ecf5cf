/*
 * Gives the progress_layout_simple overlay a concrete ProgressLayoutBinding that overrides
 * nothing, so SimpleBinding's empty bind leaves its views untouched on each rebind.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of progress_layout_simple.xml, the included progress overlay.
 */
public class ProgressLayoutSimpleBinding extends ProgressLayoutBinding {
    public ProgressLayoutSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, since nothing here registers an observable.
        super(bindingComponent, root, 0);
    }
}
