/*
 * Binds the rename dialog to a RenameDialogController with its own two-bit dirty mask, read and
 * written under this. setViewModel and invalidateAll set bit 2 and request a rebind, and a change
 * to the registered nameText sets bit 1. executeBindings takes and clears the mask and wires the
 * text watcher and both buttons only when bit 2 was set. Then, on every pass, it registers
 * nameText in slot 0 and writes its value to the input.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.RenameDialogController;

/**
 * Binding of dialog_rename_dashboard.xml: the name field, cancel and save. Bit 1 of the dirty
 * flags is the name text, bit 2 the view model.
 */
public class DialogRenameDashboardBinding extends RenameDashboardBinding {
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final Button saveButton;
    /**
     * Starts at 2 so the first pass wires the controller.
     */
    private int dirtyFlags = 2;

    public DialogRenameDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1, (RelativeLayout) root, (EditText) root.findViewById(R.id.nickname_edit));
        cancelButton = root.findViewById(R.id.cancel);
        saveButton = root.findViewById(R.id.confirm);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RenameDialogController viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending text bit alongside the model bit.
            dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment may drop bit 1, which is harmless because every pass with a
            // controller reapplies the text.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 55) {
            setViewModel((RenameDialogController) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any field change is treated as a name change, since slot 0 is the only one registered.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        int flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        RenameDialogController viewModel = mViewModel;
        // The flags are cleared even without a controller; setViewModel sets bit 2 again when one
        // arrives.
        if (viewModel == null) {
            return;
        }
        if ((flags & 2) != 0) {
            // The text watcher is added once per view model, before the first text is set.
            RenameDialogController.bindTextChangeListener(nameInput, viewModel);
            cancelButton.setOnClickListener(viewModel.cancelClick);
            saveButton.setOnClickListener(viewModel.saveClick);
        }
        ObservableField<String> nameText = viewModel.nameText;
        updateRegistration(0, nameText);
        // Skips the text that the watcher has just copied from the field, so typing is not reset.
        TextViewBindingAdapter.setText(nameInput, nameText.get());
    }
}
