/*
 * Abstract base binding for an upgrade list screen. It exposes seven views as public final fields
 * and a Bindable UpgradeViewModel slot that a concrete subclass fills.
 */
package app.ui.databinding;

public abstract class ProgressListBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.Button backButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    // variables
    @androidx.databinding.Bindable
    protected telvelia.mvaas.app.upgrade.UpgradeViewModel mViewModel;

    /**
     * The argument order must match the subclass call.
     */
    protected ProgressListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout actionBar, android.widget.Button backButton, android.widget.ImageView iconView, android.widget.RelativeLayout rootLayout, android.widget.ProgressBar loadingBar, android.widget.RelativeLayout contentLayout, androidx.recyclerview.widget.RecyclerView listView, android.widget.Button actionButton, android.widget.TextView titleText) {
        // Only seven of the nine views are stored; actionBar and loadingBar are accepted but kept
        // in no field of this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }
    /**
     * The only public way to supply the view model; mViewModel is protected and Bindable so the
     * subclass can set it and notify observers.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable telvelia.mvaas.app.upgrade.UpgradeViewModel viewModel);
}
