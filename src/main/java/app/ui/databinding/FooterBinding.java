package app.ui.databinding;

import android.view.View;

/**
 * Type of an included message bar (message_layout_simple).
 */
public abstract class FooterBinding extends SimpleBinding {
    protected FooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
