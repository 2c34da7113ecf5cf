/*
 * Declares the abstract binding for a layout with a password EditText and two nested bindings, a
 * ProgressLayoutBinding header and a FooterBinding footer, plus a bindable DeleteAccountActivity
 * variable whose setter a concrete subclass supplies.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import telvelia.mvaas.app.account.DeleteAccountActivity;

public abstract class DeleteAccountBinding extends ViewDataBinding {

    @Bindable
    protected DeleteAccountActivity activity;
    @NonNull
    public final FooterBinding footerBinding;
    @NonNull
    public final ProgressLayoutBinding headerBinding;
    @NonNull
    public final EditText passwordField;

    protected DeleteAccountBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, ProgressLayoutBinding progressLayoutBinding, EditText editText, FooterBinding footerBinding2) {
        super(obj, view, i);
        this.headerBinding = progressLayoutBinding;
        // Makes this binding the container of the nested header binding, so the two bindings are
        // tied together; footerBinding is registered the same way after it is stored.
        setContainedBinding(this.headerBinding);
        this.passwordField = editText;
        this.footerBinding = footerBinding2;
        setContainedBinding(this.footerBinding);
    }

    public abstract void setActivity(@Nullable DeleteAccountActivity deleteAccountActivity);
}
