/*
 * Declares the views and view model of the account screen binding.
 * AccountInfoBiActivityBindingImpl finds the views and passes them up, and it implements
 * setViewModel by storing the model, marking it dirty and requesting a rebind. The two included
 * layouts are registered as contained bindings of this one.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import telvelia.vivocloudbi.app.AccountInfoViewModel;

/**
 * Binding of account_info_bi_activity (user name, nickname row, log out);
 * AccountInfoBiActivityBindingImpl implements it. The progress overlay and the message bar are
 * included layouts.
 */
public abstract class AccountInfoBiActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ProgressLayoutBinding progressBinding;
    @NonNull
    public final FooterBinding messageBinding;

    /**
     * Set only through the subclass's setViewModel. It is null until then, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected AccountInfoViewModel mViewModel;

    protected AccountInfoBiActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout actionBar, ImageView arrow,
            ProgressLayoutBinding progressBinding, FooterBinding messageBinding) {
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.arrow = arrow;
        this.progressBinding = progressBinding;
        // Registration alone does not cover everything. The subclass still invalidates and
        // executes each included binding and passes it the lifecycle owner itself.
        setContainedBinding(this.progressBinding);
        this.messageBinding = messageBinding;
        setContainedBinding(this.messageBinding);
    }

    public abstract void setViewModel(@Nullable AccountInfoViewModel viewModel);

    @Nullable
    public AccountInfoViewModel getViewModel() {
        return mViewModel;
    }
}
