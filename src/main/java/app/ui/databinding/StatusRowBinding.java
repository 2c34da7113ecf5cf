/*
 * Declares the abstract binding for a row with title, subtitle and value TextViews, an ImageView
 * and a RelativeLayout container, and two bindable variables, an ItemModel and an
 * ObservableBoolean, which a concrete subclass sets through the abstract setters.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telvelia.app.model.ItemModel;

public abstract class StatusRowBinding extends ViewDataBinding {

    /**
     * Being an ObservableBoolean, visible can change its state without setVisible being called
     * again, unlike item, which only changes through setItem.
     */
    @Bindable
    protected ObservableBoolean visible;
    @Bindable
    protected ItemModel item;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Arguments are positional: the first TextView is the title, textView2 the subtitle and
     * textView3 the value.
     */
    protected StatusRowBinding(Object obj, View view, int i, TextView textView, RelativeLayout relativeLayout, ImageView imageView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.titleView = textView;
        this.container = relativeLayout;
        this.iconView = imageView;
        this.subtitleView = textView2;
        this.valueView = textView3;
    }

    public abstract void setItem(@Nullable ItemModel itemModel);

    public abstract void setVisible(@Nullable ObservableBoolean observableBoolean);
}
