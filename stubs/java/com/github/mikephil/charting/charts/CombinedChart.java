// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): bars and lines in one
// chart, drawn in the order set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, LINE
    }

    private DrawOrder[] mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.LINE};
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    /**
     * These two flags are only stored. The library draws shadows behind bars and highlights a
     * whole stacked bar when they are set.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    protected List<ChartData<?>> getAllData() {
        return mData == null ? new ArrayList<ChartData<?>>() : mData.getAllData();
    }

    @Override
    protected List<ChartData<?>> getDrawnData() {
        List<ChartData<?>> drawn = new ArrayList<>();
        for (DrawOrder order : mDrawOrder) {
            ChartData<?> data = mData == null ? null : order == DrawOrder.BAR ? mData.getBarData() : mData.getLineData();
            if (data != null) {
                drawn.add(data);
            }
        }
        return drawn;
    }
}
