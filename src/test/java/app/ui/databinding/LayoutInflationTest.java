/*
 * Robolectric tests that inflate the program's layouts through DataBindingUtil and check the
 * binding objects they produce. The first test maps each layout id to its expected binding class
 * and inflates each layout on a themed activity. It collects every mismatch or runtime exception
 * into one list, so a single run reports all failures. The second test inflates a list layout,
 * binds a DeviceViewModel holding the count 3, and checks the text the binding writes.
 */
package app.ui.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvelia.app.DeviceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import telvelia.vivocloudbi.app.R;

/**
 * Runs under a plain Application, so no application subclass's start-up code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    /** Each layout of a screen of this program, with the binding class the mapper gives it. */
    @Test
    public void eachScreenLayoutInflatesToItsBinding() {
        // LinkedHashMap keeps insertion order, so failures are listed in the order the layouts
        // appear here. A repeated layout id would overwrite its earlier entry.
        Map<Integer, Class<? extends ViewDataBinding>> layouts = new LinkedHashMap<>();
        layouts.put(R.layout.login, LoginBinding.class);
        layouts.put(R.layout.dashboard_activity, DashboardActivityBindingImpl.class);
        layouts.put(R.layout.drawer_list_item_account, MenuItemBinding.class);
        layouts.put(R.layout.drawer_list_item, DrawerListItemBinding.class);
        layouts.put(R.layout.card_page, CardPageBinding.class);
        // Where the expected name differs from the layout's name, as with chart_card here, the
        // test holds the layout to that custom binding class name.
        layouts.put(R.layout.chart_card, ChartPanelBinding.class);
        layouts.put(R.layout.spinner_item, SpinnerItemBinding.class);
        layouts.put(R.layout.dashboard_list_activity, DashboardListActivityBindingImpl.class);
        layouts.put(R.layout.dialog_rename_dashboard, DialogRenameDashboardBinding.class);
        layouts.put(R.layout.dialog_delete, DialogDeleteBinding.class);
        layouts.put(R.layout.add_report_activity, AddReportActivityBindingImpl.class);
        layouts.put(R.layout.report_item_list_activity, ReportItemListActivityBinding.class);
        layouts.put(R.layout.report_item, ReportItemBinding.class);
        layouts.put(R.layout.chart_compare_activity, ChartCompareActivityBinding.class);
        layouts.put(R.layout.compare_time_item, CompareTimeItemBinding.class);
        layouts.put(R.layout.text_item, TextItemBinding.class);
        layouts.put(R.layout.dialog_custom_calendar, DialogCustomCalendarBinding.class);
        layouts.put(R.layout.dialog_month_picker, DialogMonthPickerBinding.class);
        layouts.put(R.layout.dialog_year_picker, DialogYearPickerBinding.class);
        layouts.put(R.layout.dialog_year_quarter_picker, DialogYearQuarterPickerBinding.class);
        layouts.put(R.layout.vca_report_activity, ChartDetailBinding.class);
        layouts.put(R.layout.statistic_item, StatisticItemBinding.class);
        layouts.put(R.layout.pdf_view_activity, PdfViewActivityBinding.class);
        layouts.put(R.layout.account_info_bi_activity, AccountInfoBiActivityBindingImpl.class);
        layouts.put(R.layout.progress_layout_simple, ProgressLayoutSimpleBinding.class);
        layouts.put(R.layout.message_layout_simple, MessageLayoutSimpleBinding.class);
        layouts.put(R.layout.nickname_activity, NicknameActivityBinding.class);
        layouts.put(R.layout.about, AboutBinding.class);
        layouts.put(R.layout.upgrade_firmware, UpgradeFirmwareBinding.class);
        layouts.put(R.layout.upgrade_firmware_item, UpgradeFirmwareItemBinding.class);
        layouts.put(R.layout.video_export_activity, VideoExportActivityBindingImpl.class);
        layouts.put(R.layout.notification_settings_activity, NotificationSettingsActivityBinding.class);
        layouts.put(R.layout.notification_settings_mute_options_activity, NotificationSettingsMuteOptionsActivityBinding.class);
        layouts.put(R.layout.device_search_activity, DeviceSearchActivityBinding.class);

        // setup drives the activity through creation to resume, giving a real context for
        // inflation.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is applied before the inflater is taken, so theme attributes used by the
        // layouts can resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<Integer, Class<? extends ViewDataBinding>> layout : layouts.entrySet()) {
            String name = activity.getResources().getResourceEntryName(layout.getKey());
            try {
                // A null parent with attachToParent false inflates the view unattached, the way an
                // adapter row is created.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getKey(), null, false);
                // Compares exact classes, so even a subclass of the expected binding is recorded
                // as wrong.
                if (binding.getClass() != layout.getValue()) {
                    wrong.add(name + " gives " + binding.getClass().getSimpleName());
                }
            } catch (RuntimeException e) {
                // Any RuntimeException, whether from inflation or from reading the result, is
                // recorded under the layout's name and the loop goes on.
                wrong.add(name + ": " + e);
            }
        }
        // Comparing against an empty list makes a failure print every collected problem at once.
        assertEquals(new ArrayList<String>(), wrong);
    }

    /** The device list's title shows the count its view model holds. */
    @Test
    public void deviceListTitleShowsItsCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // activity_alarm_management is expected to inflate to ListScreenBinding, a binding name
        // that differs from the layout's name.
        ListScreenBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_alarm_management, null, false);
        DeviceViewModel viewModel = new DeviceViewModel();
        // Set before binding. executePendingBindings below pushes it into the views at once rather
        // than on the next frame.
        viewModel.titleCount.set(3);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The count appears in messageLayout's first child, so the int 3 must arrive there as the
        // text "3".
        assertEquals("3", ((TextView) binding.messageLayout.getChildAt(0)).getText().toString());
    }
}
