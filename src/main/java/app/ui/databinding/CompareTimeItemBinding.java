/*
 * Shows one OptionItem as a compare-list row: its label in the item's text colour, its subtitle as
 * the period value, and a check icon with the visibility the item gives. setItem stores the item
 * and requests a full rebind, and bind copies those fields across.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.OptionItem;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of compare_time_item.xml, one compare option with its period and check mark.
 */
public class CompareTimeItemBinding extends SimpleBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView value;
    @NonNull
    public final ImageView icon;
    @Nullable
    private OptionItem item;

    public CompareTimeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots: bind registers nothing, so the row changes only when setItem or
        // another full rebind runs, not when the item's fields change on their own.
        super(bindingComponent, root, 0);
        text = root.findViewById(R.id.text);
        value = root.findViewById(R.id.value);
        icon = root.findViewById(R.id.icon);
    }

    public void setItem(@Nullable OptionItem item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public OptionItem getItem() {
        return item;
    }

    @Override
    protected void bind(boolean all) {
        // A null item leaves the row showing whatever it last held, which matters when a recycled
        // row receives no item.
        if (item == null) {
            return;
        }
        text.setText(item.label);
        OptionItem.bindTextColor(text, item.textColor);
        icon.setVisibility(item.visibility);
        value.setText(item.subtitle);
    }

    /**
     * DataBindingUtil inflates compare_time_item; the return works only if the library maps that
     * layout to this class.
     */
    @NonNull
    public static CompareTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.compare_time_item, parent, attachToParent);
    }
}
