/*
 * Declares the typed view handles and the view-model slot for the dashboard list layout, leaving
 * all binding logic to a subclass. The subclass locates the six views and passes them, with its
 * observable slot count, to the constructor. Its setViewModel fills viewModel, which getViewModel
 * then reads back.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import telvelia.vivocloudbi.app.RenameDialogController;

/**
 * Binding of dashboard_list_activity (the swipe list of dashboards with its progress overlay and
 * error bar); DashboardListActivityBindingImpl implements it.
 */
public abstract class DashboardListActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final RelativeLayout warningLayout;
    @NonNull
    public final SwipeRecyclerView dashboardList;
    @NonNull
    public final ImageView warningImage;
    @NonNull
    public final TextView warningText;

    /**
     * Written only by the subclass setter, which also marks the model dirty and notifies variable
     * id 55; the getter returns null until then.
     */
    @Bindable
    protected RenameDialogController viewModel;

    protected DashboardListActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar, ImageView cancelButton,
            RelativeLayout warningLayout, SwipeRecyclerView dashboardList, ImageView warningImage, TextView warningText) {
        // localFieldCount must cover every observable slot id the subclass registers; the shown
        // subclass passes 3.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.cancelButton = cancelButton;
        this.warningLayout = warningLayout;
        this.dashboardList = dashboardList;
        this.warningImage = warningImage;
        this.warningText = warningText;
    }

    public abstract void setViewModel(@Nullable RenameDialogController viewModel);

    @Nullable
    public RenameDialogController getViewModel() {
        return viewModel;
    }
}
