/*
 * Holds a bindable title that is chosen from string resources by a numeric filter type.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;

import androidx.databinding.ObservableField;

public class FilterLabel {
    public ObservableField<String> title = new ObservableField<>("");
    public FilterLabel(Activity activity, int filterType) {
        // Types 1, 2 and 3 pick the time-frame, data-source and data-type strings; any other value
        // leaves the title empty.
        switch (filterType) {
            case 1:
                title.set(activity.getString(R.string.Time_frame));
                break;
            case 2:
                title.set(activity.getString(R.string.Data_source));
                break;
            case 3:
                title.set(activity.getString(R.string.Data_type));
                break;
        }
    }
}
