package telvelia.vivocloudbi.app;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Styles a bound value text with its chart's color.
 */
public class TextViewStyles {

    /** colorRes is a color resource id; 0 (no value bound yet) leaves the text as it is. */
    public static void applyStyle(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }
}
