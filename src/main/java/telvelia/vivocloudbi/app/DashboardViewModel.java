/*
 * Observable state for the dashboard screen that data-binding layouts read: visibilities, titles,
 * date text, and the alpha and enabled state of the buttons. Date navigation treats dateText,
 * formatted with DATE_PATTERN, as the current date. The previous and next listeners and the date
 * picker each write a new dateText, call ReportManager.refreshAll with that date, then call
 * updateNavButtons, which parses dateText back. selectDashboard updates ReportManager first and
 * then reads the title, group index and add-button state from it. The listeners and most methods
 * use the activity, so they need the constructor that takes it.
 */
package telvelia.vivocloudbi.app;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.databinding.CardPageBinding;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * View model for the dashboard screen
 */
public class DashboardViewModel {

    public ObservableInt menuIcon = new ObservableInt(R.drawable.shape_side_menu);
    public ObservableInt panelVisibility = new ObservableInt(View.GONE);
    public ObservableInt overlayVisibility = new ObservableInt(View.GONE);
    public ObservableInt progressVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> chartTitle = new ObservableField<>("");
    public ObservableBoolean canAddCard = new ObservableBoolean(true);
    public ObservableFloat addButtonAlpha = new ObservableFloat(1.0f);
    public ObservableInt messageVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableFloat nextButtonAlpha = new ObservableFloat(1.0f);
    public ObservableBoolean nextEnabled = new ObservableBoolean(false);
    public ObservableField<String> dateText = new ObservableField<>("");
    public ObservableInt listVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt tabVisibility = new ObservableInt(View.VISIBLE);
    /**
     * The error, retry, empty and status views all start VISIBLE; showError later sets which of
     * them stay shown.
     */
    public ObservableInt errorVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt errorIcon = new ObservableInt(R.drawable.icon_oops);
    public ObservableField<String> errorMessage = new ObservableField<>("");
    public ObservableInt retryVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt statusVisibility = new ObservableInt(View.VISIBLE);
    public ObservableInt backgroundColor = new ObservableInt(R.color.vca_background);

    /**
     * Stays null with the no-argument constructor.
     */
    private AppCompatActivity activity;
    /**
     * Set only by toggleDrawer. The warning branch of showError calls closeDrawer on it, so
     * toggleDrawer has to have run first.
     */
    private DrawerLayout drawerLayout;

    public PreviousDateListener previousDateListener = new PreviousDateListener();
    public NextDateListener nextDateListener = new NextDateListener();
    public AddReportListener addReportListener = new AddReportListener();
    public ShowPanelListener showPanelListener = new ShowPanelListener();
    public HidePanelListener hidePanelListener = new HidePanelListener();
    public DashboardListListener dashboardListListener = new DashboardListListener();
    public DatePickerListener datePickerListener = new DatePickerListener();
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            // Calendar.getInstance keeps the current time of day, and set changes only year, month
            // and day. monthOfYear is passed straight into Calendar, which counts months from
            // zero.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, monthOfYear, dayOfMonth);

            Date selectedDate = calendar.getTime();
            // Because the time of day is the current one, picking today gives a moment just before
            // the new Date here, so it is accepted. Picking tomorrow lands about 24 hours ahead
            // and is rejected, leaving dateText and the reports unchanged.
            if (selectedDate.after(new Date())) {
                // do not update date
                return;
            }

