// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the number and text
// helpers the axis renderer uses.
package com.github.mikephil.charting.utils;

import android.graphics.Paint;

public final class Utils {

    /** Rounds to the nearest value with one significant digit: 0.0123 gives 0.01, 47 gives 50, 1.4 gives 1. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        double magnitude = Math.pow(10, Math.ceil(Math.log10(Math.abs(number))) - 1);
        return (float) (Math.round(Math.abs(number) / magnitude) * magnitude * Math.signum(number));
    }

    public static double nextUp(double d) {
        return d == Double.POSITIVE_INFINITY ? d : Math.nextUp(d);
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }
}
