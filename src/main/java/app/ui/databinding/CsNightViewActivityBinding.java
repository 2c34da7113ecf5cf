package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of cs_night_view_activity.xml, a layout that no screen of this app shows.
 */
public class CsNightViewActivityBinding extends SimpleBinding {
    public CsNightViewActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
