/*
 * Holds the five views of the add / edit chart screen that callers may reach, plus the
 * ChartEditViewModel field. AddReportActivityBindingImpl finds these views by tag or id and passes
 * them up. It implements setViewModel by storing the model, setting its dirty bit and requesting a
 * rebind. getViewModel only returns what was stored, which is null before the first call.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import telvelia.vivocloudbi.app.ChartEditViewModel;

/**
 * Binding of add_report_activity (the add / edit chart screen); AddReportActivityBindingImpl
 * implements it.
 */
public abstract class AddReportActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final ImageView leftButtonImage;
    @NonNull
    public final ImageView nextDataSource;
    @NonNull
    public final TextView rightButtonText;

    @Bindable
    protected ChartEditViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     * AddReportActivityBindingImpl passes 10, one for each case in its onFieldChange.
     */
    protected AddReportActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar,
            ImageView indicatorImage, ImageView leftButtonImage, ImageView nextDataSource, TextView rightButtonText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.indicatorImage = indicatorImage;
        this.leftButtonImage = leftButtonImage;
        this.nextDataSource = nextDataSource;
        this.rightButtonText = rightButtonText;
    }

    public abstract void setViewModel(@Nullable ChartEditViewModel viewModel);

    @Nullable
    public ChartEditViewModel getViewModel() {
        return viewModel;
    }
}