            // dateText has to be written before updateNavButtons runs, because that method parses
            // the date back from it.
            String selectedDateText = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).format(selectedDate);
            dateText.set(selectedDateText);
            // update date
            ReportManager.getInstance(activity).refreshAll(selectedDate);

            // next button
            updateNavButtons();
        }
    };

    /**
     * removeCallbacks in showMessage matches by instance, so this one field object must be posted
     * every time.
     */
    public Runnable hideMessageTask = new Runnable() {

        @Override
        public void run() {
            messageVisibility.set(View.GONE);
        }
    };

    public HideMessageListener hideMessageListener = new HideMessageListener();

    /**
     * activity stays null here, so methods that use it need the constructor that takes the activity.
     */
    public DashboardViewModel() {
    }

    /**
     * activity is assigned before updateDateText, because updateDateText passes it to
     * ReportManager.getInstance.
     */
    public DashboardViewModel(AppCompatActivity activity) {
        this.activity = activity;

        // initialize date text
        updateDateText();
    }

    /**
     * Binding adapter for the onTouchListener attribute. It installs a listener that returns true
     * for every event, so the view consumes all touches and none pass to views beneath it.
     */
    @BindingAdapter(value = "onTouchListener")
    public static void disableTouch(View view, DashboardViewModel viewModel) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Opens or closes the left drawer, and keeps the layout so showError can close it later.
     */
    public void toggleDrawer(DrawerLayout layout) {

        if (layout.isDrawerOpen(Gravity.LEFT)) {
            layout.closeDrawer(Gravity.LEFT);
        } else {
            layout.openDrawer(Gravity.LEFT);
        }

        this.drawerLayout = layout;
    }

    public void updateDateText() {

        // The date comes from ReportManager's base date, not from dateText, so this resets the
        // shown date to whatever ReportManager holds.
        String selectedDateText = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).format(ReportManager.getInstance(activity).getBaseDate());
        dateText.set(selectedDateText);

        updateNavButtons();
    }

    /**
     * Only two kinds of message id are handled; any other id changes nothing. Load failure shows
     * the oops icon with retry. The character and connection errors show the warning icon, hide
     * the error and retry views, show the empty view and close the drawer.
     */
    public void showError(int messageId) {

        if (messageId == R.string.Failed_to_load_dashboards) {

            // show error
            overlayVisibility.set(View.VISIBLE);
            errorVisibility.set(View.VISIBLE);
            errorIcon.set(R.drawable.icon_oops);
            errorMessage.set(activity.getString(R.string.Failed_to_load_dashboards));
            retryVisibility.set(View.VISIBLE);
            emptyVisibility.set(View.GONE);

        } else if (messageId == R.string.Certain_special_characters_are_not_allowed_in_nick_name_or_device_name ||
                messageId == R.string.Failed_to_connect_to_server_) {

            // show error
            overlayVisibility.set(View.VISIBLE);
            errorVisibility.set(View.GONE);
            errorIcon.set(R.drawable.icon_warning);
            errorMessage.set(activity.getString(messageId));
            retryVisibility.set(View.GONE);
            emptyVisibility.set(View.VISIBLE);

            // close drawer
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    public void showMessage(View view, String text) {

        messageVisibility.set(View.VISIBLE);
        message.set(text);

        // Hidden by hideMessageTask after 3000 ms unless HideMessageListener hides it first. An
        // earlier message's pending hide is dropped, so each message gets its full 3000 ms.
        view.removeCallbacks(hideMessageTask);
        view.postDelayed(hideMessageTask, 3000);
    }

    public void updateAddButton() {
        // At 15 or more cards, or with no dashboard, adding is disabled and the button dimmed to 0.2.
        CardGroup group = ReportManager.getInstance(activity).getCurrentGroup();
        if (group == null || group.items.size() >= AppConstants.MAX_CARDS) {
            canAddCard.set(false);
            addButtonAlpha.set(0.2f);
        } else {
            canAddCard.set(true);
            addButtonAlpha.set(1.0f);
        }
    }

    /**
     * pages may be null. tabs is indexed by getGroupIndex, not by position, so it must
     * cover every dashboard index.
     */
    public void selectDashboard(int position, List<CardPageBinding> tabs, @Nullable ViewPager pages) {

        // update active dashboard
        ReportManager.getInstance(activity).selectGroup(position);

        // update chart title
        chartTitle.set(ReportManager.getInstance(activity).getCurrentGroupName());

        // update list
        CardPageBinding binding = tabs.get(ReportManager.getInstance(activity).getGroupIndex());
        // The binding is fetched with getGroupIndex after selectGroup has run, so the list
        // refreshed belongs to the newly selected dashboard.
        binding.recyclerView.getAdapter().notifyDataSetChanged();

        // A null pager only skips the page change; the title, list and add button are still
        // updated.
        if (pages != null) {
            // update page
            pages.setCurrentItem(ReportManager.getInstance(activity).getGroupIndex());
        }

        // update button
        updateAddButton();
    }

    public void updateNavButtons() {

        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US);
            // An unparseable dateText, such as the initial empty string from the no-argument
            // constructor, throws here. The catch then leaves both next-button fields unchanged,
            // so nextEnabled keeps its starting value of false.
            Date now = dateFormat.parse(dateText.get());

            // Next is disabled once the shown date plus one calendar day is later than now. Example:
            // showing today gives tomorrow at 00:00, so it is disabled; showing yesterday gives
            // today at 00:00, so it is enabled.
            Date next = addDays(now, 1);
            if (next.after(new Date())) {
                nextButtonAlpha.set(0.2f);
                nextEnabled.set(false);
            } else {
                nextButtonAlpha.set(1.0f);
                nextEnabled.set(true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * A step of whole calendar days, so a day of 23 or 25 hours still lands on the next midnight.
     */
    private static Date addDays(Date date, int days) {
        // Calendar.getInstance works in the default time zone, the same zone SimpleDateFormat uses
        // to parse dateText.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * There is no lower bound, so every click moves one calendar day back, reloads the reports for
     * that day and re-enables next.
     */
    public class PreviousDateListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US);
                Date now = dateFormat.parse(dateText.get());

                Date prev = addDays(now, -1);

                String prevText = dateFormat.format(prev);
                dateText.set(prevText);

                ReportManager.getInstance(activity).refreshAll(prev);

                updateNavButtons();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The click itself does not compare the date with today. The future limit lives only in
     * nextEnabled, which updateNavButtons recomputes after the move.
     */
    public class NextDateListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US);
                Date now = dateFormat.parse(dateText.get());

                Date next = addDays(now, 1);

                String nextText = dateFormat.format(next);
                dateText.set(nextText);

                ReportManager.getInstance(activity).refreshAll(next);

                updateNavButtons();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public class AddReportListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(activity, AddReportActivity.class);
            // invokeType 0 is the only extra sent; AddReportActivity reads it.
            intent.putExtra("invokeType", 0);

            activity.startActivity(intent);
        }
    }

    /**
     * Hides the overlay and progress, shows the panel, and then asks ReportManager to reload.
     */
    public class ShowPanelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            overlayVisibility.set(View.GONE);
            panelVisibility.set(View.VISIBLE);
            progressVisibility.set(View.GONE);

            ReportManager.getInstance(activity).reload();

        }
    }

    /**
     * Only the overlay is hidden; panelVisibility is left unchanged.
     */
    public class HidePanelListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            overlayVisibility.set(View.GONE);
        }
    }

    public class DashboardListListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            intent.setClass(activity, DashboardListActivity.class);

            // Started for a result with request code 0.
            activity.startActivityForResult(intent, 0);
        }
    }

    public class DatePickerListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The picker opens at ReportManager's base date, not at dateText. The chosen date goes
            // to dateSetListener, which rejects future dates.
            DatePickerDialog dpd = ChartUtils.createDatePicker(activity, ReportManager.getInstance(activity).getBaseDate(), dateSetListener);
            dpd.show(activity.getSupportFragmentManager(), "Datepickerdialog");
        }
    }

    public class HideMessageListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Hides the message immediately. A still-pending hideMessageTask fires later and only
            // sets GONE again.
            messageVisibility.set(View.GONE);
        }
    }
}
