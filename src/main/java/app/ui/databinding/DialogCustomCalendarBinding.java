/*
 * Connects the week-picker layout to a CalendarDialog. The constructor finds the five views once,
 * and setViewModel stores the dialog and calls invalidateAll. bind then hands the calendar to the
 * dialog's helper, attaches the two button listeners and copies yearText and dateText into their
 * views. Both texts are registered as observables in slots 0 and 1, so later changes to them reach
 * this binding.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import telvelia.vivocloudbi.app.CalendarDialog;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of dialog_custom_calendar.xml, the week picker: year, date, calendar, cancel and confirm.
 */
public class DialogCustomCalendarBinding extends SimpleBinding {
    @NonNull
    public final TextView yearText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final Button cancel;
    @NonNull
    public final Button confirm;
    @Nullable
    private CalendarDialog viewModel;

    public DialogCustomCalendarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, matching the ids 0 and 1 used in bind; another registered field needs a
        // higher count.
        super(bindingComponent, root, 2);
        yearText = root.findViewById(R.id.year);
        dateText = root.findViewById(R.id.date);
        calendarView = root.findViewById(R.id.calendar);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public void setViewModel(@Nullable CalendarDialog viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public CalendarDialog getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // With no dialog nothing is touched, so the views keep any listeners and text from an
        // earlier dialog.
        if (viewModel == null) {
            return;
        }
        CalendarDialog.bindOnDateChange(calendarView, viewModel);
        cancel.setOnClickListener(viewModel.cancelClick);
        confirm.setOnClickListener(viewModel.confirmClick);
        // Registering before reading means the value shown and the value observed come from the
        // same observable.
        updateRegistration(0, viewModel.yearText);
        yearText.setText(viewModel.yearText.get());
        updateRegistration(1, viewModel.dateText);
        dateText.setText(viewModel.dateText.get());
    }

    @NonNull
    public static DialogCustomCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_custom_calendar, parent, attachToParent);
    }
}
