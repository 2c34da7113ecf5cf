package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of add_p2p_page.xml, a layout that no screen of this app shows.
 */
public class AddP2pPageBinding extends SimpleBinding {
    public AddP2pPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
