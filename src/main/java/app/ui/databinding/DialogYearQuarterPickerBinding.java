/*
 * Connects the quarter picker layout to a YearQuarterDialog, which is set through setDialog rather
 * than setViewModel. setDialog stores it and calls invalidateAll. bind then hands both wheels to
 * the dialog's helpers, attaches dismissListener and confirmListener to cancel and confirm, and
 * copies the year and quarter observables, slots 0 and 1, into their labels.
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
import telvelia.vivocloudbi.app.YearQuarterDialog;

/**
 * Binding of dialog_year_quarter_picker.xml, the quarter picker: year and quarter wheels.
 */
public class DialogYearQuarterPickerBinding extends SimpleBinding {
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView quarterText;
    @NonNull
    public final NumberPicker yearPicker;
    @NonNull
    public final NumberPicker quarterPicker;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @Nullable
    private YearQuarterDialog dialog;

    public DialogYearQuarterPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, for year and quarter.
        super(bindingComponent, root, 2);
        yearText = root.findViewById(R.id.year);
        quarterText = root.findViewById(R.id.quarter);
        yearPicker = root.findViewById(R.id.year_picker);
        quarterPicker = root.findViewById(R.id.quarter_picker);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public void setDialog(@Nullable YearQuarterDialog dialog) {
        this.dialog = dialog;
        invalidateAll();
    }

    @Nullable
    public YearQuarterDialog getDialog() {
        return dialog;
    }

    @Override
    protected void bind(boolean all) {
        // A null dialog skips binding, leaving earlier listeners and text in place.
        if (dialog == null) {
            return;
        }
        // Both wheel helpers run on every bind regardless of the all flag, so they see each new
        // dialog.
        YearQuarterDialog.bindYearChange(yearPicker, dialog);
        YearQuarterDialog.bindQuarterChange(quarterPicker, dialog);
        // The cancel button is wired to the dialog's dismissListener.
        cancel.setOnClickListener(dialog.dismissListener);
        confirm.setOnClickListener(dialog.confirmListener);
        // Registering each observable before reading it ties the label to the same object whose
        // changes are observed.
        updateRegistration(0, dialog.year);
        yearText.setText(dialog.year.get());
        updateRegistration(1, dialog.quarter);
        quarterText.setText(dialog.quarter.get());
    }

    @NonNull
    public static DialogYearQuarterPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_year_quarter_picker, parent, attachToParent);
    }
}
