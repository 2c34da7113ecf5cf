/*
 * Gives typed access to a legend row's three views: the colour mark, the label and the value. A
 * subclass passes the views it found and its observed-field count to the protected constructor,
 * which forwards root and count to ViewDataBinding and keeps the views in final fields.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of legend_value_7 (a legend row: colour mark, label, value); LegendItemBinding implements it.
 */
public abstract class BaseLegendItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView legend;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView value;

    /**
     * Two of the three views are TextViews, so a caller that swaps text and value still compiles
     * but fills the wrong view.
     */
    protected BaseLegendItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView legend, TextView text, TextView value) {
        super(bindingComponent, root, localFieldCount);
        this.legend = legend;
        this.text = text;
        this.value = value;
    }
}
