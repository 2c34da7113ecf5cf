/*
 * Drives one dashboard chart card through data binding. The constructor copies a DashboardCard,
 * fills the shared statistics rows and the header texts, and bindCharts later attaches a line, a
 * bar and a combined chart plus a plain view; chartType picks which one is used. Point selections
 * flow through chartListener into the detail observables, and the period, date, dropdown, export
 * and reset listeners react to taps. Period moves and date picks compute a target Date and pass it
 * with the card index to ReportManager.reloadItem; reloadData re-reads the card by index and
 * rebinds. Static state (the last built instance, cardRows and exportBitmap) is shared by all
 * instances, so the most recent one wins.
 */
package telvelia.vivocloudbi.app;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ChartCardViewModel {
    private AppCompatActivity activity;
    protected LineChart lineChart;
    protected BarChart barChart;
    protected View chartView;
    protected CombinedChart combinedChart;
    /**
     * Working copy of the card, replaced with a fresh copy on each reloadData; its series,
     * periodLength, queryInterval and date drive every computation below.
     */
    public DashboardCard chartModel;
    public int cardIndex;
    /**
     * Set as the constructor's last step and read by the static captureChartBitmap, so it always
     * refers to the most recently constructed view model.
     */
    private static ChartCardViewModel instance;
    /**
     * Second copy made in the constructor and not reassigned anywhere in this class;
     * returnCardToManager hands it back to ReportManager.
     */
    private DashboardCard syncedModel;
    public ObservableInt detailVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> valueText = new ObservableField<>("");
    public ObservableInt singleValueVisibility = new ObservableInt(View.GONE);
    public ObservableInt compareVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> mainValueText = new ObservableField<>("");
    public ObservableField<CharSequence> mainLabelText = new ObservableField<>("");
    public ObservableField<String> compareValueText = new ObservableField<>("");
    public ObservableField<CharSequence> compareLabelText = new ObservableField<>("");
    public ObservableInt secondValueVisibility = new ObservableInt(View.GONE);
    /**
     * Chart selector as used by the export switch: 0 line chart, 1 bar chart, 2 chartView, 3
     * combined chart; it starts on 2.
     */
    public ObservableInt chartType = new ObservableInt(2);
    public ObservableInt refreshVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> dateText = new ObservableField<>("");
    public ObservableField<String> periodText = new ObservableField<>("");
    public ObservableField<String> dataSourceText = new ObservableField<>("");
    public ObservableField<String> pointNoteText = new ObservableField<>("");
    public ObservableInt pointNoteVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> pointDateText = new ObservableField<>("");
    public ObservableField<String> maxText = new ObservableField<>("");
    public ObservableField<String> minText = new ObservableField<>("");
    public ObservableFloat nextAlpha = new ObservableFloat(1.0f);
    public ObservableBoolean nextEnabled = new ObservableBoolean(false);
    public ObservableFloat occupyAlpha = new ObservableFloat(1.0f);
    public ObservableBoolean occupyEnabled = new ObservableBoolean(true);
    /**
     * Holds a color resource id, not a resolved color; exporting chart type 2 sets it to
     * chart_number_export before the capture.
     */
    public ObservableInt chartColor = new ObservableInt(R.color.chart_number);
    public ObservableField<String> rangeText = new ObservableField<>("");
    public ObservableField<String> totalTitleText = new ObservableField<>("");
    public ObservableField<String> avgTitleText = new ObservableField<>("");
    public ObservableField<String> peakTitleText = new ObservableField<>("");
    /**
     * Both margins become 4 when compareType is 3, otherwise 0; the layout decides the unit.
     */
    public ObservableInt rangeMarginTop = new ObservableInt(0);
    public ObservableInt rangeMarginBottom = new ObservableInt(0);
    public ObservableInt tipVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> tipText = new ObservableField<>("");
    /**
     * Written by the export listener for every chart type and by captureChartBitmap for type 2; it
     * stays null until one of them has captured something.
     */
    private static Bitmap exportBitmap;

    /**
     * For chart type 2 it recaptures chartView at its current size on the pdf_view_bkg color; for
     * other types it returns whatever the export listener last captured. Both paths need a
     * constructed instance whose bindCharts has run, because the instance's chart fields are
     * dereferenced.
     */
    public static Bitmap captureChartBitmap() {
        if(instance.chartType.get() == 2) {
            exportBitmap = ChartUtils.captureView(instance.activity, instance.chartView, instance.chartView.getWidth(), instance.chartView.getHeight(), R.color.pdf_view_bkg);
        }
        return exportBitmap;
    }

    /**
     * One listener serves all three charts, since bindCharts registers it on each; selecting fills
     * the detail observables and onNothingSelected undoes that.
     */
    protected OnChartValueSelectedListener chartListener = new OnChartValueSelectedListener() {
        @Override
        public void onValueSelected(Entry selectedEntry, Highlight highlight) {
            Log.i("Entry selected", selectedEntry.toString() );
            clearSelectionState();
            detailVisibility.set(View.VISIBLE);
            // With one series the entry's Y is shown truncated to an int, so 12.8 shows as 12, and
            // formatExtremeLabel adds Maximum or Minimum when it matches series 0's extremes.
            if(chartModel.series.size() == 1) {
                singleValueVisibility.set(View.VISIBLE);
                int y = (int)selectedEntry.getY();
                valueText.set(String.valueOf(y));
                String retStr = formatExtremeLabel((int)selectedEntry.getY());
                // if no extreme (max/min) value, hide the note panel
                if(retStr.isEmpty()) {
                    pointNoteVisibility.set(View.GONE);
                } else {
                    pointNoteText.set(retStr);
                    pointNoteVisibility.set(View.VISIBLE);
                }

            } else {
                // With two or more series only series 0 and 1 are compared, read from the model's
                // raw values at the highlighted x index. The result is the larger over the smaller
                // minus one, as a percent: yA=120, yB=90 gives 120/90−1 = 0.3333, times 100 =
                // 33.33.
                singleValueVisibility.set(View.GONE);
                compareVisibility.set(View.VISIBLE);
                float yA = chartModel.series.get(0).values.get((int)highlight.getX());
                float yB = chartModel.series.get(1).values.get((int)highlight.getX());
                maxText.set(String.valueOf(Math.max((int)yA ,(int)yB )));
                minText.set(String.valueOf(Math.min((int)yA ,(int)yB )));
                float diff = 0.0f;
                // BigDecimal's constructor throws NumberFormatException for infinite or NaN
                // doubles, so the ratio is only taken when both values are non-zero; otherwise
                // diff stays 0.
                if(yA != 0.0f && yB != 0.0f)
                    diff = yA > yB ? (yA / yB - 1) * 100.0f : (yB / yA - 1) *100.0f;
                // Rounds half-up to one decimal place, e.g. 33.33 becomes 33.3 and 12.96 becomes
                // 13.0, before trimTrailingZeros and the "%" suffix.
                float boxedDiff = new BigDecimal(diff).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                String percentStr = ChartUtils.trimTrailingZeros(String.valueOf(boxedDiff)) + "%";
                valueText.set(percentStr);
            }

            // The x index is labelled with the card's granularity, e.g. index 4 on a day-of-period
            // axis gives "D5".
            pointDateText.set(formatAxisLabel(getGranularityIndex(), (int)highlight.getX()));
            if(chartType.get() == 3) {
                // A fresh LineData is built from the combined chart's line sets. Within it, only
                // the point whose index equals selectedEntry.getX() takes highlight_dot, and every
                // other point takes legend_2.
                LineData lineData = new LineData(combinedChart.getLineData().getDataSets());
                List<ILineDataSet> dataSets = lineData.getDataSets();
                for(int i = 0; i < dataSets.size(); i++) {
                    LineDataSet ds = (LineDataSet)dataSets.get(i);
                    ds.resetCircleColors();
                    List<Integer> colors = new ArrayList<>();
                    for(int j = 0; j < ds.getEntryCount(); j++) {
                        // selectedEntry.getX() is a float compared with the int j, so a point is
                        // highlighted only when its x equals the index exactly.
                        colors.add(j != selectedEntry.getX() ?
                                activity.getResources().getColor(R.color.legend_2) :
                                activity.getResources().getColor(R.color.highlight_dot));
                    }
                    ds.setCircleColors(colors);
                }
                // The recolored line data replaces the line part of the combined data, which is
                // set back on the chart and invalidated so the new circle colors are drawn.
                CombinedData combinedData = combinedChart.getCombinedData();
                combinedData.setData(lineData);
                combinedChart.setData(combinedData);
                combinedChart.invalidate();

                // Two copies of the selection, differing only in the data index set on each, are
                // applied together to the combined chart.
                Highlight highlight0 = new Highlight(highlight.getX(), highlight.getY(), highlight.getDataSetIndex());
                highlight0.setDataIndex(0);
                Highlight highlight1 = new Highlight(highlight.getX(), highlight.getY(), highlight.getDataSetIndex());
                highlight1.setDataIndex(1);
                Highlight[] hi = new Highlight[] { highlight0, highlight1 };
                combinedChart.highlightValues(hi);
            }
        }

        @Override
        public void onNothingSelected() {
            clearSelectionState();
            detailVisibility.set(View.GONE);
            LineData lineData = new LineData(combinedChart.getLineData().getDataSets());
            List<ILineDataSet> dataSets = lineData.getDataSets();
            for(int index = 0; index < dataSets.size(); index++) {
                LineDataSet ds = (LineDataSet)dataSets.get(index);
                ds.resetCircleColors();
                List<Integer> colors = new ArrayList<>();
                for(int j = 0; j < ds.getEntryCount(); j++) {
                    colors.add(activity.getResources().getColor(R.color.legend_2));
                }
                ds.setCircleColors(colors);
            }
            CombinedData combinedData = combinedChart.getCombinedData();
            combinedData.setData(lineData);
            combinedChart.setData(combinedData);
            combinedChart.invalidate();

            // All three charts are cleared, not just the visible one, so none keeps a marker when
            // chartType later switches to it.
            lineChart.highlightValues(null);
            barChart.highlightValues(null);
            combinedChart.highlightValue(null);
        }
    };

    public ObservableInt dropdownVisibility = new ObservableInt(View.GONE);
    public ChartTypeSelectListener chartTypeSelectListener = new ChartTypeSelectListener();
    /**
     * The tapped view's tag carries the requested chart type as an Integer. A bar request (1)
     * becomes the combined chart (3) when the series count equals DashboardCard.barSeriesLimit;
     * either way the dropdown closes afterwards.
     */
    public class ChartTypeSelectListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int currentType = (int)v.getTag();
            if(currentType == 1) {
                if(chartModel.series.size() == DashboardCard.barSeriesLimit) {
                    currentType = 3;
                }
            }
            chartType.set(currentType);
            dropdownVisibility.set(View.GONE);
        }
    }

    public DropdownShowListener dropdownShowListener = new DropdownShowListener();
    /**
     * Opening the chart-type dropdown closes the panel and restores its default background; the
     * toggle below does the reverse, so at most one of the two is open after either tap.
     */
    public class DropdownShowListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dropdownVisibility.set(View.VISIBLE);
            dropdownPanelVisibility.set(View.GONE);
            dropdownBackground.set(R.color.vca_background);
        }
    }

    public ObservableInt dropdownBackground = new ObservableInt(R.color.vca_background);
    public ObservableInt dropdownPanelVisibility = new ObservableInt(View.GONE);
    public DropdownToggleListener dropdownToggleListener = new DropdownToggleListener();
    public class DropdownToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The current panel visibility decides the direction, so repeated taps alternate
            // between open and closed; opening also hides the chart-type dropdown.
            if(dropdownPanelVisibility.get() == View.GONE) {
                // show dropdown panel
                dropdownPanelVisibility.set(View.VISIBLE);
                dropdownBackground.set(R.color.dropdown_list_item_bkg_detail);
                dropdownVisibility.set(View.GONE);
            } else {
                // hide dropdown panel
                dropdownPanelVisibility.set(View.GONE);
                dropdownBackground.set(R.color.vca_background);
            }
        }
    }

    public PreviousPeriodListener previousListener = new PreviousPeriodListener();
    /**
     * Only asks ReportManager to reload the card for the previous period's date; chartModel is
     * left unchanged until reloadData re-reads it.
     */
    public class PreviousPeriodListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearSelectionState();
            Date previousDate = getPreviousPeriodDate();
            ReportManager.getInstance(activity).reloadItem(previousDate, chartModel.cardIndex);
        }
    }

    /**
     * Returns the static list shared by all instances: null before any view model is built, and
     * afterwards the rows of the most recently built card.
     */
    public static List<StatisticItem> getCardRows() {
        return cardRows;
    }
    /**
     * buildCardRows clears and refills this one list in place, so a reference obtained from
     * getCardRows sees the new rows after a rebuild.
     */
    private static List<StatisticItem> cardRows;
    public NextPeriodListener nextListener = new NextPeriodListener();
    /**
     * Same flow as the previous-period listener, but forward. This method does not check the date;
     * the bound control is disabled through nextEnabled when the next period starts after now.
     */
    public class NextPeriodListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearSelectionState();
            Date nextDate = getNextPeriodDate();
            ReportManager.getInstance(activity).reloadItem(nextDate, chartModel.cardIndex);
        }
    }

    public ExportClickListener exportListener = new ExportClickListener();
    /**
     * Export clears any selection first, so the captured image carries neither a highlight nor a
     * recolored dot.
     */
    public class ExportClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            clearSelectionState();
            chartListener.onNothingSelected();
            // storage permission is needed before export below API 29; from 29 on the PDF goes
            // through MediaStore
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                // The click ends once the permission is requested; nothing in this listener
                // resumes it, so the export runs on a later tap after the permission is granted.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                return;
            }

            // Captures whichever view chartType shows, at its current size, on pdf_view_bkg; a
            // value outside 0 to 3 leaves the previously captured bitmap in exportBitmap.
            switch(chartType.get()) {
                case 0:
                    exportBitmap = ChartUtils.captureView(activity, lineChart, lineChart.getWidth(), lineChart.getHeight(), R.color.pdf_view_bkg);
                    break;
                case 1:
                    exportBitmap = ChartUtils.captureView(activity, barChart, barChart.getWidth(), barChart.getHeight(), R.color.pdf_view_bkg);
                    break;
                case 2:
                    chartColor.set(R.color.chart_number_export);
                    exportBitmap = ChartUtils.captureView(activity, chartView, chartView.getWidth(), chartView.getHeight(), R.color.pdf_view_bkg);
                    break;
                case 3:
                    exportBitmap = ChartUtils.captureView(activity, combinedChart , combinedChart.getWidth(), combinedChart.getHeight(), R.color.pdf_view_bkg);
                    break;
            }

            // The bitmap is not put in the intent; it stays in the static exportBitmap, which
            // captureChartBitmap returns. The extras carry only the card index and the header
            // texts.
            Intent intent = new Intent();
            intent.setClass(activity, PdfViewActivity.class);
            intent.putExtra("cardIndex", cardIndex);
            intent.putExtra("period", periodText.get());
            intent.putExtra("date", dateText.get());
            intent.putExtra("dataSource", dataSourceText.get());
            activity.startActivity(intent);

        }
    }

    public DatePickClickListener dateClickListener = new DatePickClickListener();
    public class DatePickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelectionState();
            // show different date picking widgets depending on query period

            switch(chartModel.periodLength) {
                case "week": {
                    // our own calendar week picker
                    new CalendarDialog(activity, chartModel.date, new CalendarDialog.DateSelectedCallback() {
                        @Override
                        public void onDateSelected(Date date) {
                            Date now = new Date();
                            // A future pick is dropped silently. Otherwise updateRangeText runs
                            // before reloadItem, so the header shows the new range straight away.
                            if(date.after(now)) return;     // date out of range
                            updateRangeText(date);
                            ReportManager.getInstance(activity).reloadItem(date, chartModel.cardIndex);
                        }
                    }).show();
                    break;
                }
                default: {
                    // other kind of period
                    Dialog dialog = null;
                    switch (chartModel.periodLength) {
                        case "day": {

                            DatePickerDialog.OnDateSetListener datePickListener = new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, int selectedYear, int selectedMonth, int selectedDay) {
                                    Calendar calendar = Calendar.getInstance();
                                    // Calendar.set with year, month and day keeps the current time
                                    // of day, so picking today yields a moment that is not after
                                    // now and passes the check below.
                                    calendar.set(selectedYear, selectedMonth, selectedDay);
                                    Date selectedDate = calendar.getTime();
                                    Date now = new Date();
                                    if (selectedDate.after(now))
                                        return; // date out of range
                                    // The day case writes dateText with AppConstants.DATE_PATTERN
                                    // directly rather than through updateRangeText, whose day
                                    // format is yyyy/MM/dd.
                                    String date = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).format(selectedDate);
                                    dateText.set(date);
                                    ReportManager.getInstance(activity).reloadItem(selectedDate, chartModel.cardIndex);
                                }
                            };
                            ChartUtils.createDatePicker(activity, chartModel.date, datePickListener)
                                    .show(activity.getSupportFragmentManager(), "Datepickerdialog");
                            // Returns here because this picker is shown through the fragment
                            // manager; dialog stays null and must not reach dialog.show.
                            return;
                        }
                        case "month": {
                            // Date.getYear counts from 1900 and getMonth from 0, hence +1900 and
                            // +1 for the dialog, and the reverse in the callback.
                            int selectedYear = chartModel.date.getYear();
                            dialog = new MonthYearDialog(activity,
                                    String.valueOf(selectedYear + 1900),
                                    String.valueOf(chartModel.date.getMonth() + 1),
                                    new MonthYearDialog.MonthYearCallback() {
                                        @Override
                                        public void onSelected(int year, int month) {
                                            Date selectedDate = new Date(chartModel.date.getTime());
                                            // The day is set to 1 before the month changes, so a
                                            // day the target month lacks cannot roll over. From
                                            // the 31st, choosing month 2 would otherwise give the
                                            // 31st of February, which Date normalizes into March.
                                            selectedDate.setDate(1);
                                            selectedDate.setYear(year - 1900);
                                            selectedDate.setMonth(month - 1);
                                            Date now = new Date();
                                            if (selectedDate.after(now))
                                                return; // date out of range
                                            updateRangeText(selectedDate);
                                            ReportManager.getInstance(activity).reloadItem(selectedDate, chartModel.cardIndex);
                                        }
                                    });
                            break;
                        }
                        case "quarter": {
                            int selectedYear = chartModel.date.getYear();
                            // The callback maps quarter q to month index (q−1)×3, e.g. quarter 3
                            // gives month index 6, July.
                            int selectedQuarter = DateRanges.quarterOf(chartModel.date);
                            dialog = new YearQuarterDialog(activity,
                                    String.valueOf(selectedYear + 1900),
                                    String.valueOf(selectedQuarter),
                                    new YearQuarterDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm(int year, int quarter) {
                                            Date selectedDate = new Date(chartModel.date.getTime());
                                            selectedDate.setYear(year - 1900);
                                            selectedDate.setMonth((quarter - 1) * 3);
                                            Date now = new Date();
                                            if (selectedDate.after(now))
                                                return; // date out of range
                                            updateRangeText(selectedDate);
                                            ReportManager.getInstance(activity).reloadItem(selectedDate, chartModel.cardIndex);
                                        }
                                    });
                            break;
                        }
                        case "year": {
                            int selectedYear = chartModel.date.getYear();
                            // Only the year changes; the month, day and time of the current date
                            // are kept.
                            dialog = new YearPickerDialog(activity, String.valueOf(selectedYear + 1900), new YearPickerDialog.YearCallback() {
                                @Override
                                public void onYearSelected(int year) {
                                    Date selectedDate = new Date(chartModel.date.getTime());
                                    selectedDate.setYear(year - 1900);
                                    Date now = new Date();
                                    if (selectedDate.after(now))
                                        return; // date out of range
                                    updateRangeText(selectedDate);
                                    ReportManager.getInstance(activity).reloadItem(selectedDate, chartModel.cardIndex);
                                }
                            });
                            break;
                        }
                        default: {
                            return;
                        }
                    }
                    dialog.show();
                    break;
                }
            }

        }
    }

    public ResetClickListener resetListener = new ResetClickListener();
    /**
     * Closes the dropdowns and clears the highlight; no data is reloaded.
     */
    public class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelectionState();
            chartListener.onNothingSelected();
        }
    }

    public HideTipListener hideTipListener = new HideTipListener();
    public class HideTipListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tipVisibility.set(View.GONE);
        }
    }

    /**
     * A single shared Runnable, so the removeCallbacks in showTip can find and cancel a pending
     * hide.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipVisibility.set(View.GONE);
        }
    };

    /**
     * The tip is hidden after 3000 ms by hideTipRunnable, or earlier by HideTipListener. An
     * earlier tip's pending hide is dropped, so each tip gets its full 3000 ms.
     */
    public void showTip(View view, String message) {
        tipVisibility.set(View.VISIBLE);
        tipText.set(message);
        view.removeCallbacks(hideTipRunnable);
        view.postDelayed(hideTipRunnable, 3000);
    }

    public ClearSelectionListener clearSelectionListener = new ClearSelectionListener();
    public class ClearSelectionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            chartListener.onNothingSelected();
        }
    }

    /**
     * Both copies are made before buildCardRows and bindHeader, which read chartModel. instance is
     * set last, so captureChartBitmap switches to this object only once it is built.
     */
    public ChartCardViewModel(AppCompatActivity activity, DashboardCard model) {
        this.activity = activity;
        chartModel = new DashboardCard(model);       // make a copy of dashboard item
        syncedModel = new DashboardCard(model);
        buildCardRows();
        bindHeader();
        instance = this;
    }

    /**
     * For the "onTouchListener" attribute, whatever object is bound, it installs a listener that
     * returns true, consuming every touch on the view so its own handling never sees the events.
     */
    @BindingAdapter(value = { "onTouchListener" }, requireAll = true)
    public static void disableTouch(View view, ChartCardViewModel boundViewModel) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Builds one StatisticItem per series: the sum as subtitle, the average as summary, the peak
     * position as detail and the series label as title.
     */
    private void buildCardRows() {
        if(cardRows == null) {
            cardRows = new ArrayList<>();
        } else {
            cardRows.clear();
        }
        int granularityIndex = getGranularityIndex();
        for(int i = 0; i < chartModel.series.size(); i++) {
            StatisticItem item = new StatisticItem();
            DashboardCard.CardSeries series = chartModel.series.get(i);
            int sum = 0;
            // max starts at 0 and only a strictly greater value replaces it. A series with no
            // positive value keeps peakIndex −1, which formatAxisLabel turns into "N/A", and ties
            // keep the earliest index: [3,7,7,2] gives sum 19 and peak index 1.
            int max = 0;
            int peakIndex = -1;
            for(int d = 0; d < series.values.size(); d++) {
                sum += series.values.get(d);
                if(series.values.get(d).intValue() > max) {
                    max = series.values.get(d).intValue();
                    peakIndex = d;
                }
            }
            // An "occupy" series shows N/A for sum and average, although its peak label is still
            // computed.
            if(series.dataType.equalsIgnoreCase("occupy")) {
                item.summary = "N/A";
                item.subtitle = "N/A";
            } else {
                item.subtitle = String.valueOf(sum);
                item.summary = formatAverage(sum, series);
            }
            // Every row's peak label uses the card-level granularity, not a per-series one.
            item.detail = formatAxisLabel(granularityIndex, peakIndex);
            item.title = formatSeriesLabel(series);
            cardRows.add(item);
        }
    }

    /**
     * Returns both the chart-type dropdown and the panel to their closed state with the default
     * background; most listeners call it first.
     */
    public void clearSelectionState() {
        dropdownPanelVisibility.set(View.GONE);
        dropdownBackground.set(R.color.vca_background);
        dropdownVisibility.set(View.GONE);
    }

    /**
     * Picks the interval label array for the card's period; it returns an empty array when there
     * is no model or the period key is not one of the five handled.
     */
    public String[] getIntervalLabels() {
        String[] labels = new String[0];
        if(chartModel == null)
            return labels;
        switch (chartModel.periodLength) {
            case "day":
                labels = activity.getResources().getStringArray(R.array.interval_daily);
                break;
            case "week":
                labels = activity.getResources().getStringArray(R.array.interval_weekly);
                break;
            case "month":
                labels = activity.getResources().getStringArray(R.array.interval_monthly);
                break;
            case "quarter":
                labels = activity.getResources().getStringArray(R.array.interval_quarterly);
                break;
            case "year":
                labels = activity.getResources().getStringArray(R.array.interval_annual);
                break;
        }
        return labels;
    }

    /**
     * Returns null for a periodLength outside the five handled keys. Years stay in getYear's
     * 1900-based form and go straight back to setYear, so no conversion is needed.
     */
    public Date getPreviousPeriodDate() {
        Date   nextDate = null;
        switch(chartModel.periodLength) {
            case "day":
            {
                // Day and week steps subtract a fixed number of milliseconds; a year step moves
                // the calendar year, so a leap year's extra day cannot keep it in the same year.
                nextDate = new Date(chartModel.date.getTime() - AppConstants.MILLIS_PER_DAY);
                break;
            }
            case "week":
            {
                nextDate = new Date(chartModel.date.getTime() - AppConstants.MILLIS_PER_DAY * 7L);
                break;
            }
            case "month":
            {
                int year = chartModel.date.getYear();
                int month = chartModel.date.getMonth() - 1;
                // January (month index 0) becomes −1 and wraps to index 11 of the previous year.
                if(month < 0) { month = 11; --year;}

                nextDate = new Date(chartModel.date.getTime());
                // Two separate copies are kept: chartModel is replaced on every reloadData, while
                // syncedModel stays as built here and is what returnCardToManager hands back to
                // ReportManager.
                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(month);
                break;
            }
            case "quarter":
            {
                // From quarter 1, the −2 step gives −1, which wraps to 3 with year−1, i.e. month
                // index 9 (October) of the previous year; quarter 3 gives 1, i.e. month index 3
                // (April).
                int year = chartModel.date.getYear();
                int quarter = DateRanges.quarterOf(chartModel.date);
                quarter -= 2;           // zero-based index of the previous quarter
                if(quarter < 0) { quarter = 3; --year;}

                quarter *= 3;
                nextDate = new Date(chartModel.date.getTime());
                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(quarter);
                break;
            }
            case "year":
            {
                // Keeps the month, day and time, and only the year drops by one.
                nextDate = new Date(chartModel.date.getTime());
                nextDate.setYear(nextDate.getYear() - 1);
                break;
            }
        }
        return nextDate;
    }

    public Date getNextPeriodDate() {
        Date   nextDate = null;
        switch(chartModel.periodLength) {
            case "day":
            {
                nextDate = new Date(chartModel.date.getTime() + AppConstants.MILLIS_PER_DAY);
                break;
            }
            case "week":
            {
                nextDate = new Date(chartModel.date.getTime() + AppConstants.MILLIS_PER_DAY * 7L);
                break;
            }
            case "month":
            {
                int year = chartModel.date.getYear();
                int month =chartModel.date.getMonth() + 1;
                // December (index 11) becomes 12 and wraps to index 0 of the next year; the day is
                // set to 1 before the month so no rollover occurs.
                if(month == 12) {year++; month = 0;}

                nextDate = new Date(chartModel.date.getTime());
                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(month);
                break;
            }
            case "quarter":
            {
                int year = chartModel.date.getYear();
                int quarter = DateRanges.quarterOf(chartModel.date);
                // As the wrap at 4 shows, a 1-based current quarter equals the zero-based index of
                // the next one, so times 3 gives its first month: quarter 2 gives month index 6
                // (July), and quarter 4 gives January of the next year.
                if(quarter == 4) {year ++; quarter = 0;}

                quarter *= 3;
                nextDate = new Date(chartModel.date.getTime());
                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(quarter);
                break;
            }
            case "year":
            {
                nextDate = new Date(chartModel.date.getTime());
                nextDate.setYear(nextDate.getYear() + 1);
                break;
            }
        }
        return nextDate;
    }

    /**
     * For "week" intervals the sum is scaled to seven days; any other interval divides the sum by
     * the number of values. The result is rounded to an int string.
     */
    public String formatAverage(int sum, DashboardCard.CardSeries series) {
        int avgValue = 0;

        // for a week period, scale the sum to seven days over the days the series spans
        if(series.queryInterval.equals("week")) {
            // The series timestamps are parsed as GMT with this pattern; if either fails to parse,
            // the method logs it and returns "0".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date startTime = sdf.parse(series.startTime);
                Date endTime = sdf.parse(series.endTime);
                long diff = endTime.getTime() - startTime.getTime();
                // Integer division drops part days, and +1 counts both ends. An end−start of 6
                // days gives 7 days, so the average equals the sum; a sum of 30 over a 2.5-day
                // span gives 3 days and round(210/3) = 70.
                long days = (diff / AppConstants.MILLIS_PER_DAY) + 1;
                avgValue = Math.round((float) (sum * 7) / days);
            } catch (ParseException e) {
                Log.e("jordan", e.toString());
                return "0";
            }
        }
        // otherwise average over the series values
        else {
            // An empty values list gives 0/0 = NaN, and Math.round(NaN) returns 0, so the average
            // shows "0".
            float avg = (float)sum/(float)series.values.size();
            avgValue = Math.round(avg);
        }
        return String.valueOf(avgValue);
    }

    /**
     * Labels an x index by granularity type, as chosen by getGranularityIndex. A type of −1 or a
     * negative index gives "N/A", as does any type outside 0 to 7.
     */
    protected String formatAxisLabel(int type, int value) {
        String label = "N/A";
        if(type == -1 || value <= -1)
            return label;

        switch(type) {
            case 0:         // hour of day
            {
                label = String.format("%02d:00", value);
                break;
            }
            case 1:         // weekday and hour
            {
                // The value counts hours across the week: 50 gives day index 2 and hour 2, i.e.
                // DAY_NAMES[2] followed by " 02:00".
                int index = value / 24;
                label = AxisLabelFormatter.DAY_NAMES[index] + " " + String.format("%02d:00", value % 24);
                break;
            }
            case 2:         // day of period
            {
                label = String.format("D%d", value+1);
                break;
            }
            case 3:         // day of week
            {
                // The index goes straight into the resource array, so it must be within the
                // array's length; the same holds for month_of_year below.
                String[] dayWeekLabels = activity.getResources().getStringArray(R.array.day_of_week);
                label = dayWeekLabels[value];
                break;
            }
            case 4:         // week of period
            {
                label = String.format("W%d", value+1);
                break;
            }
            case 5:         // month of period
            {
                label = String.format("M%d", value+1);
                break;
            }
            case 6:         // month of year
            {
                String[] monthYearLabels = activity.getResources().getStringArray(R.array.month_of_year);
                label = monthYearLabels[value];
                break;
            }
            case 7:         // quarter
            {
                label = String.format("Q%d", value+1);
                break;
            }
            default: {
            }
        }
        return label;
    }

    /**
     * Series 0 must be non-empty, because Collections.max throws NoSuchElementException on an
     * empty collection. Maximum is tested first, so a flat series labels every point Maximum; the
     * int is compared with the unboxed Integer values.
     */
    protected String formatExtremeLabel(int value) {
        String label = "";
        DashboardCard.CardSeries series = chartModel.series.get(0);
        Integer maxValue = Collections.max(series.values);
        Integer minValue = Collections.min(series.values);
        if(value == maxValue)
            label = activity.getString(R.string.Maximum);
        else if(value == minValue)
            label = activity.getString(R.string.Minimum);

        return label;
    }

    /**
     * Maps queryInterval and periodLength to formatAxisLabel types. hour gives 0 (1 in a week
     * period), day gives 2 (3 in a week period), week gives 4, month gives 5 (6 in a year period),
     * quarter gives 7, and anything else gives −1.
     */
    public int getGranularityIndex() {

        if(chartModel.queryInterval.equals("hour")) {
            return chartModel.periodLength.equals("week") ? 1 : 0;
        } else if(chartModel.queryInterval.equals("day")) {
            return chartModel.periodLength.equals("week") ? 3 : 2;
        } else if(chartModel.queryInterval.equals("week")) {
            return 4;
        } else if(chartModel.queryInterval.equals("month")) {
            return chartModel.periodLength.equals("year") ? 6 : 5;
        } else if(chartModel.queryInterval.equals("quarter")) {
            return 7;
        } else {
            return -1;
        }
    }

    /**
     * The range text comes from ReportManager's base date, not from chartModel.date. An "occupy"
     * data type dims the controls bound to occupyAlpha to 0.2 and disables them. The titles are
     * filled with the raw period and interval keys.
     */
    public void bindHeader() {
        updateRangeText(ReportManager.getInstance(activity).getBaseDate());
        periodText.set(ChartUtils.periodKeyToLabel(chartModel.periodLength));
        dataSourceText.set(ReportManager.getInstance(activity).getAreaName(chartModel.currentArea));
        updateForwardEnabled();
        if(chartModel.currentDataType.equalsIgnoreCase("occupy")) {
            occupyAlpha.set(0.2f);
            occupyEnabled.set(false);
        } else {
            occupyAlpha.set(1.0f);
            occupyEnabled.set(true);
        }
        String strTemplate = activity.getString(R.string.Total_people_x);
        totalTitleText.set(String.format(strTemplate, chartModel.periodLength));
        strTemplate = activity.getString(R.string.Avg_people_x);
        avgTitleText.set(String.format(strTemplate, chartModel.queryInterval));
        strTemplate = activity.getString(R.string.Peak_x);
        peakTitleText.set(String.format(strTemplate, chartModel.queryInterval));
        // Comparison type 3 shows the area name with 4-unit margins; every other type shows the
        // label of the current people type without margins.
        if(chartModel.compareType == 3) {
            rangeText.set(ReportManager.getInstance(activity).getAreaName(chartModel.currentArea));
            rangeMarginTop.set(4);
            rangeMarginBottom.set(4);
        } else {
            rangeText.set(ChartUtils.peopleKeyToLabel(chartModel.currentDataType));
            rangeMarginTop.set(0);
            rangeMarginBottom.set(0);
        }
    }

    /**
     * Type 1 labels each series by its start date, 2 by its area name, and 0 and 3 by its people
     * type; any other type gets an empty label. For type 1 a "yyyy-MM-ddTHH:mm:ss" start time
     * yields its yyyy-MM-dd part.
     */
    public String formatSeriesLabel(DashboardCard.CardSeries series) {
        switch (chartModel.compareType) {
            case 1:
                String strDate = series.startTime;
                // Keeps the part of startTime before the first "T". An input made only of "T"
                // characters splits to an empty array, which is why the length is checked.
                String[] tokens = strDate.split("T");
                return tokens.length > 0 ? tokens[0] : "";
            case 2:
                return ReportManager.getInstance(activity).getAreaName(series.areaIndex);
            case 0:
            case 3:
                return ChartUtils.peopleKeyToLabel(series.dataType);
            default:
                return "";
        }
    }

    /**
     * ReportManager gets the model as first built. When the refresh indicator is visible, the
     * manager is also told to skip the card data reply still on its way.
     */
    public void returnCardToManager() {
        ReportManager.getInstance(activity).replaceCurrentItem(syncedModel);
        if(refreshVisibility.get() == View.VISIBLE)
            ReportManager.getInstance(activity).skipNextCardData = true;
    }

    /**
     * Uses the same next-period start as getNextPeriodDate. The controls bound to nextAlpha
     * and nextEnabled are dimmed to 0.2 and disabled when that start lies after now.
     */
    public void updateForwardEnabled() {
        Date nextDate = null;
        Date now = new Date();
        Date baseDate = chartModel.date;
        // periodLength must be one of the five handled keys, since nextDate is left null
        // otherwise. Each case computes the same start as getNextPeriodDate, e.g. a March date in
        // a month period gives April 1st.
        switch (chartModel.periodLength) {
            case "day": {
                nextDate = new Date(baseDate.getTime() + AppConstants.MILLIS_PER_DAY);
                break;
            }
            case "week": {
                nextDate = new Date(baseDate.getTime() + AppConstants.MILLIS_PER_DAY * 7L);
                break;
            }
            case "month": {
                int year = chartModel.date.getYear();
                int month = chartModel.date.getMonth() + 1;
                if (month == 12) {
                    year++;
                    month = 0;
                }

                nextDate = new Date(chartModel.date.getTime());
                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(month);
                break;
            }
            case "quarter": {
                int year = chartModel.date.getYear();
                nextDate = new Date(chartModel.date.getTime());
                int quarter = DateRanges.quarterOf(nextDate);
                if (quarter == 4) {
                    year++;
                    quarter = 0;
                }

                nextDate.setDate(1);
                nextDate.setYear(year);
                nextDate.setMonth(quarter * 3);
                break;
            }
            case "year": {
                nextDate = new Date(baseDate.getTime());
                nextDate.setYear(nextDate.getYear() + 1);
                break;
            }
        }
        if(nextDate.after(now)) {
            nextAlpha.set(0.2f);
            nextEnabled.set(false);
        } else {
            nextAlpha.set(1.0f);
            nextEnabled.set(true);
        }
    }

    /**
     * Keeps the four views and configures each chart from the current chartModel with
     * chartListener attached. The summary fields are filled next, and chartType is set last so
     * that the bound visibility switches after the charts have data. reloadData calls this again
     * with the same views.
     */
    public void bindCharts(LineChart lineChart, BarChart barChart, View chartView, CombinedChart combinedChart, int chartType)
    {
        this.lineChart = lineChart;
        this.barChart = barChart;
        this.chartView = chartView;
        this.combinedChart = combinedChart;

        ChartUtils.setupLineChart(activity, lineChart, chartModel, true);
        this.lineChart.setOnChartValueSelectedListener(chartListener);
        ChartUtils.setupBarChart(activity, barChart, chartModel, true);
        this.barChart.setOnChartValueSelectedListener(chartListener);
        ChartUtils.setupCombinedChart(activity, combinedChart, chartModel, true);
        this.combinedChart.setOnChartValueSelectedListener(chartListener);

        ChartUtils.updateSummaryFields(chartModel, activity, mainValueText, compareValueText, mainLabelText, compareLabelText, secondValueVisibility);

        this.chartType.set(chartType);

    }

    /**
     * Re-reads the card by its index, copies it into chartModel and rebinds with the current
     * chartType, so the user's chart choice survives. It then hides the refresh indicator and
     * rebuilds the statistics rows and titles; syncedModel is not touched.
     */
    public void reloadData() {
        DashboardCard reloadModel = ReportManager.getInstance(activity).findItemById(chartModel.cardIndex);
        chartModel = new DashboardCard(reloadModel);
        bindCharts(lineChart, barChart, chartView, combinedChart, chartType.get());
        refreshVisibility.set(View.GONE);
        buildCardRows();
        String strTemplate = activity.getString(R.string.Total_people_x);
        totalTitleText.set(String.format(strTemplate, chartModel.periodLength));
        strTemplate = activity.getString(R.string.Avg_people_x);
        avgTitleText.set(String.format(strTemplate, chartModel.queryInterval));
        strTemplate = activity.getString(R.string.Peak_x);
        peakTitleText.set(String.format(strTemplate, chartModel.queryInterval));
    }

    /**
     * Formats the header range for the period: a single day, a "first-last" week span from
     * DateRanges, "yyyy/MM" for a month, "yyyy/Q" plus quarterOf's value for a quarter, or just
     * the year; an unknown period sets an empty text.
     */
    protected void updateRangeText(Date date) {
        String range = "";
        switch (chartModel.periodLength) {
            case "day": {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                range = sdf.format(date);
                break;
            }
            case "week": {
                Date firstDate = DateRanges.firstDayOfWeek(date);
                Date lastDate = DateRanges.lastDayOfWeek(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                range = sdf.format(firstDate) + "-" + sdf.format(lastDate);
                break;
            }
            case "month": {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM", Locale.US);
                range = sdf.format(date);
                break;
            }
            case "quarter": {
                int quarter = DateRanges.quarterOf(date);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.US);
                range = sdf.format(date) + "/Q" + quarter;
                break;
            }
            case "year": {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.US);
                range = sdf.format(date);
                break;
            }
        }

        dateText.set(range);
    }

}
