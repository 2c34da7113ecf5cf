/*
 * Declares the abstract binding for a row layout that exposes its ImageView, label TextView and
 * RelativeLayout container as final fields, stored by the constructor after obj, view and i go to
 * ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final RelativeLayout rowContainer;

    protected IconRowBinding(Object obj, View view, int i, ImageView imageView, View view2, RelativeLayout relativeLayout, View view3, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.rowContainer = relativeLayout;
        this.labelView = textView;
    }
}
