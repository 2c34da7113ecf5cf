/*
 * Shows one option: its label, a text colour applied through OptionItem.bindTextColor, and a check
 * icon whose visibility comes from the item. The item's fields are read directly rather than
 * observed, and the constructor passes a count of zero. A later change to the item therefore shows
 * only after bind runs again, for example after setItem.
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
 * Binding of report_item.xml, one choice of a chart setting with its check mark.
 */
public class ReportItemBinding extends SimpleBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView icon;
    @Nullable
    private OptionItem item;

    public ReportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        text = root.findViewById(R.id.text);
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
        // A null item skips bind and leaves the row as it was.
        if (item == null) {
            return;
        }
        text.setText(item.label);
        OptionItem.bindTextColor(text, item.textColor);
        // item.visibility goes straight to setVisibility, so it must be a View visibility
        // constant.
        icon.setVisibility(item.visibility);
    }

    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding registered for report_item, so that layout must map
        // to this class. parent may be null when attachToParent is false.
        return DataBindingUtil.inflate(inflater, R.layout.report_item, parent, attachToParent);
    }
}
