// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a chart View that keeps
// its data, axes, legend, description, marker, highlights, x axis renderer and selection
// listener, and draws plainly: y labels, bars and lines, x labels, highlights and the legend.
// A tap selects the nearest value. It does not zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Collections;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private MarkerView mMarker;
    private Highlight[] mIndicesToHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private boolean mDrawGridBackground = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom = false;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /**
     * The argument is ignored and the left-axis transformer is always returned; the library gives
     * the right axis's own transformer for RIGHT.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Null or an empty array clears the selection. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValues(high == null ? null : new Highlight[]{high});
    }

    /** The data by data index (a Highlight's data index); a combined chart has several. */
    protected List<ChartData<?>> getAllData() {
        return mData == null ? Collections.<ChartData<?>>emptyList() : Collections.<ChartData<?>>singletonList(mData);
    }

    /** The data in the order it is drawn. */
    protected List<ChartData<?>> getDrawnData() {
        return getAllData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Each UP selects afresh; the library clears the selection when the value already selected
        // is tapped again.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
        }
        return true;
    }

    /** Selects the value nearest to a tap along x, within half a step, or clears the selection. */
    private void selectNearest(float x, float y) {
        MPPointD touched = mLeftAxisTransformer.getValuesByTouchPoint(x, y);
        Entry nearest = null;
        Highlight high = null;
        List<ChartData<?>> all = getAllData();
        for (int d = 0; d < all.size(); d++) {
            if (!all.get(d).isHighlightEnabled()) {
                continue;
            }
            List<? extends IDataSet> sets = all.get(d).getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                    Entry e = sets.get(s).getEntryForIndex(i);
                    double distance = Math.abs(e.getX() - touched.x);
                    if (distance <= 0.5 && (nearest == null || distance < Math.abs(nearest.getX() - touched.x))) {
                        nearest = e;
                        high = new Highlight(e.getX(), e.getY(), s);
                        high.setDataIndex(d);
                    }
                }
            }
        }
        highlightValue(high);
        if (mSelectionListener != null) {
            if (high == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(nearest, high);
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        List<ChartData<?>> drawn = getDrawnData();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        float halfBar = 0f;
        for (ChartData<?> data : drawn) {
            if (data instanceof BarData) {
                halfBar = Math.max(halfBar, ((BarData) data).getBarWidth() / 2f);
            }
            for (IDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        // With no entries nothing at all is drawn; the library draws its no-data text when the
        // chart has no data.
        if (xMin > xMax) {
            return;
        }
        xMin -= Math.max(halfBar, mXAxis.getSpaceMin());
        xMax += Math.max(halfBar, mXAxis.getSpaceMax());
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        yMax = yMax <= yMin ? yMin + 1 : yMax + (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;

        float textHeight = mAxisLeft.getTextSize() * mDensity;
        mPaint.setTextSize(textHeight);
        float left = mAxisLeft.isEnabled() ? mPaint.measureText(String.valueOf((int) yMax)) + 8 * mDensity : 4 * mDensity;
        float bottom = textHeight + 8 * mDensity + (mLegend.isEnabled() ? mLegend.getTextSize() * mDensity * 2 : 0);
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), left, textHeight, 8 * mDensity, bottom);
        mLeftAxisTransformer.prepare(xMin, xMax, yMin, yMax);

        // Only left-axis labels are drawn. The right axis and the description are kept but never
        // drawn, while the library draws both by default.
        drawYLabels(c, yMin, yMax);
        for (ChartData<?> data : drawn) {
            for (IDataSet set : data.getDataSets()) {
                if (data instanceof BarData) {
                    drawBars(c, set, ((BarData) data).getBarWidth(), yMin);
                } else if (set instanceof LineDataSet) {
                    drawLine(c, (LineDataSet) set);
                }
            }
        }
        mXAxisRenderer.computeAxis(xMin, xMax, false);
        mXAxisRenderer.renderAxisLabels(c);
        drawHighlights(c, getAllData());
        drawLegend(c, drawn);
    }

    private float[] toPixel(float x, float y) {
        float[] pt = new float[]{x, y};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        return pt;
    }

    private void drawYLabels(Canvas c, float yMin, float yMax) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mPaint.setColor(mAxisLeft.getTextColor());
        mPaint.setStyle(Paint.Style.FILL);
        // Always five labels at even steps, rounded to whole numbers, whatever label count the
        // axis has been given.
        int steps = 4;
        for (int i = 0; i <= steps; i++) {
            float value = yMin + (yMax - yMin) * i / steps;
            float[] pt = toPixel(0, value);
            c.drawText(String.valueOf(Math.round(value)), 2 * mDensity, pt[1] + mPaint.getTextSize() / 3, mPaint);
        }
    }

    private void drawBars(Canvas c, IDataSet set, float barWidth, float yMin) {
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float[] topLeft = toPixel(e.getX() - barWidth / 2, e.getY());
            float[] bottomRight = toPixel(e.getX() + barWidth / 2, yMin);
            mPaint.setColor(set.getColor(i));
            c.drawRect(topLeft[0], topLeft[1], bottomRight[0], bottomRight[1], mPaint);
        }
    }

    private void drawLine(Canvas c, LineDataSet set) {
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] pt = toPixel(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
            if (i == 0) {
                path.moveTo(pt[0], pt[1]);
            } else {
                path.lineTo(pt[0], pt[1]);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor(0));
        c.drawPath(path, mPaint);
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float[] pt = toPixel(set.getEntryForIndex(i).getX(), set.getEntryForIndex(i).getY());
            mPaint.setColor(set.getCircleColor(i));
            c.drawCircle(pt[0], pt[1], set.getCircleRadius() * mDensity, mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(0xFFFFFFFF);
                c.drawCircle(pt[0], pt[1], set.getCircleRadius() * mDensity / 2, mPaint);
            }
        }
    }

    /** A vertical line at each selected x, in its data set's highlight colour, and the marker. */
    private void drawHighlights(Canvas c, List<ChartData<?>> all) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            ChartData<?> data = h.getDataIndex() >= 0 && h.getDataIndex() < all.size() ? all.get(h.getDataIndex()) : mData;
            IDataSet set = h.getDataSetIndex() < data.getDataSets().size() ? data.getDataSets().get(h.getDataSetIndex()) : null;
            float[] pt = toPixel(h.getX(), h.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth((set instanceof LineDataSet ? ((LineDataSet) set).getHighlightLineWidth() : 1f) * mDensity);
            mPaint.setColor(set instanceof DataSet ? ((DataSet<?>) set).getHighLightColor() : 0xFF888888);
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mPaint);
            if (mMarker != null) {
                c.save();
                // The marker is drawn without refreshContent, so its content is not updated for
                // the selected entry as the library does before drawing it.
                c.translate(pt[0] + mMarker.getOffset().x, pt[1] + mMarker.getOffset().y);
                mMarker.draw(c);
                c.restore();
            }
        }
    }

    /** One row at the bottom left: a form in the set's colour, then its label. */
    private void drawLegend(Canvas c, List<ChartData<?>> drawn) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mLegend.getTextSize() * mDensity);
        float form = mLegend.getFormSize() * mDensity;
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - mLegend.getTextSize() * mDensity;
        for (ChartData<?> data : drawn) {
            for (IDataSet set : data.getDataSets()) {
                Legend.LegendForm shape = set instanceof DataSet && ((DataSet<?>) set).getForm() != null ? ((DataSet<?>) set).getForm() : mLegend.getForm();
                mPaint.setColor(set.getColor(0));
                if (shape == Legend.LegendForm.CIRCLE) {
                    c.drawCircle(x + form / 2, y - form / 2, form / 2, mPaint);
                } else {
                    c.drawRect(x, y - form, x + form, y, mPaint);
                }
                x += form + mLegend.getXEntrySpace() * mDensity;
                String label = set.getLabel() == null ? "" : set.getLabel();
                mPaint.setColor(mLegend.getTextColor());
                c.drawText(label, x, y, mPaint);
                x += mPaint.measureText(label) + 2 * mLegend.getXEntrySpace() * mDensity;
            }
        }
    }
}
