/*
 * Lets the user pick a month and a year in one dialog, switching between a year NumberPicker pane
 * and a month grid pane through two observable visibility fields. The binding adapters hand the
 * grid and the picker to the dialog: grid taps set monthText to a month name, and picker changes
 * set yearText. The constructor takes the year as text and the month as a 1-based number, which it
 * shows as a name. Confirm converts both back to ints for the optional callback. Only the picker
 * pane is visible at first.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.databinding.DialogMonthPickerBinding;

import com.telvelia.util.TabletUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonthYearDialog extends Dialog {

	// Static Public Methods
	
	@BindingAdapter("gridItems")
	public static void bindGridItems(GridView gridView, MonthYearDialog dialog) {
		// Fills the grid with the twelve month names and sets its tap handler; data binding calls
		// this for the gridItems attribute.
		dialog.setupGrid(gridView);
	}
	
	@BindingAdapter("setOnYearValueChange")
	public static void bindYearChange(final NumberPicker picker, final MonthYearDialog dialog) {
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				dialog.yearText.set(String.valueOf(newVal));
			}
		});
	}
	
	// Member Variables
	private MonthYearCallback callback;
	private DialogMonthPickerBinding binding;
	private Activity activity;
	protected String[] MONTHS= {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

	public ObservableField<String> yearText=new ObservableField<String>("");
	public ObservableField<String> monthText=new ObservableField<String>("");
	public ObservableInt pickerVisibility=new ObservableInt(View.VISIBLE);
	public ObservableInt gridVisibility=new ObservableInt(View.GONE);
	public ConfirmListener confirmClick=new ConfirmListener();
	public CancelListener cancelClick=new CancelListener();
	public ShowGridListener showGridClick=new ShowGridListener();
	public ShowPickerListener showPickerClick=new ShowPickerListener();
	
	// Member Private Methods
	private void setupPicker() {
		binding.yearPicker.setMinValue(1900);
		// yearText must already hold a number, or Integer.valueOf throws NumberFormatException.
		// The range runs from 1900 to a century past the start year, so "2020" allows up to 2120.
		binding.yearPicker.setMaxValue(Integer.valueOf(yearText.get())+100);
		binding.yearPicker.setValue(Integer.valueOf(yearText.get()));
		// Blocks focus on the picker's inner edit field, so the year can only be scrolled, not
		// typed.
		binding.yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		recolorDivider(binding.yearPicker);
	}
	
	// Replaces the picker's private selection divider drawable via reflection
	private void recolorDivider(NumberPicker picker) {
	    java.lang.reflect.Field[] pickerFields=NumberPicker.class.getDeclaredFields();
	    for(java.lang.reflect.Field pf:pickerFields){
	        // Looks up the field by name; if no field matches, the loop ends and the divider keeps
	        // its default look.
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
	
	private void setupGrid(GridView gridView) {
		final List<Map<String, String>> months=new ArrayList<Map<String, String>>();
		Map<String, String> month=null;
		for(int i=0;i<MONTHS.length;i++) {
			month=new HashMap<String, String>();
			month.put("text", MONTHS[i]);
			months.add(month);
		}
		// Each map's "text" value fills the R.id.text view of one month_item cell.
		gridView.setAdapter(new SimpleAdapter(activity, months, R.layout.month_item, new String[] {"text"}, new int[] {R.id.text}));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> gv, View view, int index, long id) {
				// Grid positions 0 to 11 follow the MONTHS order, so tapping the fourth cell
				// stores "Apr".
				monthText.set(MONTHS[index]);
			}
		});
	}
	
	// Constructors
	
	public MonthYearDialog(Activity activity, String yearText, String monthText, @Nullable MonthYearCallback callback) {
		super(activity, R.style.InputDialog);
		this.binding=DialogMonthPickerBinding.inflate(activity.getLayoutInflater(), null, false);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)TabletUtils.dpToPx(320, activity), (int)TabletUtils.dpToPx(508, activity));
		setContentView(binding.getRoot(), params);
		binding.setViewModel(this);
		this.activity=activity;
		this.callback=callback;
		// The monthText argument is a 1-based month number. A value outside 1 to 12 throws
		// ArrayIndexOutOfBoundsException.
		this.yearText.set(yearText);
		this.monthText.set(MONTHS[Integer.valueOf(monthText)-1]);
		// Runs after yearText is set, because the picker reads its start value and range from it.
		setupPicker();
	}
	
	// Classes, Enums, Interfaces
	
	public class ConfirmListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(callback!=null) {
				int month=1;
				// Maps the name back to a 1-based month: "Apr" at index 3 gives 4. Text that
				// matches no name falls back to 1.
				for(int i=0;i<MONTHS.length;i++)
					if(MONTHS[i].equalsIgnoreCase(monthText.get())) {
						month=1+i;
						break;
					}
				// yearText holds the picker's last value, or the constructor's text if the picker
				// never moved.
				callback.onSelected(Integer.valueOf(yearText.get()), month);
			}
			dismiss();
		}
	}
	
	public class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}
	
	public class ShowGridListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			gridVisibility.set(View.VISIBLE);
			// Only one pane shows at a time; ShowPickerListener swaps them back.
			pickerVisibility.set(View.GONE);
		}
	}
	
	public class ShowPickerListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			gridVisibility.set(View.GONE);
			pickerVisibility.set(View.VISIBLE);
		}
	}
	
	public interface MonthYearCallback {
		void onSelected(int year, int month);
	}
}
