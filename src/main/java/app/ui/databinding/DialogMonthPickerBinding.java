/*
 * Connects the month picker layout to a MonthYearDialog. The constructor finds six views, and
 * setViewModel stores the dialog and calls invalidateAll, after which bind pushes the dialog's
 * state into the views. Two texts and two visibilities are observables in slots 0 to 3. The two
 * visibility values decide whether the year wheel or the month grid shows, while clicks on the
 * year and month texts go to showPickerClick and showGridClick.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.MonthYearDialog;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of dialog_month_picker.xml, the month picker: the year wheel or the grid of months.
 */
public class DialogMonthPickerBinding extends SimpleBinding {
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final NumberPicker yearPicker;
    @NonNull
    public final GridView monthGrid;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @Nullable
    private MonthYearDialog viewModel;

    public DialogMonthPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: year text, month text, picker visibility and grid visibility, in that order.
        super(bindingComponent, root, 4);
        yearText = root.findViewById(R.id.year);
        monthText = root.findViewById(R.id.month);
        yearPicker = root.findViewById(R.id.year_picker);
        monthGrid = root.findViewById(R.id.grid);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public void setViewModel(@Nullable MonthYearDialog viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public MonthYearDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        if (viewModel == null) {
            return;
        }
        // The wheel and grid helpers run only on a bind with all set; the listeners and values
        // below are reapplied on every pass.
        if (all) {
            MonthYearDialog.bindYearChange(yearPicker, viewModel);
            MonthYearDialog.bindGridItems(monthGrid, viewModel);
        }
        // Click listeners are set again on each pass, so replacing the dialog replaces them.
        yearText.setOnClickListener(viewModel.showPickerClick);
        monthText.setOnClickListener(viewModel.showGridClick);
        cancel.setOnClickListener(viewModel.cancelClick);
        confirm.setOnClickListener(viewModel.confirmClick);
        updateRegistration(0, viewModel.yearText);
        yearText.setText(viewModel.yearText.get());
        updateRegistration(1, viewModel.monthText);
        monthText.setText(viewModel.monthText.get());
        // Visibility values go straight to setVisibility, so they must be View constants such as
        // VISIBLE or GONE.
        updateRegistration(2, viewModel.pickerVisibility);
        yearPicker.setVisibility(viewModel.pickerVisibility.get());
        updateRegistration(3, viewModel.gridVisibility);
        monthGrid.setVisibility(viewModel.gridVisibility.get());
    }

    @NonNull
    public static DialogMonthPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_month_picker, parent, attachToParent);
    }
}
