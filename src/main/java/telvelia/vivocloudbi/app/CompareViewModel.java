/*
 * Backs a data-binding compare screen that offers three kinds of comparison: another data type,
 * another data source or an earlier time period. Each tab click listener restyles the observable
 * fields, rebuilds the shared `items` list through loadItems, records `mode` and reports the list
 * to the CompareListener. selectItem marks one row and stores it in the matching selection field,
 * clearing the other two. Choosing Custom in time mode opens a picker for the card's period, and
 * that picker's callback writes a subtitle and a Date tag into `selectedItem`.
 * applyCompareSelection restores a saved comparison by setting the selection field first and then
 * replaying the tab click.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

import com.telvelia.util.NameComparator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CompareViewModel {
    /**
     * Active tab: 1 time, 2 data source, 3 data type. It is only assigned inside the tab
     * listeners' non-null listener branch, and selectItem switches on it.
     */
    public int mode;
    /**
     * Row last tapped or restored. Every picker callback writes its subtitle and tag into it, so
     * it must be set before any picker fires.
     */
    public OptionItem selectedItem;
    /**
     * Rebuilt in place by loadItems, so the CompareListener receives the same list instance on
     * every call.
     */
    public List<OptionItem> items = new ArrayList<>();
    /**
     * The three selection fields below use "" or -1 to mean none, and selectItem keeps at most one
     * of them set.
     */
    public String selectedDataType = "";
    public int selectedDataSourceId = -1;
    public String selectedTimeOption = "";
    /**
     * Made VISIBLE only by the data type tab.
     */
    public ObservableInt typeVisibility = new ObservableInt(View.GONE);
    public ObservableInt leftIcon = new ObservableInt(R.drawable.chart_compare_item_left_normal);
    public ObservableInt itemBackground = new ObservableInt(R.color.vca_background);
    public ObservableInt rightIcon = new ObservableInt(R.drawable.chart_compare_item_right_normal);
    public ObservableField<String> hintText = new ObservableField<>("");
    public ObservableInt hintVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> summary = new ObservableField<>("");
    /**
     * Kept in step with itemsEnabled by setItemsEnabled: 0.2 while nothing is chosen, 1.0 once
     * something is.
     */
    public ObservableFloat itemAlpha = new ObservableFloat(0.2f);
    public ObservableBoolean itemsEnabled = new ObservableBoolean(false);
    /**
     * Each tab sets its own text colour to vca_value and the other two to vca_text.
     */
    public ObservableInt typeTextColor = new ObservableInt(R.color.vca_text);
    public ObservableInt sourceTextColor = new ObservableInt(R.color.vca_text);
    public ObservableInt timeTextColor = new ObservableInt(R.color.vca_text);
    public CloseClickListener closeListener = new CloseClickListener();
    public ApplyClickListener applyListener = new ApplyClickListener();
    public DataTypeClickListener dataTypeListener = new DataTypeClickListener();
    public DataSourceClickListener dataSourceListener = new DataSourceClickListener();
    public TimeClickListener timeListener = new TimeClickListener();

    private Activity activity;
    private DashboardCard settings;
    private CompareListener listener;

    public CompareViewModel(Activity activity, DashboardCard settings, CompareListener listener) {
        this.activity = activity;
        this.settings = settings;
        this.listener = listener;
    }

    /**
     * Result of buildPeriod. It keeps an empty label and a null date when the period combination
     * is not handled.
     */
    protected class PeriodInfo {
        public String label = "";
        public Date date = null;
    }

    /**
     * The outer switch on the card's period picks the label format, and the inner switch moves
     * `date` back by one unit of the offered option: 1 day, 7 days, or plusMonthsAndYears with
     * (-1,0), (-3,0) or (0,-1). For example, a "month" card dated in month 05 with option
     * "quarter" moves to month 02 and is labelled yyyy/02. Combinations not listed, such as a
     * "month" card with option "day", return an empty label and a null date.
     */
    private PeriodInfo buildPeriod(String cardTimeOption, String timeOption, Date date) {
        String periodLabel = "";
        Date periodDate = null;
        SimpleDateFormat formatter = null;
        Date sd = null;
        Date ed = null;
        switch (cardTimeOption) {
            case "day":
                formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                switch (timeOption) {
                    case "day":
                        periodDate = new Date(date.getTime() - AppConstants.MILLIS_PER_DAY);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "week":
                        // The L suffix makes the product long whatever type MILLIS_PER_DAY has.
                        periodDate = new Date(date.getTime() - AppConstants.MILLIS_PER_DAY * 7L);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "month":
                        periodDate = DateRanges.plusMonthsAndYears(date, -1, 0);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "quarter":
                        periodDate = DateRanges.plusMonthsAndYears(date, -3, 0);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "year":
                        periodDate = DateRanges.plusMonthsAndYears(date, 0, -1);
                        periodLabel = formatter.format(periodDate);
                        break;
                }
                break;
            case "week":
                formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                switch (timeOption) {
                    case "week":
                        periodDate = new Date(date.getTime() - AppConstants.MILLIS_PER_DAY * 7L);
                        // Week cards label the whole week that contains the shifted date, as
                        // start-end.
                        sd = DateRanges.firstDayOfWeek(periodDate);
                        ed = DateRanges.lastDayOfWeek(periodDate);
                        periodLabel = formatter.format(sd) + "-" + formatter.format(ed);
                        break;
                    case "month":
                        periodDate = DateRanges.plusMonthsAndYears(date, -1, 0);
                        sd = DateRanges.firstDayOfWeek(periodDate);
                        ed = DateRanges.lastDayOfWeek(periodDate);
                        periodLabel = formatter.format(sd) + "-" + formatter.format(ed);
                        break;
                    case "quarter":
                        periodDate = DateRanges.plusMonthsAndYears(date, -3, 0);
                        sd = DateRanges.firstDayOfWeek(periodDate);
                        ed = DateRanges.lastDayOfWeek(periodDate);
                        periodLabel = formatter.format(sd) + "-" + formatter.format(ed);
                        break;
                    case "year":
                        periodDate = DateRanges.plusMonthsAndYears(date, 0, -1);
                        sd = DateRanges.firstDayOfWeek(periodDate);
                        ed = DateRanges.lastDayOfWeek(periodDate);
                        periodLabel = formatter.format(sd) + "-" + formatter.format(ed);
                        break;
                }
                break;
            case "month":
                formatter = new SimpleDateFormat("yyyy/MM", Locale.US);
                switch (timeOption) {
                    case "month":
                        periodDate = DateRanges.plusMonthsAndYears(date, -1, 0);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "quarter":
                        periodDate = DateRanges.plusMonthsAndYears(date, -3, 0);
                        periodLabel = formatter.format(periodDate);
                        break;
                    case "year":
                        periodDate = DateRanges.plusMonthsAndYears(date, 0, -1);
                        periodLabel = formatter.format(periodDate);
                        break;
                }
                break;
            case "quarter":
                formatter = new SimpleDateFormat("yyyy", Locale.US);
                switch (timeOption) {
                    case "quarter":
                        periodDate = DateRanges.plusMonthsAndYears(date, -3, 0);
                        // The year comes from the formatter and the quarter number from
                        // DateRanges.quarterOf of the same shifted date, so the two always refer
                        // to one date.
                        periodLabel = formatter.format(periodDate) + "/Q" + DateRanges.quarterOf(periodDate);
                        break;
                    case "year":
                        periodDate = DateRanges.plusMonthsAndYears(date, 0, -1);
                        periodLabel = formatter.format(periodDate) + "/Q" + DateRanges.quarterOf(periodDate);
                        break;
                }
                break;
            case "year":
                formatter = new SimpleDateFormat("yyyy", Locale.US);
                switch (timeOption) {
                    case "year":
                        periodDate = DateRanges.plusMonthsAndYears(date, 0, -1);
                        periodLabel = formatter.format(periodDate);
                        break;
                }
                break;
        }
        // A result object is returned for every input; callers check its fields, not null.
        PeriodInfo result = new PeriodInfo();
        result.date = periodDate;
        result.label = periodLabel;
        return result;
    }

    /**
     * Modes sent are 1, 2 and 3 from the tabs, -1 from Apply, and 10000 from the picker callbacks.
     */
    public interface CompareListener {
        void onCompareChanged(int mode, List<OptionItem> options);
    }

    public class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes the screen without notifying the listener.
            activity.finish();
        }
    }

    public class ApplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sends -1 and the current list. The choice itself is carried by each row's visibility
            // and by the selection fields.
            if (listener != null) {
                listener.onCompareChanged(-1, items);
            }
        }
    }

    // mode: 1 = time, 2 = data source, 3 = data type
    public void loadItems(int mode) {
        // Clearing in place keeps the list reference the listener already holds. Every row starts
        // INVISIBLE, and only the row matching the stored selection becomes VISIBLE and re-enables
        // the list, which is why the tab listeners disable the list before calling this.
        items.clear();

        // Only the data type branch uses this, to grey out the card's own type.
        String typeText = ChartUtils.peopleKeyToLabel(settings.currentDataType);
        List<DataSource> sources;
        switch (mode) {
            case 3:
                String[] types = activity.getResources().getStringArray(R.array.data_type);
                // The loop stops before the last entry of R.array.data_type, so that entry is
                // never offered.
                for (int i = 0; i < types.length - 1; i++) {
                    OptionItem item = null;
                    // The card's own type stays in the list but is greyed out; selectItem ignores
                    // taps on it through isCustomSelected.
                    if (types[i].equalsIgnoreCase(typeText)) {
                        item =  new OptionItem(types[i], "", View.INVISIBLE, R.color.option_item_text_disable);
                    } else {
                        item =  new OptionItem(types[i], "", View.INVISIBLE, R.color.option_item_text);
                    }
                    // This match is case-sensitive, unlike the greying test above.
                    if (selectedDataType.equals(types[i])) {
                        item.visibility = View.VISIBLE;
                        setItemsEnabled(true);
                    } else {
                        item.visibility = View.INVISIBLE;
                    }
                    items.add(item);
                }
                break;
            case 2:
                sources = ReportManager.getInstance(activity).getAreas();
                for (int i = 0; i < sources.size(); i++) {
                    OptionItem item = null;
                    // The card's current area is greyed out the same way.
                    if (sources.get(i).id == settings.currentArea) {
                        item =  new OptionItem(sources.get(i).name, "", View.INVISIBLE, R.color.option_item_text_disable);
                    } else {
                        item =  new OptionItem(sources.get(i).name, "", View.INVISIBLE, R.color.option_item_text);
                    }
                    // The area id is kept so that selectItem can copy it into selectedDataSourceId
                    // and isCustomSelected can compare it with currentArea.
                    item.setId(sources.get(i).id);
                    if (selectedDataSourceId == sources.get(i).id) {
                        item.visibility = View.VISIBLE;
                        setItemsEnabled(true);
                    } else {
                        item.visibility = View.INVISIBLE;
                    }
                    items.add(item);
                }
                // Rows are sorted after their visibility is set, so the check mark moves with its
                // row. Labels are lowercased first, which makes the order case-insensitive.
                Collections.sort(items, new NameComparator() {
                    @Override
                    public int compare(Object first, Object second) {
                        OptionItem item1 = (OptionItem) first;
                        OptionItem item2 = (OptionItem) second;
                        return super.compare(item1.label.toLowerCase(), item2.label.toLowerCase());
                    }
                });
                break;
            case 1:
                // Keys of `times` become row labels and are indexed by summaryPosition. The list
                // must hold at least as many entries as there are periods from periodLength up to
                // year. For example, "month" adds month, quarter and year from entries 0 to 2,
                // then Custom, giving 4 rows.
                List<StringPair> times = ChartUtils.buildComparePeriods(activity, settings.periodLength);

                // Only the first case entered sets this, so it holds the format of the card's own
                // period. It becomes the Custom row's subtitle when no custom value is kept.
                String timeUnit = "";
                int summaryPosition = 0;
                // each period offers itself and all longer periods (intentional fall-through)
                switch (settings.periodLength) {
                    case "day":
                        timeUnit = "YYYY/MM/DD";
                        PeriodInfo period = buildPeriod(settings.periodLength, "day", settings.date);
                        // Indexing the array is equivalent to times.get(0).
                        OptionItem item = new OptionItem(times.toArray(new StringPair[0])[0].key, period.label, View.INVISIBLE, R.color.option_item_text);
                        item.setTag(period.date);
                        items.add(item);
                        summaryPosition++;
                    case "week":
                        PeriodInfo weekPeriod = buildPeriod(settings.periodLength, "week", settings.date);
                        OptionItem weekItem = new OptionItem(times.toArray(new StringPair[0])[summaryPosition].key, weekPeriod.label, View.INVISIBLE, R.color.option_item_text);
                        weekItem.setTag(weekPeriod.date);
                        items.add(weekItem);
                        summaryPosition++;
                        if (timeUnit.isEmpty()) {
                            timeUnit = "YYYY/MM/DD-YYYY/MM/DD";
                        }
                    case "month":
                        PeriodInfo monthPeriod = buildPeriod(settings.periodLength, "month", settings.date);
                        OptionItem monthItem = new OptionItem(times.toArray(new StringPair[0])[summaryPosition].key, monthPeriod.label, View.INVISIBLE, R.color.option_item_text);
                        monthItem.setTag(monthPeriod.date);
                        items.add(monthItem);
                        summaryPosition++;
                        if (timeUnit.isEmpty()) {
                            timeUnit = "YYYY/MM";
                        }
                    case "quarter":
                        PeriodInfo quarterPeriod = buildPeriod(settings.periodLength, "quarter", settings.date);
                        OptionItem quarterItem = new OptionItem(times.toArray(new StringPair[0])[summaryPosition].key, quarterPeriod.label, View.INVISIBLE, R.color.option_item_text);
                        quarterItem.setTag(quarterPeriod.date);
                        items.add(quarterItem);
                        summaryPosition++;
                        if (timeUnit.isEmpty()) {
                            timeUnit = "YYYY/QQ";
                        }
                    case "year":
                        PeriodInfo yearPeriod = buildPeriod(settings.periodLength, "year", settings.date);
                        OptionItem yearItem = new OptionItem(times.toArray(new StringPair[0])[summaryPosition].key, yearPeriod.label, View.INVISIBLE, R.color.option_item_text);
                        yearItem.setTag(yearPeriod.date);
                        items.add(yearItem);
                        // Year is the last case, so summaryPosition is not advanced. If
                        // periodLength matches no case, no period rows are added and timeUnit
                        // stays "", but Custom is still appended.
                        if (timeUnit.isEmpty()) {
                            timeUnit = "YYYY";
                        }
                }
                // Custom item
                OptionItem customItem;
                // A Custom value picked earlier keeps its subtitle across reloads.
                if (selectedTimeOption.equalsIgnoreCase("Custom") && selectedItem != null) {
                    customItem = new OptionItem("Custom", selectedItem.subtitle, View.INVISIBLE, R.color.option_item_text);
                } else {
                    customItem = new OptionItem("Custom", timeUnit, View.INVISIBLE, R.color.option_item_text);
                }
                // Custom is always the last row, which applyCompareSelection relies on.
                items.add(customItem);

                for (OptionItem item : items) {
                    // The match ignores case and stops at the first hit, so at most one row is
                    // marked.
                    if (item.label.equalsIgnoreCase(selectedTimeOption)) {
                        item.visibility = View.VISIBLE;
                        setItemsEnabled(true);
                        break;
                    }
                }
                break;
        }
    }

    public void setItemsEnabled(boolean enabled) {
        itemsEnabled.set(enabled);
        // Alpha 1.0 shows the rows fully; 0.2 dims them.
        itemAlpha.set(enabled ? 1.0f : 0.2f);
    }

    public class DataTypeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The steps run in this order: restyle, disable, reload, then report. loadItems
            // re-enables the list only if the stored data type is found.
            typeTextColor.set(R.color.vca_value);
            sourceTextColor.set(R.color.vca_text);
            timeTextColor.set(R.color.vca_text);
            leftIcon.set(R.drawable.chart_compare_item_left_press);
            itemBackground.set(R.color.vca_background);
            rightIcon.set(R.drawable.chart_compare_item_right_normal);
            typeVisibility.set(View.VISIBLE);
            hintText.set(activity.getString(R.string.Select_another_data_type_to_compare));
            hintVisibility.set(View.VISIBLE);
            setItemsEnabled(false);
            loadItems(3);
            if (listener != null) {
                mode = 3;
                listener.onCompareChanged(3, items);
            }
        }
    }

    public class DataSourceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            typeTextColor.set(R.color.vca_text);
            sourceTextColor.set(R.color.vca_value);
            timeTextColor.set(R.color.vca_text);
            leftIcon.set(R.drawable.chart_compare_item_left_normal);
            itemBackground.set(R.color.vca_item);
            rightIcon.set(R.drawable.chart_compare_item_right_normal);
            // Only the data type tab shows typeVisibility.
            typeVisibility.set(View.GONE);
            hintText.set(activity.getString(R.string.Select_additional_data_source_to_compare));
            hintVisibility.set(View.VISIBLE);
            setItemsEnabled(false);
            loadItems(2);
            if (listener != null) {
                mode = 2;
                listener.onCompareChanged(2, items);
            }
        }
    }

    public class TimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            typeTextColor.set(R.color.vca_text);
            sourceTextColor.set(R.color.vca_text);
            timeTextColor.set(R.color.vca_value);
            leftIcon.set(R.drawable.chart_compare_item_left_normal);
            itemBackground.set(R.color.vca_background);
            rightIcon.set(R.drawable.chart_compare_item_right_press);
            typeVisibility.set(View.GONE);
            hintText.set(activity.getString(R.string.Select_additional_time_to_compare));
            hintVisibility.set(View.VISIBLE);
            // The list is disabled before reloading for the same reason as in the data type tab.
            setItemsEnabled(false);
            loadItems(1);
            if (listener != null) {
                mode = 1;
                listener.onCompareChanged(1, items);
            }
        }
    }

    /**
     * Week picker callback. The subtitle spans the picked date's week, while the tag keeps the raw
     * picked date.
     */
    public CalendarDialog.DateSelectedCallback dateRangeListener = new CalendarDialog.DateSelectedCallback() {
        @Override
        public void onDateSelected(Date date) {
            Date sd = DateRanges.firstDayOfWeek(date);
            Date ed = DateRanges.lastDayOfWeek(date);
            SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US);
            selectedItem.subtitle = formatter.format(sd) + "-" + formatter.format(ed);
            selectedItem.setTag(date);
            if (listener != null) {
                listener.onCompareChanged(10000, items);
            }
        }
    };
    public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // Calendar.getInstance starts at the current moment, so the time of day is kept.
            // monthOfYear is 0-based, as Calendar.set expects, which is why applyCompareSelection
            // passes Date.getMonth unchanged.
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);
            Date date = cal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US);
            selectedItem.subtitle = formatter.format(date);
            selectedItem.setTag(date);
            if (listener != null) {
                listener.onCompareChanged(10000, items);
            }
        }
    };

    public MonthYearDialog.MonthYearCallback monthPickerListener = new MonthYearDialog.MonthYearCallback() {
        @Override
        public void onSelected(int year, int month) {
            // Starts from the card date so the time is kept; day 1 so that the 31st cannot roll
            // into the next month. month arrives 1-based, hence month - 1.
            Date date = new Date(settings.date.getTime());
            date.setDate(1);
            date.setYear(year - 1900);
            date.setMonth(month - 1);
            // The subtitle uses the same yyyy/MM form that buildPeriod gives month cards.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM", Locale.US);
            selectedItem.subtitle = formatter.format(date);
            selectedItem.setTag(date);
            if (listener != null) {
                listener.onCompareChanged(10000, items);
            }
        }
    };

    public YearQuarterDialog.OnConfirmListener quarterPickerListener = new YearQuarterDialog.OnConfirmListener(){
        @Override
        public void onConfirm(int year, int quarter) {
            // Only the year and the first month of the quarter are replaced. For example, quarter
            // 3 gives month index (3-1)*3 = 6, so the subtitle ends in /Q plus quarterOf of that
            // date.
            Date date = new Date(settings.date.getTime());
            date.setYear(year - 1900);
            date.setMonth((quarter - 1) * 3);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
            selectedItem.subtitle = formatter.format(date) + "/Q" + DateRanges.quarterOf(date);
            selectedItem.setTag(date);
            if (listener != null) {
                listener.onCompareChanged(10000, items);
            }
        }
    };

    public YearPickerDialog.YearCallback yearPickerListener = new YearPickerDialog.YearCallback() {
        @Override
        public void onYearSelected(int year) {
            // Only the year is replaced; the card's month, day and time are kept.
            Date date = new Date(settings.date.getTime());
            date.setYear(year - 1900);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.US);
            selectedItem.setTag(date);
            selectedItem.subtitle = formatter.format(date);
            if (listener != null) {
                listener.onCompareChanged(10000, items);
            }
        }
    };

    /**
     * Returns true when the selected row is the card's own data type (matched by label, ignoring
     * case) or its own area (matched by id). Rows without an id hold -1 in that comparison.
     * selectItem uses a true result to ignore the tap.
     */
    public boolean isCustomSelected() {
        boolean result = false;
        String typeText = ChartUtils.peopleKeyToLabel(settings.currentDataType);
        if (selectedItem.label.equalsIgnoreCase(typeText)) {
            result = true;
        } else if (selectedItem.getId() == settings.currentArea) {
            result = true;
        }
        return result;
    }

    /**
     * Rebuilds the screen from the saved card comparison. Each branch sets its selection field
     * before replaying the tab click, so loadItems can mark and enable the restored row.
     */
    public void applyCompareSelection() {
        switch (settings.compareType) {
            case 1:
                // Maps the first saved compare period back to one of the option labels built by
                // loadItems.
                selectedTimeOption = ChartUtils.findCompareLabel(activity, settings.periodLength, settings.comparePeriods.get(0));
                timeListener.onClick(null);
                if (selectedTimeOption.equalsIgnoreCase("Custom")) {
                    // The tab click has just rebuilt the rows, so the last one is the Custom row.
                    selectedItem = items.get(items.size() - 1);
                    // The saved period is parsed in yyyy-MM-dd'T'HH:mm:ss form and then fed to the
                    // picker callback that matches the card's period, filling the subtitle and tag
                    // as a user pick would. On a ParseException the trace is printed and the
                    // Custom row keeps its default subtitle.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    Date date = null;
                    try {
                        date = sdf.parse(settings.comparePeriods.get(0));
                        int position = -1;
                        switch (settings.periodLength) {
                            case "day":
                                position = 0;
                                break;
                            case "week":
                                position = 1;
                                break;
                            case "month":
                                position = 2;
                                break;
                            case "quarter":
                                position = 3;
                                break;
                            case "year":
                                position = 4;
                                break;
                        }
                        switch (position) {
                            case 0:
                                // Date.getYear counts from 1900 and getMonth is 0-based, as
                                // onDateSet expects.
                                datePickerListener.onDateSet(null, date.getYear() + 1900, date.getMonth(), date.getDate());
                                break;
                            case 1:
                                dateRangeListener.onDateSelected(date);
                                break;
                            case 2:
                                // The month picker takes a 1-based month, hence the +1.
                                monthPickerListener.onSelected(date.getYear() + 1900, date.getMonth() + 1);
                                break;
                            case 3:
                                int quarter = DateRanges.quarterOf(date);
                                quarterPickerListener.onConfirm(date.getYear() + 1900, quarter);
                                break;
                            case 4:
                                yearPickerListener.onYearSelected(date.getYear() + 1900);
                                break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // Requires at least two series; the second one's areaIndex is used as the area id.
                selectedDataSourceId = settings.series.get(1).areaIndex;
                dataSourceListener.onClick(null);
                break;
            case 3:
                // The saved type key is converted to the same label form as the data_type array
                // entries that loadItems compares against.
                selectedDataType = ChartUtils.peopleKeyToLabel(settings.compareDataType);
                dataTypeListener.onClick(null);
                break;
        }
    }

    public void selectItem(int position) {
        // Taps on the card's own type or area return here with nothing changed.
        selectedItem = items.get(position);
        if (isCustomSelected()) {
            return;
        }
        // Clears every mark so that only the tapped row shows as chosen.
        for (OptionItem item : items) {
            item.visibility = View.INVISIBLE;
        }
        selectedItem.visibility = View.VISIBLE;
        // Each mode sets its own selection field and resets the other two, so loadItems and Apply
        // see a single choice.
        switch (mode) {
            case 3:
                selectedDataType = selectedItem.label;
                selectedDataSourceId = -1;
                selectedTimeOption = "";
                break;
            case 2:
                selectedDataType = "";
                selectedDataSourceId = selectedItem.getId();
                selectedTimeOption = "";
                break;
            case 1:
                selectedTimeOption = selectedItem.label;
                selectedDataType = "";
                selectedDataSourceId = -1;
                // Custom opens the picker that matches the card's period, seeded from the last
                // series start time.
                if (selectedTimeOption.equalsIgnoreCase("Custom")) {
                    Dialog dialog = null;
                    int periodIndex = -1;
                    // Maps the card's period to a picker; an unknown period opens no dialog.
                    switch (settings.periodLength) {
                        case "day":
                            periodIndex = 0;
                            break;
                        case "week":
                            periodIndex = 1;
                            break;
                        case "month":
                            periodIndex = 2;
                            break;
                        case "quarter":
                            periodIndex = 3;
                            break;
                        case "year":
                            periodIndex = 4;
                            break;
                    }
                    Date date = null;
                    switch (periodIndex) {
                        case 0:
                            // The picker is seeded from the last series' startTime, so `series`
                            // must not be empty.
                            date = ChartUtils.parseDate(settings.series.get(settings.series.size() - 1).startTime);
                            // This picker is a fragment dialog, so the activity must be a
                            // FragmentActivity.
                            ChartUtils.createDatePicker(activity, date, datePickerListener).show(((FragmentActivity) activity).getSupportFragmentManager(), "Datepickerdialog");
                            break;
                        case 1:
                            // Takes the date part of the start time before "T" and sets it to the end
                            // of that day.
                            date = ChartUtils.parseDate(settings.series.get(settings.series.size() - 1).startTime.split("T")[0] + "T23:59:59");
                            dialog = new CalendarDialog(activity, date, dateRangeListener);
                            dialog.show();
                            break;
                        case 2:
                            date = ChartUtils.parseDate(settings.series.get(settings.series.size() - 1).startTime);
                            // The year and 1-based month are passed as strings, matching the month
                            // - 1 in monthPickerListener.
                            dialog = new MonthYearDialog(activity, String.valueOf(date.getYear() + 1900), String.valueOf(date.getMonth() + 1), monthPickerListener);
                            dialog.show();
                            break;
                        case 3:
                            date = ChartUtils.parseDate(settings.series.get(settings.series.size() - 1).startTime);
                            // The picker is seeded with the year and quarterOf the last series'
                            // start date.
                            dialog = new YearQuarterDialog(activity, String.valueOf(date.getYear() + 1900), String.valueOf(DateRanges.quarterOf(date)), quarterPickerListener);
                            dialog.show();
                            break;
                        case 4:
                            date = ChartUtils.parseDate(settings.series.get(settings.series.size() - 1).startTime);
                            dialog = new YearPickerDialog(activity, String.valueOf(date.getYear() + 1900), yearPickerListener);
                            dialog.show();
                            break;
                    }
                }
                break;
        }
        // Runs for every handled tap, including Custom, so the list is enabled even before a
        // picker callback fills the row.
        setItemsEnabled(true);
    }
}
