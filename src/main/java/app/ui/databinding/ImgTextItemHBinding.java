package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of img_text_item_h.xml, a layout that no screen of this app shows.
 */
public class ImgTextItemHBinding extends SimpleBinding {
    public ImgTextItemHBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
