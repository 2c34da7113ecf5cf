/*
 * Connects the confirmation dialog layout to a ConfirmDialog. The constructor finds the title, the
 * message and both buttons, and setViewModel stores the dialog and calls invalidateAll. bind then
 * attaches cancelClick and confirmClick and copies the title and message observables into their
 * text views, registering them in slots 0 and 1.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.ConfirmDialog;

/**
 * Binding of dialog_delete.xml, the confirmation dialog: title, message, cancel and confirm.
 */
public class DialogDeleteBinding extends SimpleBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @Nullable
    private ConfirmDialog viewModel;

    public DialogDeleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, one each for title and message.
        super(bindingComponent, root, 2);
        title = root.findViewById(R.id.title);
        // The message view carries the id text in the layout.
        message = root.findViewById(R.id.text);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public void setViewModel(@Nullable ConfirmDialog viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public ConfirmDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // A null dialog leaves every view as it was, including listeners from an earlier dialog.
        if (viewModel == null) {
            return;
        }
        cancel.setOnClickListener(viewModel.cancelClick);
        confirm.setOnClickListener(viewModel.confirmClick);
        // Slot 0 follows title; a new dialog moves the slot's registration to that dialog's field.
        updateRegistration(0, viewModel.title);
        title.setText(viewModel.title.get());
        updateRegistration(1, viewModel.message);
        message.setText(viewModel.message.get());
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete, parent, attachToParent);
    }
}
