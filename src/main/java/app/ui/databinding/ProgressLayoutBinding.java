package app.ui.databinding;

import android.view.View;

/**
 * Type of an included progress overlay (progress_layout_simple, progress_layout).
 */
public abstract class ProgressLayoutBinding extends SimpleBinding {
    protected ProgressLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
