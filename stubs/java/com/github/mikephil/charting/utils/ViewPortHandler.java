// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): the chart's size and
// the rectangle its data is drawn in. The stand-in does not zoom, so it is always zoomed out.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;

    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        chartWidth = width;
        contentRect.set(left, top, width - right, height - bottom);
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public boolean isInBoundsX(float x) {
        return x >= contentRect.left - 1 && x <= contentRect.right + 1;
    }

    public boolean isFullyZoomedOutX() {
        return true;
    }
}
