/*
 * Data for one statistics row: four texts plus text and divider color resource ids. A binding
 * adapter turns a color resource id into a TextView text color.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class StatisticItem {

    public String title = "";
    public String subtitle = "";
    public String summary = "";
    public String detail = "";
    public int textColorRes = R.color.option_item_text;
    public int dividerColorRes = R.color.statistic_divider;

    /**
     * Runs only when a view sets both attributes. colorRes must be a color resource id, not a
     * color value.
     */
    @BindingAdapter(value = {"android:textColor", "app:activity"})
    public static void setTextColorRes(TextView textView, int colorRes, Activity activity) {
        textView.setTextColor(activity.getResources().getColor(colorRes));
    }
}
