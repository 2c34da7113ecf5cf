package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of legend_value_6.xml, a layout that no screen of this app shows.
 */
public class LegendValue6Binding extends SimpleBinding {
    public LegendValue6Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
