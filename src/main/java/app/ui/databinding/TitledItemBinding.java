/*
 * Abstract base binding for a titled list item. It exposes a title, a root layout, an icon and a
 * value text, and holds a Bindable ItemModel slot filled through setItem.
 */
package app.ui.databinding;

public abstract class TitledItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;
    // variables
    @androidx.databinding.Bindable
    protected com.telvelia.app.item.ItemModel mItem;

    /**
     * The argument order must match the subclass call.
     */
    protected TitledItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView titleText, android.widget.RelativeLayout rootLayout, android.widget.ImageView iconView, android.widget.TextView valueText, android.widget.TextView titleText2) {
        // titleText2 is accepted but not stored; the four other views go to their fields in
        // argument order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.valueText = valueText;
    }
    /**
     * The only public way to set the item; the concrete subclass stores it in mItem.
     */
    public abstract void setItem(@androidx.annotation.Nullable com.telvelia.app.item.ItemModel item);
}
