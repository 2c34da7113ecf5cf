/*
 * Exposes the views of one drawer row as final public fields: the icon, the menu text, the row's
 * RelativeLayout, and its short and long dividers. A subclass passes the views it found and its
 * observed-field count to the protected constructor, which forwards root and count to
 * ViewDataBinding before storing each view.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of drawer_list_item_account (the drawer's account row); MenuItemBinding implements it.
 */
public abstract class BaseMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View longDivider;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View shortDivider;
    @NonNull
    public final TextView textMenu;

    /**
     * The two dividers share the type View, so their argument order must match the field order or
     * each divider is wired to the other's field.
     */
    protected BaseMenuItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, View longDivider,
            RelativeLayout rootLayout, View shortDivider, TextView textMenu) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.longDivider = longDivider;
        this.rootLayout = rootLayout;
        this.shortDivider = shortDivider;
        this.textMenu = textMenu;
    }
}
