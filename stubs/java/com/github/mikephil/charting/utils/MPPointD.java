// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a double point.
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public static MPPointD getInstance(double x, double y) {
        MPPointD p = new MPPointD();
        p.x = x;
        p.y = y;
        return p;
    }

    /** The stand-in keeps no pool, so there is nothing to give back. */
    public static void recycleInstance(MPPointD instance) {
    }
}
