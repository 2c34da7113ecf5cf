/*
 * Declares the abstract binding for a camera settings layout. It exposes three panels, three icons
 * and two included bindings, and holds a Bindable CameraSettingsViewModel slot that a concrete
 * subclass fills through setViewModel.
 */
package app.ui.databinding;

public abstract class CameraSettingsBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout leftPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout centerPanel;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rightPanel;
    @androidx.annotation.NonNull
    public final android.widget.ImageView leftIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView centerIcon;
    @androidx.annotation.NonNull
    public final android.widget.ImageView rightIcon;
    @androidx.annotation.NonNull
    public final app.ui.databinding.ProgressLayoutBinding progressBinding;
    @androidx.annotation.NonNull
    public final app.ui.databinding.ToolbarLayoutBinding messageBinding;
    // variables
    @androidx.databinding.Bindable
    protected telvelia.mvaas.app.camerasettings.CameraSettingsViewModel mViewModel;

    protected CameraSettingsBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout actionServerLayout, android.widget.RelativeLayout leftPanel, android.widget.RelativeLayout centerPanel, android.widget.RelativeLayout rightPanel, android.view.View leftLine, android.view.View rightLine, android.widget.ImageView leftIcon, android.widget.ImageView centerIcon, android.widget.ImageView rightIcon, app.ui.databinding.ProgressLayoutBinding progressBinding, app.ui.databinding.ToolbarLayoutBinding messageBinding) {
        // The panels and icons are stored, while actionServerLayout, leftLine and rightLine are
        // accepted but not kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.progressBinding = progressBinding;
        // Registers each included binding as contained by this one, so it is tied to this parent
        // binding rather than standing alone.
        setContainedBinding(this.progressBinding);
        this.messageBinding = messageBinding;
        setContainedBinding(this.messageBinding);
    }
    /**
     * The only way to supply the view model from outside; mViewModel is protected and Bindable for
     * the subclass to fill.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable telvelia.mvaas.app.camerasettings.CameraSettingsViewModel viewModel);
}
