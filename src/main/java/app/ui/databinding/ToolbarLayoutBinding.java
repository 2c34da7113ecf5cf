package app.ui.databinding;

import android.view.View;

/**
 * Type of an included tool bar; no layout of this app has one.
 */
public abstract class ToolbarLayoutBinding extends SimpleBinding {
    protected ToolbarLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
