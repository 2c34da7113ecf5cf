/*
 * X-axis renderer for MPAndroidChart. computeAxis narrows the value range to the visible area
 * while zoomed in. computeAxisValues spaces entries across that range and skips the usual interval
 * rounding when the inverted flag is set. drawLabels, when the formatter is an AxisLabelFormatter
 * with labels, draws only entries whose text is in that list, and each listed text at most once.
 */
package telvelia.vivocloudbi.app;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LabelXAxisRenderer extends XAxisRenderer {

    /**
     * Set through setInverted and read only in computeAxisValues, where it keeps the raw interval
     * unrounded. It is separate from the computeAxis parameter of the same name.
     */
    private boolean inverted = false;

    public LabelXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * The inverted parameter here shadows the field; it only decides which content edge supplies
     * min and which supplies max.
     */
    @Override
    public void computeAxis(float min, float max, boolean inverted) {

        // calculate the starting and entry point of the labels (depending on
        // zoom / contentrect bounds)
        if (mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX()) {

            // The axis values at the left and right content edges; both points go back to the pool
            // right after their x values are copied.
            MPPointD p1 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
            MPPointD p2 = mTrans.getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentTop());

            if (inverted) {
                min = (float) p2.x;
                max = (float) p1.x;
            } else {

                min = (float) p1.x;
                max = (float) p2.x;
            }

            MPPointD.recycleInstance(p1);
            MPPointD.recycleInstance(p2);

        }

        // computeSize measures label widths from the new entries, so it has to follow
        // computeAxisValues.
        computeAxisValues(min, max);
        computeSize();
    }

    @Override
    protected void computeAxisValues(float min, float max) {

        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);

        // A zero label count, a zero range or an infinite range leaves the axis with no entries.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mCenteredEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }

        // Find out how much spacing (in value space) between axis values
        double rawInterval = range / labelCount;
        // Example: range 10 with 4 labels gives 2.5. Normally it is rounded to 3; with inverted
        // set it stays 2.5.
        double interval = rawInterval;

        if (inverted) {
            interval = rawInterval;
        } else {
            interval = Utils.roundToNextSignificant(interval);
        }

        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }

        // For interval 3, the magnitude is 1 and the leading digit is 3, so the interval is kept.
        // For 7, the leading digit exceeds 5, so the interval becomes floor(10 × 1) = 10.
        final double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10,
                (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or
            // 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        // first is the smallest multiple of interval at or above min, for example min 1 and
        // interval 3 give 3. Centering moves it one interval lower. last is nudged up with nextUp
        // so the loop's <= still includes it despite rounding error.
        double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
        if (mAxis.isCenterAxisLabelsEnabled()) {
            first -= interval;
        }
        double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);


        double f;
        // When centering, counting starts at 1, so there is one more entry than the loop below
        // counts.
        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // Force label count
        if (mAxis.isForceLabelsEnabled()) {
            // Forced labels put exactly labelCount entries from min to max. Example: range 10 with
            // 5 labels gives a step of 2.5, so entries are min, min+2.5, and so on up to min+10.
            interval = ((float) range / (float) (labelCount - 1));
            mAxis.mEntryCount = labelCount;

            // The arrays only grow, so entries past mEntryCount may be stale; readers go by
            // mEntryCount.
            if (mAxis.mEntries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[labelCount];
            }

            float v = min;

            for (int i = 0; i < labelCount; ++i) {
                mAxis.mEntries[i] = v;
                v += interval;
            }

            n = labelCount;

            // no forced count
        } else {

            if (interval != 0.0) {

                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mEntries = new float[n];
            }

            for (int i = 0; i < n; ++i) {

                if (first == 0.0) // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                {
                    first = 0.0;
                }

                mAxis.mEntries[i] = (float) first;
                first += interval;
            }
        }

        // set decimals
        if (interval < 1) {
            // Example: interval 0.05 gives ceil(1.301) = 2 decimals.
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                mAxis.mCenteredEntries = new float[n];
            }

            // Centered entries sit half an interval after each plain entry.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; ++i) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    @Override
    protected void drawLabels(Canvas c, float fixedPosition, MPPointF pointF) {

        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // pointValuesToPixel takes x,y pairs, so twice the entry count is allocated; only the even
        // x slots are filled and each y stays 0.
        int n = mXAxis.mEntryCount * 2;

        float[] positions = new float[n];

        for (int i = 0; i < n; i += 2) {
            // only fill x values

            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);

        List<String> labelList = new ArrayList<>();
        boolean dataSetflag = false;

        // When the formatter supplies a non-empty label list, that list decides which entries are
        // drawn; an empty list leaves every entry drawable.
        if (mXAxis.getValueFormatter() instanceof AxisLabelFormatter) {
            String[] dataSetLabel = ((AxisLabelFormatter) mXAxis.getValueFormatter()).getLabels();

            if (dataSetLabel.length != 0) {
                dataSetflag = true;
            }

            for (int i = 0; i < dataSetLabel.length; i++) {
                labelList.add(dataSetLabel[i]);
            }
        }

        for (int i = 0; i < n; i += 2) {

            float x = positions[i];
            // Entries outside the visible x bounds are skipped without using up their label in
            // labelList.
            if (mViewPortHandler.isInBoundsX(x)) {

                String label = mXAxis.getValueFormatter().getAxisLabel(mXAxis.mEntries[i / 2], mXAxis);

                if (dataSetflag) {
                    // Each matching label is removed once it is drawn, so a later entry that
                    // formats to the same text is not drawn again.
                    if (labelList.contains(label)) {
                        labelList.remove(label);
                    } else {
                        // do not draw.
                        continue;
                    }
                }

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // The last entry moves left by half its width only when the label is wider
                    // than twice the right offset and would run past the chart edge. The first
                    // entry always moves right by half its width, for example 20 px for a 40 px
                    // label.
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth()) {

                            x -= width / 2;
                        }
                    } else if (i == 0) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(c, label, x, fixedPosition, pointF, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Takes effect the next time computeAxisValues runs.
     */
    public void setInverted(boolean enabled) {
        inverted = enabled;
    }
}
