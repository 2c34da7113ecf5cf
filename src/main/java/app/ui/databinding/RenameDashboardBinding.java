/*
 * Abstract binding for the rename dialog layout. It exposes the root and the name input, holds a
 * Bindable RenameDialogController slot, and provides static inflate methods that build the
 * concrete binding from dialog_rename_dashboard.
 */
package app.ui.databinding;

import telvelia.vivocloudbi.app.R;

public abstract class RenameDashboardBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout root;
    @androidx.annotation.NonNull
    public final android.widget.EditText nameInput;
    // variables
    @androidx.databinding.Bindable
    protected telvelia.vivocloudbi.app.RenameDialogController mViewModel;

    protected RenameDashboardBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout root, android.widget.EditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.nameInput = nameInput;
    }
    public abstract void setViewModel(@androidx.annotation.Nullable telvelia.vivocloudbi.app.RenameDialogController viewModel);
    /**
     * Delegates to the four-argument overload with the default binding component from
     * DataBindingUtil.
     */
    @androidx.annotation.NonNull
    public static RenameDashboardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overload that takes an explicit binding component; both inflate methods end here.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static RenameDashboardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates the fixed dialog layout and returns its generated binding,
        // which is cast to this type.
        return (RenameDashboardBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rename_dashboard, parent, attachToParent, bindingComponent);
    }
}
