/*
 * Exposes the dashboard screen's views: the action bar and its buttons, the date arrows, the page
 * ViewPager, the error and message panels, and a DrawerLayout. The drawer holds three included
 * rows, two IconRowBinding and one BaseMenuItemBinding. Those rows are bindings themselves, so the
 * constructor registers each one as contained right after storing it. A subclass supplies all the
 * views and implements setViewModel; this class only holds the DashboardViewModel field and reads
 * it back.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import telvelia.vivocloudbi.app.DashboardViewModel;

/**
 * Binding of dashboard_activity (the dashboard pages, date bar, error panel and the drawer with
 * its three included rows); DashboardActivityBindingImpl implements it.
 */
public abstract class DashboardActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final ImageView addReportButton;
    @NonNull
    public final ImageView btnMenu;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView dashboardEdit;
    @NonNull
    public final RelativeLayout statusView;
    /**
     * An included row's binding, not a view; the row's own views are reached through this field.
     */
    @NonNull
    public final IconRowBinding extraDrawerItem;
    @NonNull
    public final BaseMenuItemBinding accountItem;
    @NonNull
    public final DrawerLayout contentView;
    @NonNull
    public final IconRowBinding drawerItem;
    @NonNull
    public final ImageView nextDateButton;
    @NonNull
    public final ImageView previousDateButton;
    @NonNull
    public final LinearLayout layoutOops;
    @NonNull
    public final RelativeLayout menuIconView;
    @NonNull
    public final Button hidePanelButton;
    @NonNull
    public final RelativeLayout panelLayout;
    @NonNull
    public final TextView chartTitleText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final ImageView warningImage;
    @NonNull
    public final LinearLayout hideMessageButton;
    @NonNull
    public final TextView errorMessageText;
    @NonNull
    public final TextView messageText;

    /**
     * Protected so the subclass's setViewModel can store it; getViewModel returns it, and it is
     * null until then.
     */
    @Bindable
    protected DashboardViewModel mViewModel;

    /**
     * Views arrive in field order, and several share a type, so a swapped pair of arguments still
     * compiles but binds the wrong view.
     */
    protected DashboardActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar,
            ImageView addReportButton, ImageView btnMenu, RelativeLayout contentLayout, ImageView dashboardEdit,
            RelativeLayout statusView, IconRowBinding extraDrawerItem, BaseMenuItemBinding accountItem, DrawerLayout contentView,
            IconRowBinding drawerItem, ImageView nextDateButton, ImageView previousDateButton, LinearLayout layoutOops,
            RelativeLayout menuIconView, Button hidePanelButton, RelativeLayout panelLayout, TextView chartTitleText,
            ViewPager viewPager, ImageView warningImage, LinearLayout hideMessageButton, TextView errorMessageText,
            TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.addReportButton = addReportButton;
        this.btnMenu = btnMenu;
        this.contentLayout = contentLayout;
        this.dashboardEdit = dashboardEdit;
        this.statusView = statusView;
        this.extraDrawerItem = extraDrawerItem;
        // setContainedBinding marks the included binding as part of this one, so the library
        // routes that row's pending bindings through this parent. It reads the field, so the
        // assignment on the line before has to come first.
        setContainedBinding(this.extraDrawerItem);
        this.accountItem = accountItem;
        // The account row is registered the same way, right after its field is set.
        setContainedBinding(this.accountItem);
        this.contentView = contentView;
        this.drawerItem = drawerItem;
        // The second IconRowBinding row is registered the same way, right after its field is set.
        setContainedBinding(this.drawerItem);
        this.nextDateButton = nextDateButton;
        this.previousDateButton = previousDateButton;
        this.layoutOops = layoutOops;
        this.menuIconView = menuIconView;
        this.hidePanelButton = hidePanelButton;
        this.panelLayout = panelLayout;
        this.chartTitleText = chartTitleText;
        this.viewPager = viewPager;
        this.warningImage = warningImage;
        this.hideMessageButton = hideMessageButton;
        this.errorMessageText = errorMessageText;
        this.messageText = messageText;
    }

    /**
     * Abstract, so the subclass decides how the model reaches mViewModel and the views.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    @Nullable
    public DashboardViewModel getViewModel() {
        return mViewModel;
    }
}
