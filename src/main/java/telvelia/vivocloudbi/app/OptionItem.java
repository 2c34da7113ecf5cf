/*
 * Holds one row of the compare option list: its label, subtitle, check visibility and text colour
 * resource, plus an id for area rows (default -1) and a tag that time rows set to a Date.
 */
package telvelia.vivocloudbi.app;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.telvelia.app.AppContext;

public class OptionItem {
    public String label = "";
    public String subtitle = "";
    public int visibility = View.INVISIBLE;
    public int textColor = R.color.option_item_text;
    private int id = -1;
    private Object tag = null;

    public OptionItem() {
    }

    public OptionItem(String label, String subtitle, int visibility, int textColor) {
        this.label = label;
        this.subtitle = subtitle;
        this.visibility = visibility;
        this.textColor = textColor;
    }

    /**
     * Binds android:textColor from a colour resource id, resolved through the app's resources, so
     * layouts can pass textColor directly.
     */
    @BindingAdapter("android:textColor")
    public static void bindTextColor(TextView view, int color) {
        view.setTextColor(AppContext.getInstance().getResources().getColor(color));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
