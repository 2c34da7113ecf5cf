// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): maps values to pixels
// in the content rectangle and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1, yMin, yRange = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges shown; an empty range counts as 1. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1;
    }

    /** Turns x,y value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = viewPortHandler.contentLeft() + (pts[i] - xMin) / xRange * viewPortHandler.contentWidth();
            pts[i + 1] = viewPortHandler.contentBottom() - (pts[i + 1] - yMin) / yRange * viewPortHandler.contentHeight();
        }
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float width = Math.max(viewPortHandler.contentWidth(), 1);
        float height = Math.max(viewPortHandler.contentHeight(), 1);
        return MPPointD.getInstance(xMin + (x - viewPortHandler.contentLeft()) / width * xRange,
                yMin + (viewPortHandler.contentBottom() - y) / height * yRange);
    }
}
