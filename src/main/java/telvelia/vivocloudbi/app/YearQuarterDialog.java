/*
 * Shows a fixed-size dialog with a year wheel and a quarter wheel and hands the chosen pair to an
 * optional callback. The constructor stores the defaults as strings in two observable fields, and
 * initPickers reads them back to set each wheel's range and start value. The binding adapters
 * update those fields as the wheels turn, and the confirm listener parses them into integers
 * before closing. The quarter is always held as "Q" plus its digit, so every read of it splits on
 * "Q".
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

import app.ui.databinding.DialogYearQuarterPickerBinding;
import com.telvelia.util.TabletUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The dialog lets users pick a quarter of a year. The year is chosen within some range, and the
 * quarter is chosen from Q1 to Q4.
 */
public class YearQuarterDialog extends Dialog implements NumberPicker.Formatter {
    private Activity activity;
    private DialogYearQuarterPickerBinding binding;
    private OnConfirmListener callback;
    /**
     * Held as text; year must parse as an integer, because initPickers and the confirm listener
     * call Integer.valueOf on it and throw NumberFormatException otherwise.
     */
    public ObservableField<String> year = new ObservableField<>("");
    public ObservableField<String> quarter = new ObservableField<>("");
    public ConfirmClickListener confirmListener = new ConfirmClickListener();
    public DismissClickListener dismissListener = new DismissClickListener();

    public YearQuarterDialog(Activity context, String defaultYear, String defaultQuarter, @Nullable OnConfirmListener callback) {
        super(context, R.style.InputDialog);
        binding = DialogYearQuarterPickerBinding.inflate(context.getLayoutInflater(), null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TabletUtils.dpToPx(320.0F, context),
                (int) TabletUtils.dpToPx(508.0F, context));
        setContentView(binding.getRoot(), params);
        binding.setDialog(this);
        activity = context;
        this.callback = callback;
        year.set(defaultYear);
        // defaultQuarter is expected as a bare digit such as "3", giving "Q3"; passing "Q3" gives
        // "QQ3", whose split leaves an empty second part that cannot be parsed.
        quarter.set("Q" + defaultQuarter);

        initPickers();
    }

    private void initPickers() {
        // Year picker
        binding.yearPicker.setMinValue(1900);
        // The wheel runs from 1900 to 100 years past the default; a default of "2020" gives a
        // maximum of 2120.
        binding.yearPicker.setMaxValue(100 + Integer.valueOf(year.get()));
        binding.yearPicker.setValue(Integer.valueOf(year.get()));
        binding.yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        applyDividerColor(binding.yearPicker);

        // Quarter picker
        binding.quarterPicker.setFormatter(this);
        binding.quarterPicker.setMinValue(1);
        binding.quarterPicker.setMaxValue(4);
        // Splitting "Q3" on "Q" gives an empty string and "3", so the digit sits at index 1.
        String[] parsed = quarter.get().split("Q");
        binding.quarterPicker.setValue(Integer.valueOf(parsed[1]));
        binding.quarterPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.quarterPicker.setWrapSelectorWheel(false);
        applyDividerColor(binding.quarterPicker);
        // Calls NumberPicker's non-public changeValueByOne with true through reflection; any
        // failure is only printed and the dialog still opens.
        try {
            Method method = binding.quarterPicker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(binding.quarterPicker, true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the picker's selection divider with the app's divider color.
     *
     * @param picker the number picker in this dialog.
     */
    private void applyDividerColor(NumberPicker picker) {
        // Looks up the private mSelectionDivider field by name among NumberPicker's own fields; if
        // none matches, the picker keeps its default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field f : pickerFields) {
            if (f.getName().equals("mSelectionDivider")) {
                f.setAccessible(true);
                try {
                    f.set(picker, new ColorDrawable(activity.getResources().getColor(R.color.numberpicker_divider)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Backs the setOnQuarterValueChange attribute; turning the wheel to 2 stores "Q2", the form
     * the confirm listener splits. It replaces any earlier value-change listener on that picker.
     */
    @BindingAdapter("setOnQuarterValueChange")
    public static void bindQuarterChange(NumberPicker picker,
                                              final YearQuarterDialog dialog) {
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                dialog.quarter.set("Q" + String.valueOf(newVal));
            }
        });
    }

    /**
     * Keeps year in step with the year wheel as plain digits, ready for Integer.valueOf on
     * confirm.
     */
    @BindingAdapter("setOnYearValueChange")
    public static void bindYearChange(NumberPicker picker,
                                         final YearQuarterDialog dialog) {
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                dialog.year.set(String.valueOf(newVal));
            }
        });
    }


    /**
     * Formatter for the quarter wheel, so values 1 to 4 show as Q1 to Q4.
     */
    @Override
    public String format(int value) {
        return "Q" + value;
    }

    public class ConfirmClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (callback != null) {
                // Parses both fields back to integers, so "Q4" yields quarter 4; the dialog closes
                // whether or not a callback was given.
                callback.onConfirm(Integer.valueOf(year.get()), Integer.valueOf(quarter.get().split("Q")[1]));
            }
            dismiss();
        }
    }

    /**
     * Closes without calling the callback, so the chosen values are dropped.
     */
    public class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    }

    // Dialog action callback
    public interface OnConfirmListener {
        /**
         * Called with the chosen year and quarter.
         *
         * @param year year
         * @param quarter quarter 1~4
         */
        void onConfirm(int year, int quarter);
    }
}
