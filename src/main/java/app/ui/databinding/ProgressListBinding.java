package app.ui.databinding;

/**
 * Abstract base for a list screen with a back button, an action button and an upgrade view model.
 */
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
     * BtnBack becomes backButton, BtnReady iconView, GuidePage rootLayout, content contentLayout,
     * removeBtn actionButton and title titleText. The argument order must match the subclass call.
     */
    protected ProgressListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout ActionBar, android.widget.Button BtnBack, android.widget.ImageView BtnReady, android.widget.RelativeLayout GuidePage, android.widget.ProgressBar PbLoading, android.widget.RelativeLayout content, androidx.recyclerview.widget.RecyclerView listView, android.widget.Button removeBtn, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = (android.widget.Button) BtnBack;
        this.iconView = (android.widget.ImageView) BtnReady;
        this.rootLayout = (android.widget.RelativeLayout) GuidePage;
        this.contentLayout = (android.widget.RelativeLayout) content;
        this.listView = (androidx.recyclerview.widget.RecyclerView) listView;
        this.actionButton = (android.widget.Button) removeBtn;
        this.titleText = (android.widget.TextView) title;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable telvelia.mvaas.app.upgrade.UpgradeViewModel ViewModel);
}
