/*
 * Connects the year picker layout to a YearPickerDialog. setViewModel stores the dialog and calls
 * invalidateAll. bind then hands the wheel to the dialog's value-change helper, attaches cancel
 * and confirm, and copies the registered yearText observable, slot 0, into the year label.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.R;
import telvelia.vivocloudbi.app.YearPickerDialog;

/**
 * Binding of dialog_year_picker.xml, the year picker.
 */
public class DialogYearPickerBinding extends SimpleBinding {
    @NonNull
    public final TextView yearText;
    @NonNull
    public final NumberPicker yearPicker;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @Nullable
    private YearPickerDialog viewModel;

    public DialogYearPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, for yearText.
        super(bindingComponent, root, 1);
        yearText = root.findViewById(R.id.year);
        yearPicker = root.findViewById(R.id.year_picker);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public void setViewModel(@Nullable YearPickerDialog viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public YearPickerDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // Without a dialog no view is changed.
        if (viewModel == null) {
            return;
        }
        // Unlike the month picker, this helper runs on every bind, whatever the all flag.
        YearPickerDialog.bindValueChange(yearPicker, viewModel);
        cancel.setOnClickListener(viewModel.cancelClick);
        confirm.setOnClickListener(viewModel.confirmClick);
        // Registration comes first, so changes to yearText after this pass are seen; the label is
        // then set from its current value.
        updateRegistration(0, viewModel.yearText);
        yearText.setText(viewModel.yearText.get());
    }

    @NonNull
    public static DialogYearPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_year_picker, parent, attachToParent);
    }
}
