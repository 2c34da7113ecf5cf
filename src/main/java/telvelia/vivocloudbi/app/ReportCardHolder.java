/*
 * Binds one dashboard chart card to its layout through data binding, exposing observable fields
 * and click listeners that the layout reads via setViewModel. create inflates the layout, and the
 * constructor calls updateLayout, which builds the option-menu adapter that bind later attaches.
 * bind must run before any listener that uses the stored card field. The menu, action and dropdown
 * panels share visibility and background fields, and each listener that opens one of them hides
 * the other two. Reordering, deleting, reloading and changing chart type go to the ReportManager
 * singleton, while editing, comparing and the report view start new activities.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.CardItemBinding;
import com.telvelia.util.TabletUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportCardHolder extends RecyclerView.ViewHolder {
    /**
     * Used for resources, for starting activities and for the ReportManager; the menu, delete and
     * layout code casts it to Activity, so it must be one.
     */
    private Context context;
    private CardItemBinding binding;
    /**
     * Set at the end of bind; the refresh, delete, expand and menu-item listeners read it, so bind
     * must have run before they fire, and they act on the most recently bound card.
     */
    private DashboardCard card;
    /**
     * Built in updateLayout and attached to optionList on every bind.
     */
    private CardOptionAdapter adapter;
    /**
     * The layout reads every observable below through data binding, so setting one updates its
     * view with no further call; the visibility fields hold View constants.
     */
    public ObservableInt chartVisible = new ObservableInt(View.VISIBLE);
    public ObservableField<String> dataTypeText = new ObservableField<>("");
    public ObservableField<String> areaName = new ObservableField<>("");
    public ObservableField<String> timeLabel = new ObservableField<>("");
    public ObservableField<String> mainValueText = new ObservableField<>("");
    public ObservableField<CharSequence> mainLabelText = new ObservableField<>("");
    public ObservableField<String> compareValueText = new ObservableField<>("");
    public ObservableField<CharSequence> compareLabelText = new ObservableField<>("");
    public ObservableInt secondValueVisible = new ObservableInt(View.GONE);
    public ObservableInt errorVisible = new ObservableInt(View.GONE);
    public ObservableFloat alpha = new ObservableFloat(1.0f);
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableInt dropdownVisible = new ObservableInt(View.GONE);
    public ObservableInt incompleteVisible = new ObservableInt(View.GONE);
    public ObservableInt completeVisible = new ObservableInt(View.GONE);
    public ObservableField<String> lastUpdate = new ObservableField<>("");
    /**
     * Holds a color resource id rather than a resolved color, as actionBackground does.
     */
    public ObservableInt dropdownBackground = new ObservableInt(R.color.vca_chart_background);
    public ObservableField<String> errorMessage = new ObservableField<>("");
    public ObservableInt menuVisible = new ObservableInt(View.GONE);
    public IndexClickListener indexListener = new IndexClickListener();
    public MenuOpenClickListener menuOpenListener = new MenuOpenClickListener();
    public VcaReportClickListener vcaReportListener = new VcaReportClickListener();
    public ObservableInt actionVisible = new ObservableInt(View.GONE);
    public ActionToggleListener actionToggleListener = new ActionToggleListener();
    public ObservableInt actionBackground = new ObservableInt(R.color.vca_chart_background);
    /**
     * Handles the option list: position 0 opens AddReportActivity with invokeType 1, 1 opens
     * ChartCompareActivity, 2 moves the card to the top and 3 asks before deleting; any other
     * position does nothing.
     */
    public CardOptionAdapter.OnItemClickListener menuItemListener = new CardOptionAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(context, AddReportActivity.class);
                    intent.putExtra("invokeType", 1);
                    intent.putExtra("CardIndex", card.cardIndex);
                    context.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(context, ChartCompareActivity.class);
                    intent.putExtra("CardIndex", card.cardIndex);
                    context.startActivity(intent);
                    break;
                case 2:
                    ReportManager.getInstance(context).moveItemToTop(card.cardIndex);
                    break;
                case 3:
                    new ConfirmDialog((Activity) context,
                            context.getString(R.string.Delete_chart),
                            context.getString(R.string.The_chart_will_be_deleted_permanently_Are_you_sure_you_want_to_delete),
                            new ConfirmDialog.ResultCallback() {
                                @Override
                                public void onResult(int which) {
                                    // The card is removed only when the dialog reports
                                    // ConfirmDialog.NONE; any other result keeps it.
                                    if (which == ConfirmDialog.NONE) {
                                        ReportManager.getInstance(context).removeItem(card.cardIndex);
                                    }
                                }
                            }).show();
                    // Runs as soon as the dialog is shown, not after the answer; it flips the
                    // action panel's visibility and background and hides the menu and dropdown.
                    actionToggleListener.onClick(binding.actionButton);
                    break;
            }
        }
    };
    public RefreshClickListener refreshListener = new RefreshClickListener();
    public DeleteClickListener deleteListener = new DeleteClickListener();
    public ExpandClickListener expandListener = new ExpandClickListener();

    /**
     * Private so that holders come from create; it builds the option adapter at once through
     * updateLayout.
     */
    private ReportCardHolder(Context context, CardItemBinding binding) {
        super(binding.getRoot());
        this.context = context;
        this.binding = binding;
        updateLayout();
    }

    public static ReportCardHolder create(Context context, LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToParent leaves adding the view to the RecyclerView.
        CardItemBinding binding = CardItemBinding.inflate(inflater, parent, false);
        return new ReportCardHolder(context, binding);
    }

    /**
     * Lets the layout make a view consume all of its touches: onTouch returns true, so each event
     * stops there and views behind it get none.
     */
    @BindingAdapter("onTouchListener")
    public static void consumeTouch(View view, ReportCardHolder holder) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Refreshes every displayed field from the card and resets panel state, because a RecyclerView
     * may hand this holder a different card each time.
     */
    public void bind(DashboardCard card) {
        binding.setChartItem(card);
        binding.setViewModel(this);
        // Stores the card on the root view, where getTag can recover it.
        binding.getRoot().setTag(card);
        binding.optionList.setAdapter(adapter);
        // A new LinearLayoutManager is created on every bind.
        binding.optionList.setLayoutManager(new LinearLayoutManager(context));
        // Status 0 and 1 show the chart container without drawing it; status 2 hides it and sets
        // up the line, bar and combined charts plus the summary values; any other status shows the
        // error message instead.
        switch (card.status) {
            case 0:
            case 1:
                chartVisible.set(View.VISIBLE);
                errorVisible.set(View.GONE);
                break;
            case 2:
                chartVisible.set(View.GONE);
                errorVisible.set(View.GONE);
                ChartUtils.setupLineChart(context, binding.lineChart, card, false);
                ChartUtils.setupBarChart(context, binding.barChart, card, false);
                ChartUtils.setupCombinedChart(context, binding.combinedChart, card, false);
                ChartUtils.updateSummaryFields(card, context, mainValueText, compareValueText, mainLabelText, compareLabelText, secondValueVisible);
                // This reads secondValueVisible, so it must run after updateSummaryFields. A hidden
                // value gets 64sp text, a shown one 48sp.
                binding.valueTextView.setTextSize(secondValueVisible.get() == View.GONE ? 64f : 48f);
                break;
            default:
                chartVisible.set(View.GONE);
                errorVisible.set(View.VISIBLE);
                // Error codes 14 and 503 are reported as a failed server connection
                if (card.errorCode == 14 || card.errorCode == 503) {
                    errorMessage.set(context.getString(R.string.Failed_to_connect_to_server));
                } else {
                    errorMessage.set(context.getString(R.string.Check_your_devices_and_area_settings_in_VIVOCloud_Web_BI));
                }
                break;
        }
        // The data-type, area and period labels are recomputed whatever the status.
        dataTypeText.set(ChartUtils.peopleKeyToLabel(card.currentDataType));
        areaName.set(ReportManager.getInstance(context).getAreaName(card.currentArea));
        updateTimeLabel(card);
        // All three panels close and their backgrounds reset, so a recycled holder never shows
        // another card's open panel.
        menuVisible.set(View.GONE);
        actionVisible.set(View.GONE);
        actionBackground.set(R.color.vca_chart_background);
        dropdownVisible.set(View.GONE);
        dropdownBackground.set(R.color.vca_chart_background);
        // The comparison ignores case; an occupy card is dimmed to 20% opacity and disabled.
        if (card.currentDataType.equalsIgnoreCase("occupy")) {
            alpha.set(0.2f);
            enabled.set(false);
        } else {
            alpha.set(1.0f);
            enabled.set(true);
        }
        // Stored only after all fields are set, since the listeners read this field.
        this.card = card;
        // Applies pending binding changes now rather than on the next frame, so the reused view
        // shows this card's values at once.
        binding.executePendingBindings();
    }

    /**
     * Called from the constructor; calling it again replaces the adapter, which the next bind
     * attaches.
     */
    public void updateLayout() {
        adapter = new CardOptionAdapter((Activity) context);
        adapter.setOnItemClickListener(menuItemListener);
        int resId = 0;
        RelativeLayout.LayoutParams params;
        // On tablets the last-update label stops being centred and its right edge lines up with
        // icon_last_update; on phones it is centred.
        if (TabletUtils.isTablet(context)) {
            params = (RelativeLayout.LayoutParams) binding.lastUpdateLabel.getLayoutParams();
            // A subject of 0 clears the rule.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            resId = R.id.icon_last_update;
        } else {
            params = (RelativeLayout.LayoutParams) binding.lastUpdateLabel.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns centring on.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        }
        // On phones resId stays 0, which clears any ALIGN_RIGHT rule.
        params.addRule(RelativeLayout.ALIGN_RIGHT, resId);
        // Setting the params again makes the layout pick up the changed rules.
        binding.lastUpdateLabel.setLayoutParams(params);
    }

    /**
     * Builds the period label from the first series' start time, and for weeks also its end time,
     * using only the date part before T; an unknown periodLength leaves the label empty.
     */
    public void updateTimeLabel(DashboardCard card) {
        String result = "";
        switch (card.periodLength) {
            case "day":
                result = context.getString(R.string.Daily) + " (";
                if (!card.series.isEmpty()) {
                    // Splits the date part into year, month and day and joins them with slashes,
                    // so parts yyyy, MM and dd become yyyy/MM/dd.
                    String[] dateParts = card.series.get(0).startTime.split("T")[0].split("-");
                    result += dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2] + ")";
                }
                break;
            case "week":
                result = context.getString(R.string.Weekly) + " (";
                if (!card.series.isEmpty()) {
                    // The start and end dates are cut at T, their dashes become slashes and a
                    // hyphen joins them: yyyy/MM/dd-yyyy/MM/dd.
                    result += card.series.get(0).startTime.substring(0, card.series.get(0).startTime.indexOf("T")).replace("-", "/") + "-" +
                            card.series.get(0).endTime.substring(0, card.series.get(0).endTime.indexOf("T")).replace("-", "/") + ")";
                }
                break;
            case "month":
                result = context.getString(R.string.Monthly) + " (";
                if (!card.series.isEmpty()) {
                    String[] dateParts = card.series.get(0).startTime.split("T")[0].split("-");
                    // Year and month only, as yyyy/MM.
                    result += dateParts[0] + "/" + dateParts[1] + ")";
                }
                break;
            case "quarter":
                result = context.getString(R.string.Quarterly) + " (";
                if (!card.series.isEmpty()) {
                    String[] dateParts = card.series.get(0).startTime.split("T")[0].split("-");
                    // The month is parsed as an integer, so 05 gives 5, which falls in 4 to 6 and
                    // yields yyyy/Q2; any month above 9, or outside 1 to 12, lands in Q4.
                    if (Integer.valueOf(dateParts[1]) >= 1 && Integer.valueOf(dateParts[1]) <= 3) {
                        result += dateParts[0] + "/Q1)";
                    } else if (Integer.valueOf(dateParts[1]) >= 4 && Integer.valueOf(dateParts[1]) <= 6) {
                        result += dateParts[0] + "/Q2)";
                    } else if (Integer.valueOf(dateParts[1]) >= 7 && Integer.valueOf(dateParts[1]) <= 9) {
                        result += dateParts[0] + "/Q3)";
                    } else {
                        result += dateParts[0] + "/Q4)";
                    }
                }
                break;
            case "year":
                result = context.getString(R.string.Annual) + " (";
                if (!card.series.isEmpty()) {
                    String[] dateParts = card.series.get(0).startTime.split("T")[0].split("-");
                    // Year only.
                    result += dateParts[0] + ")";
                }
                break;
            default:
        }
        timeLabel.set(result);
    }

    /**
     * Switches the chart to the mode stored in the tapped view's tag, which must be an Integer; it
     * reads the card from the binding rather than from the card field.
     */
    public class IndexClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DashboardCard card = binding.getChartItem();
            int mode = (int) view.getTag();
            // ReportManager is called only when the mode actually changes; the menu closes either
            // way.
            if (mode != card.getMode()) {
                ReportManager.getInstance(context).changeChartType(card.cardIndex, mode);
            }
            menuVisible.set(View.GONE);
        }
    }

    /**
     * Opens the chart-type menu and closes the action and dropdown panels, which keeps the three
     * mutually exclusive.
     */
    public class MenuOpenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            menuVisible.set(View.VISIBLE);
            actionVisible.set(View.GONE);
            actionBackground.set(R.color.vca_chart_background);
            dropdownVisible.set(View.GONE);
            dropdownBackground.set(R.color.vca_chart_background);
        }
    }

    /**
     * Reads the card from the clicked view's tag, so that view must carry a DashboardCard; the
     * index goes under the key cardIndex, lower-case unlike CardIndex in the menu intents.
     */
    public class VcaReportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            DashboardCard card = (DashboardCard) view.getTag();
            Intent intent = new Intent();
            intent.putExtra("cardIndex", card.cardIndex);
            intent.setClass(context, VCAReportActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Toggles the action panel, highlighting its background while it is open, and always closes
     * the menu and the dropdown.
     */
    public class ActionToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (actionVisible.get() == View.GONE) {
                actionVisible.set(View.VISIBLE);
                actionBackground.set(R.color.dropdown_list_item_bkg_dashboard);
            } else {
                actionVisible.set(View.GONE);
                actionBackground.set(R.color.vca_chart_background);
            }
            menuVisible.set(View.GONE);
            dropdownVisible.set(View.GONE);
            dropdownBackground.set(R.color.vca_chart_background);
        }
    }

    /**
     * Reloads the bound card for its stored date.
     */
    public class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The position comes from indexOfItem on the card object, not from card.cardIndex.
            int index = ReportManager.getInstance(context).indexOfItem(card);
            ReportManager.getInstance(context).loadItem(index, card.date);
        }
    }

    /**
     * Asks for confirmation as option 3 of the menu does, but leaves the action panel as it is.
     */
    public class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            new ConfirmDialog((Activity) context,
                    context.getString(R.string.Delete_chart),
                    context.getString(R.string.The_chart_will_be_deleted_permanently_Are_you_sure_you_want_to_delete),
                    new ConfirmDialog.ResultCallback() {
                        @Override
                        public void onResult(int which) {
                            if (which == ConfirmDialog.NONE) {
                                ReportManager.getInstance(context).removeItem(card.cardIndex);
                            }
                        }
                    }).show();
        }
    }

    /**
     * card.lastUpdatedTime is either the literal "incomplete" or a yyyy-MM-dd'T'HH:mm:ss timestamp.
     */
    public class ExpandClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Opening the dropdown also decides which last-update view shows; closing it only
            // hides the dropdown.
            if (dropdownVisible.get() == View.GONE) {
                dropdownVisible.set(View.VISIBLE);
                dropdownBackground.set(R.color.dropdown_list_item_bkg_dashboard);
                // equals is case-sensitive, so only the exact lower-case literal counts as
                // incomplete.
                if (card.lastUpdatedTime.equals("incomplete")) {
                    incompleteVisible.set(View.VISIBLE);
                    completeVisible.set(View.GONE);
                } else {
                    incompleteVisible.set(View.GONE);
                    completeVisible.set(View.VISIBLE);
                    try {
                        // Locale.US keeps both patterns independent of the device locale; the
                        // output drops seconds, so yyyy-MM-ddTHH:mm:ss becomes yyyy/MM/dd HH:mm.
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(card.lastUpdatedTime);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
                        lastUpdate.set(format.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                dropdownVisible.set(View.GONE);
                dropdownBackground.set(R.color.vca_chart_background);
            }
            // The action panel and menu close whichever way the dropdown toggled.
            actionVisible.set(View.GONE);
            actionBackground.set(R.color.vca_chart_background);
            menuVisible.set(View.GONE);
        }
    }
}
