// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): works out where the x
// axis labels go and draws them below the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * computeAxis fills the axis's label entries and sets up the paint, then renderAxisLabels maps
 * those entries to pixels and draws the ones within the content width.
 */
public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mTrans;
    protected AxisBase mAxis;
    protected XAxis mXAxis;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mAxis = xAxis;
        mTrans = trans;
    }

    public void computeAxis(float min, float max, boolean inverted) {
        computeAxisValues(min, max);
        computeSize();
    }

    /** One entry per rounded interval from min to max, at most about getLabelCount() of them. */
    protected void computeAxisValues(float min, float max) {
        // Unlike MPAndroidChart, forced label counts and centred labels are not handled here, and
        // mCenteredEntries is never filled.
        double range = Math.abs(max - min);
        int count = mAxis.getLabelCount();
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval = Utils.roundToNextSignificant(range / count);
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double first = Math.ceil(min / interval) * interval;
        int n = (int) Math.floor((max - first) / interval) + 1;
        mAxis.mEntries = new float[Math.max(n, 0)];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval);
        }
        mAxis.mEntryCount = Math.max(n, 0);
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }

    protected void computeSize() {
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize() * density());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
    }

    /** Draws the labels just below the content rectangle. */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Draws below the content whatever the axis position, unlike MPAndroidChart, which places
        // the labels by position.
        drawLabels(c, mViewPortHandler.contentBottom() + 4 * density(), MPPointF.getInstance(0.5f, 0f));
    }

    protected void drawLabels(Canvas c, float fixedPosition, MPPointF anchor) {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            positions[i * 2] = mXAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            if (mViewPortHandler.isInBoundsX(positions[i * 2])) {
                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i], mXAxis);
                drawLabel(c, label, positions[i * 2], fixedPosition, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    /** The anchor places the text: x 0.5 centres it on x, y 0 puts its top at y. */
    protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, float angleDegrees) {
        Paint.FontMetrics metrics = mAxisLabelPaint.getFontMetrics();
        float width = Utils.calcTextWidth(mAxisLabelPaint, text);
        float height = metrics.descent - metrics.ascent;
        c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - metrics.ascent, mAxisLabelPaint);
        c.restore();
    }

    private float density() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
