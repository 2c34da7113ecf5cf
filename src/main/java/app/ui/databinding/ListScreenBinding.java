/*
 * Abstract base binding for a list screen. It exposes nine views as public final fields and holds
 * a Bindable DeviceViewModel slot. A concrete subclass, such as DeviceListBinding, supplies the
 * views from its mapped slots and implements setViewModel.
 */
package app.ui.databinding;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.Button backButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @androidx.annotation.NonNull
    public final android.widget.TextView emptyText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout headerLayout;
    @androidx.annotation.NonNull
    public final android.widget.Button refreshButton;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout messageLayout;
    // variables
    @androidx.databinding.Bindable
    protected com.telvelia.app.DeviceViewModel mViewModel;

    /**
     * Takes thirteen views in a fixed order that the subclass constructor must follow. actionBar,
     * emptyMsg, messageTitle and title are accepted but not kept; the subclass keeps its own title
     * view where it needs one.
     */
    protected ListScreenBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout actionBar, android.widget.Button backButton, android.widget.RelativeLayout rootLayout, android.widget.TextView emptyMsg, androidx.recyclerview.widget.RecyclerView listView, android.widget.TextView emptyText, android.widget.TextView messageTitle, android.widget.RelativeLayout contentLayout, android.widget.LinearLayout footerLayout, android.widget.RelativeLayout headerLayout, android.widget.TextView title, android.widget.Button refreshButton, android.widget.RelativeLayout messageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.refreshButton = refreshButton;
        this.messageLayout = messageLayout;
    }
    /**
     * DeviceListBinding's version stores the model, sets its dirty bit, reports id 55 and
     * schedules a rebind.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.telvelia.app.DeviceViewModel ViewModel);
}
