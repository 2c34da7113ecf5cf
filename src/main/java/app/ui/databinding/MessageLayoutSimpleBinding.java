/*
 * Concrete FooterBinding for the message bar; it looks up no child views and observes nothing.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of message_layout_simple.xml, the included message bar.
 */
public class MessageLayoutSimpleBinding extends FooterBinding {
    public MessageLayoutSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of zero means no observable slots.
        super(bindingComponent, root, 0);
    }
}
