/*
 * Configures MPAndroidChart bar, line and combined charts from a DashboardCard and fills the text
 * fields of a card summary, plus small lookups between period or people labels, keys and indices.
 * The setup methods are the entry points: each styles the chart and its axes, builds entries whose
 * x value is the position in a series' values list, installs AxisLabelFormatter and
 * LabelXAxisRenderer, sets the x-axis label count from the point count, and invalidates to redraw.
 * Legend text comes from getLegendLabel, which reads card.compareType to decide whether a series
 * is named by people type, start date or area. updateSummaryFields sums up to two series and
 * writes totals, labels and a percentage change into observable fields bound to the UI. All
 * members are static and keep no state of their own.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.telvelia.app.AppContext;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartUtils {

    /**
     * Strips trailing zeros after a decimal point and then a bare trailing dot, so "12.500"
     * becomes "12.5" and "3.000" becomes "3". Strings without a dot, such as "100", come back
     * unchanged, so zeros in whole numbers survive; a dot at index 0 also skips trimming because
     * the check is greater than 0.
     */
    public static String trimTrailingZeros(String str) {
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * Month intervals get one label per data point, a quarter period queried by day gets 10
     * labels, and everything else gets 6; dataCnt only matters in the month case.
     */
    private static void setXAxisLabelCount(@NonNull BarLineChartBase baseChart, @NonNull DashboardCard card, int dataCnt) {
        if (card.queryInterval.equals("month")) {
            baseChart.getXAxis().setLabelCount(dataCnt);
        } else if (card.periodLength.equals("quarter") && card.queryInterval.equals("day")) {
            baseChart.getXAxis().setLabelCount(10);
        } else {
            baseChart.getXAxis().setLabelCount(6);
        }
    }

    /**
     * Inverse of peopleKeyToLabel for the English labels only, compared case-insensitively; an
     * unrecognized label yields an empty key.
     */
    public static String mapPeopleLabelToKey(String s) {
        if ("People in".equalsIgnoreCase(s)) return "in";
        if ("People out".equalsIgnoreCase(s)) return "out";
        if ("Remaining people".equalsIgnoreCase(s)) return "occupy";
        return "";
    }

    /**
     * Looks up a time-frame label among the pairs for period and returns its paired compare_period
     * value. "Custom" and any key not found both give an empty string.
     */
    public static String findCompareValue(Context ctx, String period, String key) {
        List<StringPair> list = buildComparePeriods(ctx, period);
        for (StringPair p : list) {
            if (p.key.equalsIgnoreCase(key)) return p.value;
        }
        return "";
    }

    /**
     * Maps a period label to the key that periodKeyToIndex and periodKeyToLabel take;
     * periodKeyToLabel is its inverse. Unknown labels give an empty string.
     */
    public static String mapPeriodLabelToKey(String s) {
        if ("Daily".equalsIgnoreCase(s)) return "day";
        if ("Weekly".equalsIgnoreCase(s)) return "week";
        if ("Monthly".equalsIgnoreCase(s)) return "month";
        if ("Quarterly".equalsIgnoreCase(s)) return "quarter";
        if ("Annual".equalsIgnoreCase(s)) return "year";
        return "";
    }

    /**
     * The renderer maps x values through the left-axis transformer. For a week period with hourly
     * interval it is inverted and the x-axis side padding is set to zero; setupCombinedChart calls
     * this after setting spaceMin to 0.5, so the zero wins in that case.
     */
    private static void applyXAxisRenderer(@NonNull BarLineChartBase baseChart, @NonNull DashboardCard card) {
        LabelXAxisRenderer xAxisRenderer = new LabelXAxisRenderer(baseChart.getViewPortHandler(), baseChart.getXAxis(), baseChart.getTransformer(AxisDependency.LEFT));
        if (card.periodLength.equals("week") && card.queryInterval.equals("hour")) {
            xAxisRenderer.setInverted(true);
            baseChart.getXAxis().setSpaceMin(0f);
            baseChart.getXAxis().setSpaceMax(0f);
        }
        baseChart.setXAxisRenderer(xAxisRenderer);
    }

    /**
     * Appends zeros to whichever list is shorter until both have the same size, changing the
     * caller's lists in place and never removing anything. Sizes 5 and 3 give diff 2, so two zeros
     * go onto dataSet2; sizes 3 and 5 give diff -2, so two go onto dataSet1.
     */
    public static void padWithZeros(List<Integer> dataSet1, List<Integer> dataSet2) {
        int diff = dataSet1.size() - dataSet2.size();
        if (diff == 0) {
            return;
        }

        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                dataSet2.add(0);
            }
        } else {
            for (int i = 0; i < -diff; i++) {
                dataSet1.add(0);
            }
        }
    }

    private static BarData buildBarData(@NonNull Context context, @NonNull DashboardCard card) {
        // Bars are built only for a card with exactly barSeriesLimit series; otherwise this returns
        // an empty BarData. Bars always come from series 0.
        if (card.series.size() != DashboardCard.barSeriesLimit) {
            return new BarData();
        }
        DashboardCard.CardSeries cardSeries = card.series.get(0);
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < cardSeries.values.size(); i++) {
            entries.add(new BarEntry(i, cardSeries.values.get(i)));
        }
        // Legend index -1 makes getLegendLabel name series 0.
        BarDataSet barDataSet = new BarDataSet(entries, getLegendLabel(context, card, -1));

        barDataSet.setColor(context.getResources().getColor(R.color.legend_1));
        barDataSet.setHighLightColor(context.getResources().getColor(R.color.vca_barchart_highlight));
        barDataSet.setAxisDependency(AxisDependency.LEFT);

        BarData barData = new BarData(barDataSet);
        // Each point sits one x unit from the next, so a width of 0.45 leaves a gap between
        // neighbouring bars.
        barData.setBarWidth(0.45f);
        barData.setDrawValues(false);

        return barData;
    }

    private static LineData buildLineData(@NonNull Context context, @NonNull DashboardCard card) {
        LineData lineData = new LineData();

        if (card.series.size() != DashboardCard.barSeriesLimit) {
            return lineData;
        }

        // The line is series 1, drawn over the bars of series 0; legend index 0 makes
        // getLegendLabel name series 1 when comparing dates.
        DashboardCard.CardSeries cardSeries = card.series.get(1);
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < cardSeries.values.size(); i++) {
            entries.add(new Entry(i, cardSeries.values.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(entries, getLegendLabel(context, card, 0));
        styleLineDataSet(context, lineDataSet, R.color.legend_2);
        lineDataSet.setAxisDependency(AxisDependency.LEFT);
        lineData.addDataSet(lineDataSet);
        // With highlighting off for the line, a tap highlights only the bar.
        lineData.setHighlightEnabled(false);

        return lineData;
    }

    /**
     * Paints the view's background drawable, or a fill of colorRes when it has none, and then the
     * view itself onto a new ARGB_8888 bitmap of the given size; anything drawn past width or
     * height falls outside the bitmap.
     */
    public static Bitmap captureView(Context context, View view, int width, int height, int colorRes) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();

        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(context.getResources().getColor(colorRes));
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Position of a people key in the order in, out, occupy; -1 when the key is unknown.
     */
    public static int peopleKeyToIndex(String s) {
        if ("in".equalsIgnoreCase(s)) return 0;
        if ("out".equalsIgnoreCase(s)) return 1;
        if ("occupy".equalsIgnoreCase(s)) return 2;
        return -1;
    }

    /**
     * Localized label for a people key, read through the AppContext singleton rather than a passed
     * Context; unknown keys give an empty string.
     */
    public static String peopleKeyToLabel(String s) {
        if ("in".equalsIgnoreCase(s)) return AppContext.getInstance().getString(R.string.People_in);
        if ("out".equalsIgnoreCase(s)) return AppContext.getInstance().getString(R.string.People_out);
        if ("occupy".equalsIgnoreCase(s)) return AppContext.getInstance().getString(R.string.Remaining_people);
        return "";
    }

    /**
     * Opens the picker on the year, month and day of date as read in the default time zone; the
     * picker is fixed to US locale and takes its accent colour and button text from app resources.
     */
    public static DatePickerDialog createDatePicker(Activity activity, Date date, DatePickerDialog.OnDateSetListener dateSetListener) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setAccentColor(activity.getResources().getColor(R.color.cal_color_primary));
        datePickerDialog.setLocale(Locale.US);
        datePickerDialog.setOkText(activity.getString(R.string.OK));
        datePickerDialog.setCancelText(activity.getString(R.string.CANCEL));
        return datePickerDialog;
    }

    /**
     * Case 0 ignores index and always names the card's current people type.
     */
    private static String getLegendLabel(@NonNull Context context, @NonNull DashboardCard card, int index) {
        String s = "";
        switch (card.compareType) {
            case 0: // single series
                s = peopleKeyToLabel(card.currentDataType);
                break;
            case 1: // compare dates
                // Index -1 reads series 0, so the legend index is always one less than the series
                // it names. The label is the part of the series' start time before "T".
                DashboardCard.CardSeries series = card.series.get(index + 1);
                // Only the part before "T" is kept, so a start time in yyyy-MM-ddTHH:mm:ss form
                // yields yyyy-MM-dd. index + 1 must be a valid series position.
                String[] parts = series.startTime.split("T");
                if (parts[0] != null) {
                    s = parts[0];
                }
                break;
            case 2: // compare areas
                // Index -1 names the card's own area; any other index names an entry of
                // compareAreas.
                if (index == -1) {
                    s = ReportManager.getInstance(context).getAreaName(card.currentArea);
                } else if (index >= card.compareAreas.size()) {
                    s = "";
                } else {
                    s = ReportManager.getInstance(context).getAreaName(card.compareAreas.get(index));
                }
                break;
            case 3: // compare people counters
                // Index -1 names the current people type, and any other index names the compare
                // type.
                if (index == -1) {
                    s = peopleKeyToLabel(card.currentDataType);
                } else {
                    s = peopleKeyToLabel(card.compareDataType);
                }
                break;
            // An unknown compareType leaves the label empty.
            default:
                break;
        }
        return s;
    }

    /**
     * Position of a period key in the order day, week, month, quarter, year, with -1 when unknown;
     * buildComparePeriods uses the same order as its offset into compare_period.
     */
    public static int periodKeyToIndex(String s) {
        if ("day".equalsIgnoreCase(s)) return 0;
        if ("week".equalsIgnoreCase(s)) return 1;
        if ("month".equalsIgnoreCase(s)) return 2;
        if ("quarter".equalsIgnoreCase(s)) return 3;
        if ("year".equalsIgnoreCase(s)) return 4;
        return -1;
    }

    /**
     * Reverse of findCompareValue: returns the time-frame label whose value matches. Anything
     * unmatched, and the empty value of the Custom pair, gives "Custom".
     */
    public static String findCompareLabel(Context ctx, String period, String value) {
        List<StringPair> list = buildComparePeriods(ctx, period);
        for (StringPair p : list) {
            if (p.value.equalsIgnoreCase(value)) return p.key;
        }
        return "Custom";
    }

    public static String periodKeyToLabel(String s) {
        if ("day".equalsIgnoreCase(s)) return "Daily";
        if ("week".equalsIgnoreCase(s)) return "Weekly";
        if ("month".equalsIgnoreCase(s)) return "Monthly";
        if ("quarter".equalsIgnoreCase(s)) return "Quarterly";
        if ("year".equalsIgnoreCase(s)) return "Annual";
        return "";
    }

    /**
     * Picks the interval one step finer than the period: hourly points for Daily, daily for
     * Weekly, weekly for Monthly, and monthly for both Quarterly and Annual. Unknown labels give
     * an empty string.
     */
    public static String periodLabelToGranularity(String s) {
        if ("Daily".equalsIgnoreCase(s)) return "hour";
        if ("Weekly".equalsIgnoreCase(s)) return "day";
        if ("Monthly".equalsIgnoreCase(s)) return "week";
        if ("Quarterly".equalsIgnoreCase(s)) return "month";
        if ("Annual".equalsIgnoreCase(s)) return "month";
        return "";
    }

    /**
     * Pairs each entry of the period's time-frame array except its last with a compare_period
     * entry shifted by the period's position (day 0, week 1, month 2, quarter 3, year 4); the
     * time-frame text becomes key and the compare_period text becomes value. For week, frame 0
     * pairs with compare_period[1] and frame 1 with compare_period[2], so compare_period needs at
     * least frame length - 1 + offset entries. A Custom pair with an empty value always comes
     * last, so an unknown period yields only that pair.
     */
    public static List<StringPair> buildComparePeriods(Context ctx, String period) {
        String[] key = ctx.getResources().getStringArray(R.array.compare_period);
        List<StringPair> result = new ArrayList<>();
        String[] timePeriod;
        int i;
        switch (period) {
            case "day":
                timePeriod = ctx.getResources().getStringArray(R.array.compare_time_frame_day);
                for (i = 0; i < timePeriod.length - 1; i++) {
                    StringPair sp = new StringPair();
                    sp.key = timePeriod[i];
                    sp.value = key[i];
                    result.add(sp);
                }
                break;
            case "week":
                timePeriod = ctx.getResources().getStringArray(R.array.compare_time_frame_week);
                for (i = 0; i < timePeriod.length - 1; i++) {
                    StringPair sp = new StringPair();
                    sp.key = timePeriod[i];
                    sp.value = key[i + 1];
                    result.add(sp);
                }
                break;
            case "month":
                timePeriod = ctx.getResources().getStringArray(R.array.compare_time_frame_month);
                for (i = 0; i < timePeriod.length - 1; i++) {
                    StringPair sp = new StringPair();
                    sp.key = timePeriod[i];
                    sp.value = key[i + 2];
                    result.add(sp);
                }
                break;
            case "quarter":
                timePeriod = ctx.getResources().getStringArray(R.array.compare_time_frame_quarter);
                for (i = 0; i < timePeriod.length - 1; i++) {
                    StringPair sp = new StringPair();
                    sp.key = timePeriod[i];
                    sp.value = key[i + 3];
                    result.add(sp);
                }
                break;
            case "year":
                timePeriod = ctx.getResources().getStringArray(R.array.compare_time_frame_year);
                for (i = 0; i < timePeriod.length - 1; i++) {
                    StringPair sp = new StringPair();
                    sp.key = timePeriod[i];
                    sp.value = key[i + 4];
                    result.add(sp);
                }
                break;
            default:
                break;

        }
        StringPair customPair = new StringPair();
        customPair.key = "Custom";
        customPair.value = "";
        result.add(customPair);
        return result;
    }

    /**
     * Styles the chart first, then loads data, which also sets the label count, then installs the
     * renderer and redraws.
     */
    public static void setupBarChart(@NonNull Context context, @NonNull BarChart barChart, @NonNull DashboardCard card, boolean isFullscreen) {
        configureBarChart(context, barChart, card, isFullscreen);
        setBarData(context, barChart, card);
        applyXAxisRenderer(barChart, card);
        barChart.invalidate();
    }

    /**
     * Draws series 0 as bars and series 1 as a line on one left axis, but only when the card has
     * exactly barSeriesLimit series; otherwise both data objects are empty. Touch and horizontal
     * zoom follow isFullscreen, and vertical zoom is always off.
     */
    public static void setupCombinedChart(@NonNull Context context, @NonNull CombinedChart combinedChart, @NonNull DashboardCard card, boolean isFullscreen) {
        // configure combinedChart
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDrawGridBackground(false);
        combinedChart.setDrawBarShadow(false);
        combinedChart.setHighlightFullBarEnabled(false);

        // configure combinedChart gestures
        combinedChart.setTouchEnabled(isFullscreen);
        combinedChart.setScaleEnabled(isFullscreen);

        combinedChart.setScaleYEnabled(false);

        // set order of bar and line
        combinedChart.setDrawOrder(new DrawOrder[]{
                DrawOrder.BAR, DrawOrder.LINE
        });

        // config legend
        Legend l = combinedChart.getLegend();
        // Word wrap lets long legend labels, such as area names, flow onto more lines below the
        // chart.
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(LegendHorizontalAlignment.LEFT);
        l.setOrientation(LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(LegendForm.CIRCLE);
        l.setTextColor(context.getResources().getColor(R.color.legend_text));

        // configure left axis
        YAxis leftAxis = combinedChart.getAxisLeft();
        // Counts start at zero and the axis steps by whole numbers.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setGranularity(1f);

        // configure x axis
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        xAxis.setValueFormatter(new AxisLabelFormatter(context, combinedChart, card));
        xAxis.setGranularity(1f);
        // Half a unit of padding before x = 0 keeps the first 0.45-wide bar, centred on 0, inside
        // the plot; applyXAxisRenderer below can reset it to zero.
        xAxis.setSpaceMin(0.5f);
        xAxis.setDrawAxisLine(false);

        // apply xAxisRenderer to label x axis
        applyXAxisRenderer(combinedChart, card);

        // prepare data
        CombinedData combinedData = new CombinedData();
        combinedData.setData(buildBarData(context, card));
        combinedData.setData(buildLineData(context, card));
        // The label count comes from the entry count of the data object at index 0 of the combined
        // data and is set before the data is attached.
        setXAxisLabelCount(combinedChart, card, combinedData.getDataByIndex(0).getEntryCount());
        combinedChart.setData(combinedData);
        combinedChart.invalidate();
    }

    /**
     * Uses the same axis and gesture setup as the combined chart, but every series becomes a line
     * and the legend keeps its default layout apart from its text colour.
     */
    public static void setupLineChart(@NonNull Context context, @NonNull LineChart lineChart, @NonNull DashboardCard card, boolean isFullscreen) {
        // configure lineChart
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);

        // configure lineChart gestures
        lineChart.setTouchEnabled(isFullscreen);
        lineChart.setScaleEnabled(isFullscreen);

        lineChart.setScaleYEnabled(false);

        // configure left axis
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setGranularity(1f);

        // configure x axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new AxisLabelFormatter(context, lineChart, card));
        xAxis.setDrawAxisLine(false);

        // configure legend
        Legend legend = lineChart.getLegend();
        legend.setTextColor(context.getResources().getColor(R.color.legend_text));

        // apply xAxisRenderer to label x axis
        applyXAxisRenderer(lineChart, card);

        // prepare data
        setLineData(context, lineChart, card);

        // Data is loaded after the renderer is installed, and invalidate then redraws with both.
        lineChart.invalidate();
    }

    /**
     * Writes at most two series totals into bound fields: series 0 goes to value1 and label1, and
     * series 1 goes to value2 and label2 or, when comparing dates, into label1 as a percentage
     * change. An empty series list leaves every field untouched.
     */
    public static void updateSummaryFields(@NonNull DashboardCard card, Context context, ObservableField<String> value1, ObservableField<String> value2, ObservableField<CharSequence> label1, ObservableField<CharSequence> label2, ObservableInt secondValueVisibility) {
        if (card.series.isEmpty()) return;
        // Caps the loop at two series even when the card holds more.
        int size = card.series.size() > 2 ? 2 : card.series.size();
        String label;
        int color;
        float val1;


        for (int i = 0; i < size; i++) {
            // count summary
            int count = 0;
            // Sums the raw ints of the series; "#,###" then groups thousands, so 12345 shows as
            // "12,345" and 0 shows as "0".
            for (int j : card.series.get(i).values) {
                count += j;
            }

            DecimalFormat df = new DecimalFormat("#,###");
            String countText = df.format(count);

            // show data
            switch (card.compareType) {
                // Case 0 sets value1 on every pass, so with two series the second total is the one
                // left shown.
                case 0:
                    value1.set(countText);
                    label1.set(ChartUtils.peopleKeyToLabel(card.currentDataType));
                    break;
                case 1:
                    if (i == 0) {
                        value1.set(countText);
                    } else {
                        try {
                            // The first series' total is recovered by parsing the text written on
                            // the previous pass, so this relies on value1 having been set at i ==
                            // 0; a parse failure counts as 0.
                            val1 = df.parse(value1.get()).floatValue();
                        } catch (ParseException e) {
                            val1 = 0;
                            e.printStackTrace();
                        }

                        // A positive first total against a zero second total shows plus infinity,
                        // and two zeros show "+0", both in the positive colour, so the division
                        // below never runs with count 0.
                        if (val1 > 0 && count == 0) {
                            label = "+ " + context.getString(R.string.Infinity);
                            color = R.color.positive;
                        } else if (val1 == 0 && count == 0) {
                            label = "+0";
                            color = R.color.positive;
                        } else {
                            // Change of series 0 relative to series 1: val1 150 and count 100 give
                            // (150 - 100) / 100 * 100 = 50.0, shown as "+50.0%"; val1 50 gives
                            // -50.0, shown as "-50.0%" in the negative colour. The number is
                            // formatted in the default locale.
                            float percent = (val1 - count) / count * 100;
                            label = String.format("%.1f", percent) + "%";
                            if (percent >= 0) {
                                label = "+" + label;
                                color = R.color.positive;
                            } else {
                                color = R.color.negative;
                            }
                        }

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
                        // With no compare period the percentage is still computed, but label1
                        // keeps whatever it held before.
                        if (!card.comparePeriods.isEmpty()) {
                            String compareTo;
                            compareTo = card.comparePeriods.get(0);
                            // A value containing "last" is a preset from compare_period, shown by
                            // its time-frame label in lower case; anything else is parsed as a
                            // timestamp and formatted by the card's period length.
                            if (compareTo.contains("last")) {
                                compareTo = ChartUtils.findCompareLabel(context, card.periodLength, compareTo).toLowerCase();
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                Date date = null;
                                try {
                                    date = sdf.parse(compareTo);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                String str;
                                switch (card.periodLength) {
                                    case "day":
                                        sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                                        str = sdf.format(date);
                                        break;
                                    // A week shows its first and last day, taken from DateRanges,
                                    // joined by a dash.
                                    case "week": {
                                        sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                                        Date begin = DateRanges.firstDayOfWeek(date);
                                        Date end = DateRanges.lastDayOfWeek(date);
                                        str = sdf.format(begin) + "-" + sdf.format(end);
                                        break;
                                    }
                                    case "month":
                                        sdf = new SimpleDateFormat("yyyy/MM", Locale.US);
                                        str = sdf.format(date);
                                        break;
                                    // A quarter shows the year, then "/Q" and the quarter number
                                    // from DateRanges.
                                    case "quarter": {
                                        sdf = new SimpleDateFormat("yyyy", Locale.US);
                                        int q = DateRanges.quarterOf(date);
                                        str = sdf.format(date) + "/Q" + q;
                                        break;
                                    }
                                    case "year":
                                        sdf = new SimpleDateFormat("yyyy", Locale.US);
                                        str = sdf.format(date);
                                        break;
                                    // An unknown period length shows the raw compare value.
                                    default:
                                        str = compareTo;
                                        break;
                                }
                                compareTo = str;
                            }
                            CharSequence text = label + " " + context.getString(R.string.compare_to) + " " + compareTo;
                            SpannableString str2 = new SpannableString(text);
                            // Only the percentage part is coloured; the words after it keep the
                            // default text colour.
                            str2.setSpan(colorSpan, 0, label.length(), 0);
                            label1.set(str2);
                        }
                    }
                    break;
                case 2:
                    if (i == 0) {
                        value1.set(countText);
                        label1.set(ReportManager.getInstance(context).getAreaName(card.currentArea));
                    } else {
                        value2.set(countText);
                        if (!card.compareAreas.isEmpty()) {
                            label2.set(ReportManager.getInstance(context).getAreaName(card.compareAreas.get(0)));
                        }
                    }
                    // Cases 2 and 3 show two totals side by side and keep the second value visible.
                    // The continue skips the GONE below, which only cases 0 and 1 reach.
                    secondValueVisibility.set(View.VISIBLE);
                    continue;
                case 3:
                    if (i == 0) {
                        value1.set(countText);
                        label1.set(ChartUtils.peopleKeyToLabel(card.currentDataType));
                    } else {
                        value2.set(countText);
                        label2.set(ChartUtils.peopleKeyToLabel(card.compareDataType));
                    }
                    secondValueVisibility.set(View.VISIBLE);
                    continue;
                // An unknown compareType skips the visibility change and writes nothing.
                default:
                    continue;
            }
            // Only cases 0 and 1 reach this, and both show a single value.
            secondValueVisibility.set(View.GONE);
        }
    }

    /**
     * Parses the yyyy-MM-dd'T'HH:mm:ss form in US locale and the default time zone; a string that
     * does not parse is logged and gives null.
     */
    public static Date parseDate(String pointDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date ret = null;
        try {
            ret = sdf.parse(pointDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds bars from series 0 only, whatever the compare type, with legend index -1 naming that
     * series, and does nothing when there are no series. The label count is set from the number of
     * bars after the data is attached.
     */
    public static void setBarData(Context context, @NonNull BarChart chart, @NonNull DashboardCard card) {
        if (card.series.isEmpty()) return;
        int size;
        ArrayList<BarEntry> values = new ArrayList<>();

        size = card.series.get(0).values.size();

        for (int i = 0; i < size; i++) {
            values.add(new BarEntry(i, card.series.get(0).values.get(i)));
        }

        BarDataSet barDataSet = new BarDataSet(values, getLegendLabel(context, card, -1));
        barDataSet.setColors(context.getResources().getColor(R.color.legend_1));
        barDataSet.setHighLightColor(context.getResources().getColor(R.color.vca_barchart_highlight));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setDrawValues(false);
        barData.setBarWidth(0.45f);
        chart.setData(barData);

        setXAxisLabelCount(chart, card, values.size());
    }

    /**
     * Zoom follows isFullscreen through pinch zoom and touch, while the y axis never scales.
     */
    private static void configureBarChart(@NonNull Context context, @NonNull BarChart barChart, @NonNull DashboardCard card, boolean isFullscreen) {
        barChart.getDescription().setEnabled(false);
        barChart.setDrawGridBackground(false);

        barChart.setPinchZoom(isFullscreen);
        barChart.setTouchEnabled(isFullscreen);
        barChart.setScaleYEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new AxisLabelFormatter(context, barChart, card));
        xAxis.setDrawAxisLine(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range as headroom above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(context.getResources().getColor(R.color.vca_item));
        leftAxis.setGranularity(1f);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(LegendHorizontalAlignment.LEFT);
        l.setOrientation(LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(LegendForm.CIRCLE);
        // Small circle forms and 11-point text keep the legend compact under the chart.
        l.setFormSize(8f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        l.setTextColor(context.getResources().getColor(R.color.legend_text));
    }

    /**
     * One line per series, with x taken as the position in values. Only the first two series are
     * styled; the rest keep the library defaults.
     */
    private static void setLineData(Context context, @NonNull LineChart chart, @NonNull DashboardCard card) {
        if (card.series.isEmpty()) return;
        MarkerView dot;
        List<List<Entry>> values = new ArrayList<>();
        // Each series gets its own entry list, so series of different lengths each keep their own
        // point count.
        for (int i = 0; i < card.series.size(); i++) {
            ArrayList<Entry> value = new ArrayList<>();
            DashboardCard.CardSeries series = card.series.get(i);
            for (int j = 0; j < series.values.size(); j++) {
                int data = series.values.get(j);
                value.add(new Entry(j, data));
            }
            values.add(value);
        }
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ILineDataSet d;
        for (int i = 0; i < card.series.size(); i++) {
            // Legend index i - 1 gives series 0 the index -1, which is what getLegendLabel expects
            // for the first series.
            d = new LineDataSet(values.get(i), getLegendLabel(context, card, i - 1));
            switch (i) {
                case 0:
                    styleLineDataSet(context, (LineDataSet) d, R.color.legend_1);
                    break;

                case 1:
                    styleLineDataSet(context, (LineDataSet) d, R.color.legend_2);
                    break;
            }
            dataSets.add(d);
        }
        LineData data = new LineData(dataSets);
        chart.setData(data);
        dot = new MarkerView(context, R.layout.layout_dot);
        // Shifting the marker back by half its width and height centres the dot on the touched
        // point.
        dot.setOffset(-dot.getWidth() / 2, -dot.getHeight() / 2);
        chart.setMarker(dot);

        // The label count follows the length of series 0.
        setXAxisLabelCount(chart, card, values.get(0).size());
    }

    /**
     * Gives the line and its circles one colour; circles are solid with no hole, point values are
     * not drawn, and the legend shows a circle for the set.
     */
    private static void styleLineDataSet(Context context, LineDataSet set, int colorRes) {
        set.setColor(context.getResources().getColor(colorRes));
        set.setLineWidth(3f);
        set.setDrawCircles(true);
        set.setCircleRadius(3f);
        set.setCircleColor(context.getResources().getColor(colorRes));
        set.setDrawCircleHole(false);
        set.setHighLightColor(context.getResources().getColor(R.color.vca_highlight));
        set.setHighlightLineWidth(1f);
        set.setValueTextSize(9f);
        set.setFormLineDashEffect(new DashPathEffect(new float[]{20f, 5f}, 0f));
        set.setFormLineWidth(8f);
        set.setForm(Legend.LegendForm.CIRCLE);
        set.setDrawFilled(false);
        set.setDrawValues(false);
    }

}
