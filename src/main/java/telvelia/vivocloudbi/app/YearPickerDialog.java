/*
 * Lets the user pick a year with a NumberPicker and reports it as an int to an optional callback.
 * The dialog itself is the picker's value-change listener, attached by the binding adapter, and it
 * keeps the current value as text in yearText. The constructor seeds yearText from its argument
 * and then configures the picker from it. Confirm parses yearText and closes; cancel only closes.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import app.ui.databinding.DialogYearPickerBinding;

import com.telvelia.util.TabletUtils;

public class YearPickerDialog extends Dialog implements NumberPicker.OnValueChangeListener {

	// Static Public Methods
	
	@BindingAdapter("setOnValueChange")
	public static void bindValueChange(final NumberPicker picker, final YearPickerDialog dialog) {
		// Without this binding, yearText would keep the starting year whatever the picker shows.
		picker.setOnValueChangedListener(dialog);
	}
	
	// Member Variables
	private YearCallback callback;
	private DialogYearPickerBinding binding;
	private Activity activity;
	
	public ObservableField<String> yearText=new ObservableField<String>("");
	public ConfirmListener confirmClick=new ConfirmListener();
	public CancelListener cancelClick=new CancelListener();
	
	// Member Private Methods
	private void setupPicker() {
		binding.yearPicker.setMinValue(1900);
		// The range is 1900 to the start year plus 100, so "1995" allows up to 2095. A non-numeric
		// start text makes Integer.valueOf throw NumberFormatException.
		binding.yearPicker.setMaxValue(Integer.valueOf(yearText.get())+100);
		binding.yearPicker.setValue(Integer.valueOf(yearText.get()));
		binding.yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		recolorDivider(binding.yearPicker);
	}
	
	// Replaces the picker's private selection divider drawable via reflection
	private void recolorDivider(NumberPicker picker) {
	    java.lang.reflect.Field[] pickerFields=NumberPicker.class.getDeclaredFields();
	    for(java.lang.reflect.Field pf:pickerFields){
	        // Matches the private field by name; when none matches, the picker keeps its default
	        // divider.
	        if(pf.getName().equals("mSelectionDivider")){
	            pf.setAccessible(true);
	            try {
	                pf.set(picker, new ColorDrawable(activity.getResources().getColor(R.color.numberpicker_divider)));
	            }catch(IllegalAccessException e){
	                e.printStackTrace();
	            }
	            break;
	        }
	    }
	}
	
	// Constructors
	
	public YearPickerDialog(Activity activity, String yearText, @Nullable YearCallback callback) {
		super(activity, R.style.InputDialog);
		this.binding=DialogYearPickerBinding.inflate(activity.getLayoutInflater(), null, false);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)TabletUtils.dpToPx(320, activity), (int)TabletUtils.dpToPx(508, activity));
		setContentView(binding.getRoot(), params);
		binding.setViewModel(this);
		this.activity=activity;
		this.callback=callback;
		this.yearText.set(yearText);
		// Must follow the yearText assignment, since setupPicker parses it.
		setupPicker();
	}
	
	// Classes, Enums, Interfaces
	
	public class ConfirmListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(callback!=null)
				callback.onYearSelected(Integer.valueOf(yearText.get()));
			dismiss();
		}
		
	}
	
	public class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
	
	public interface YearCallback {
		void onYearSelected(int year);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		yearText.set(String.valueOf(newVal));
	}
}
