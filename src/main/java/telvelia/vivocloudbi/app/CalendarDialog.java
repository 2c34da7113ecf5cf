/*
 * Shows a calendar in a dialog and reports the chosen day to a callback. The binding adapter hooks
 * the layout's CalendarView so that each day change rewrites the dialog's private selectedDate and
 * refreshes the year and "EEE, MMM dd" texts the layout observes. The constructor sets US English
 * as the process default locale and resource configuration before inflating, copies the start date
 * and pushes it into the view. Confirm hands selectedDate to the optional callback and closes;
 * cancel only closes.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CalendarView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import app.ui.databinding.DialogCustomCalendarBinding;

import com.telvelia.util.TabletUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarDialog extends Dialog {

	// Static Public Methods
	
	@BindingAdapter("setOnDateChange")
	public static void bindOnDateChange(CalendarView view, CalendarDialog dialog) {
		view.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			
			@Override
			public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
				// Date.setYear expects year - 1900. CalendarView and Date both use 0-based months. Day 1
				// first, so a longer month's day (Jan 31) cannot roll the new month over.
				dialog.selectedDate.setDate(1);
				dialog.selectedDate.setYear(year-1900);
				dialog.selectedDate.setMonth(month);
				dialog.selectedDate.setDate(dayOfMonth);
				dialog.yearText.set(String.valueOf(year));
				SimpleDateFormat sdf=new SimpleDateFormat("EEE, MMM dd", Locale.US);
				dialog.dateText.set(sdf.format(dialog.selectedDate));
			}
		});
	}
	
	// Member Variables
	private DateSelectedCallback callback;
	private DialogCustomCalendarBinding binding;
	/**
	 * The dialog's own copy of the caller's date; the date listener edits it in place, and confirm
	 * passes it out as it stands.
	 */
	private Date selectedDate;
	
	public ObservableField<String> yearText=new ObservableField<>("");
	public ObservableField<String> dateText=new ObservableField<>("");
	public ConfirmListener confirmClick=new ConfirmListener();
	public CancelListener cancelClick=new CancelListener();
	
	// Member Private Methods

	private void updateLabels() {
		// Moves the calendar to the selected date and derives both texts from that same value, so
		// the view and the labels agree when the dialog opens.
		binding.calendarView.setDate(selectedDate.getTime());
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy", Locale.US);
		yearText.set(sdf.format(selectedDate));
		sdf=new SimpleDateFormat("EEE, MMM dd", Locale.US);
		dateText.set(sdf.format(selectedDate));
	}
	// Constructors
	
	@SuppressWarnings("deprecation")
	public CalendarDialog(Activity activity, Date defaultDate, @Nullable DateSelectedCallback callback) {
		super(activity, R.style.InputDialog);
		Locale locale=new Locale("en", "US");
		// The default locale applies to every later locale-dependent call in the process, not only
		// to this dialog.
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale=locale;
		activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
		binding=DialogCustomCalendarBinding.inflate(activity.getLayoutInflater(), null, false);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)TabletUtils.dpToPx(300, activity), (int)TabletUtils.dpToPx(480, activity));
		setContentView(binding.getRoot(), params);
		binding.setViewModel(this);
		this.callback=callback;
		// A fresh Date, so the listener's setters never change the caller's object.
		this.selectedDate=new Date(defaultDate.getTime());
		
		updateLabels();
	}
	
	// Classes, Enums, Interfaces
	
	public class ConfirmListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The callback may be null; the dialog still dismisses.
			if(callback!=null)
				callback.onDateSelected(selectedDate);
			dismiss();
		}
		
	}
	
	public class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
	
	public interface DateSelectedCallback {
		void onDateSelected(Date date);
	}
}
