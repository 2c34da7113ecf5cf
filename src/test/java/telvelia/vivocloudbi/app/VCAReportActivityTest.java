/*
 * Drives the chart detail activity for card 1 under Robolectric, against a PortalStandIn that
 * setUp starts, gives one account and signs into. setUp then waits until the manager has posted a
 * message with what 1001 and no card of the current group is in status 1. The test steps the week
 * back and forward, picks a future week and then a past week in the calendar dialog, and checks
 * the shown totals against the counts file that outOn reads. It then taps a chart point, switches
 * the interval through the dropdown and leaves with BACK. The reload helper wraps each action that
 * starts a refresh, so the assertions after it read the new data; tearDown stops the PortalStandIn
 * after each test.
 */
package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.YAxis;
import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import app.ui.databinding.ChartDetailBindingBase;
import standin.PortalStandIn;

/** The chart detail screen of the stand-in's weekly "people out" card at the Entrance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class VCAReportActivityTest {
    private PortalStandIn standIn;
    private ReportManager manager;
    /**
     * Records the what of every message the manager posts, in arrival order; setUp polls it for
     * 1001.
     */
    private final List<Integer> whats = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount("ann@example.com", "password1");
        // The handler runs on the main looper, so messages reach whats only as that looper is run.
        manager = signInToDashboards(standIn, "ann@example.com", "password1", new Handler(Looper.getMainLooper(), message -> whats.add(message.what)));
        manager.reload();
        waitFor(() -> whats.contains(1001));
        // Status 1 is the value reload expects right after starting a refresh, so this makes every
        // initial load finish before a test begins.
        waitFor(() -> manager.getCurrentGroup().items.stream().noneMatch(card -> card.status == 1));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Runs a step that reloads the card and waits until the screen has taken the new data. */
    private void reload(ChartCardViewModel viewModel, Runnable step) throws InterruptedException {
        step.run();
        // Checks that the step really started a refresh; without this, a step that started nothing
        // would let waitFor pass at once and the later assertions would read old data.
        assertEquals(1, manager.findItemById(viewModel.chartModel.cardIndex).status);
        waitFor(() -> manager.findItemById(viewModel.chartModel.cardIndex).status != 1 && viewModel.refreshVisibility.get() == View.GONE);
        // Pushes the view model's new values into the bound views before the caller reads their
        // text.
        VCAReportActivity.binding.executePendingBindings();
    }

    /** The people counted out at the Entrance on a whole weekday (1 = Sunday), from the stand-in's data. */
    private static int outOn(int weekday) throws Exception {
        // The path is relative to the working directory. Each line is space-separated: field 0
        // must be "0", field 1 the weekday and field 2 "out". Returns 0 when no line matches.
        for (String line : Files.readAllLines(Paths.get("stubs/java/standin/people_counts.txt"))) {
            String[] f = line.split(" ");
            if (f[0].equals("0") && f[1].equals(String.valueOf(weekday)) && f[2].equals("out")) {
                int sum = 0;
                // Sums fields 3 onward, so a line "0 3 out 1 2 4" gives 7.
                for (int h = 3; h < f.length; h++) sum += Integer.parseInt(f[h]);
                return sum;
            }
        }
        return 0;
    }

    @Test
    public void stepsPicksChangesTheIntervalAndSelectsAPoint() throws Exception {
        DashboardCard card = manager.getItem(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCAReportActivity.class).putExtra("cardIndex", card.cardIndex);
        VCAReportActivity activity = Robolectric.buildActivity(VCAReportActivity.class, intent).setup().get();
        ChartDetailBindingBase binding = VCAReportActivity.binding;
        ChartCardViewModel viewModel = binding.getViewModel();
        binding.executePendingBindings();
        String thisWeek = binding.rangeText.getText().toString();
        // The current week is the latest one, so the forward arrow starts out unclickable.
        assertFalse(binding.nextButton.isClickable());

        // the left arrow steps a week back, the right one forward again
        reload(viewModel, binding.previousButton::performClick);
        String lastWeek = binding.rangeText.getText().toString();
        assertFalse(thisWeek.equals(lastWeek));
        assertTrue(binding.nextButton.isClickable());
        reload(viewModel, binding.nextButton::performClick);
        assertEquals(thisWeek, binding.rangeText.getText().toString());
        assertFalse(binding.nextButton.isClickable());

        // the week picker: a future week is ignored, a past one loads
        ((View) binding.rangeText.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        CalendarView calendarView = findCalendar(calendar.getWindow().getDecorView());
        Calendar pick = Calendar.getInstance();
        pick.add(Calendar.DATE, 14);
        // pick is today plus 14 days, a future week; after confirming, refreshVisibility must
        // still be GONE, since no refresh may start.
        selectDay(calendarView, pick);
        calendar.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, viewModel.refreshVisibility.get());
        ((View) binding.rangeText.getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CalendarDialog calendar2 = (CalendarDialog) ShadowDialog.getLatestDialog();
        // Moving back 21 days from today plus 14 gives today minus 7, a day of last week, so the
        // range text must again read lastWeek.
        pick.add(Calendar.DATE, -21);
        selectDay(findCalendar(calendar2.getWindow().getDecorView()), pick);
        reload(viewModel, calendar2.findViewById(R.id.confirm)::performClick);
        assertEquals(lastWeek, binding.rangeText.getText().toString());

        // last week's counts: the total row and a selected day
        int total = 0;
        // The seven weekdays summed give the week's total, which the first statistic row must
        // show.
        for (int day = 1; day <= 7; day++) total += outOn(day);
        assertEquals(String.valueOf(total), ChartCardViewModel.getCardRows().get(0).subtitle);
        assertEquals(1, binding.statisticList.getAdapter().getItemCount());
        BarLineChartBase<?> chart = binding.barChart.getVisibility() == View.VISIBLE ? binding.barChart : binding.lineChart;
        // Index 2 is the third day counted from Sunday, so the detail must show Tuesday's count,
        // outOn(3), and "Tue".
        tap(chart, 2);
        binding.executePendingBindings();
        assertEquals(String.valueOf(outOn(3)), binding.unitText.getText().toString());
        assertEquals("Tue", viewModel.pointDateText.get());
        // reset hides the selection again
        assertEquals(View.VISIBLE, viewModel.detailVisibility.get());
        binding.overlayLayout.performClick();
        assertEquals(View.GONE, viewModel.detailVisibility.get());

        // the interval dropdown: hours instead of days
        binding.actionButton.performClick();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.recyclerView.getVisibility());
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        binding.recyclerView.measure(0, 0);
        binding.recyclerView.layout(0, 0, 400, 400);
        reload(viewModel, binding.recyclerView.getChildAt(0)::performClick);
        // 168 hourly points, 7 days × 24 hours.
        assertEquals(168, viewModel.chartModel.series.get(0).values.size());
        // Switching the interval keeps the same week, so the total is unchanged.
        assertEquals(String.valueOf(total), ChartCardViewModel.getCardRows().get(0).subtitle);

        // BACK puts the card as it came back into the manager
        activity.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
        // The manager's card still has interval "day" after the screen switched to hours.
        assertEquals("day", manager.findItemById(card.cardIndex).queryInterval);

        // a year period steps by calendar years, also from the first day of a leap year
        viewModel.chartModel.periodLength = "year";
        viewModel.chartModel.date = new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime();
        assertEquals(2025 - 1900, viewModel.getNextPeriodDate().getYear());
        assertEquals(2023 - 1900, viewModel.getPreviousPeriodDate().getYear());
    }

    /**
     * Searches the view tree depth first and returns the first CalendarView found, or null.
     */
    private static CalendarView findCalendar(View view) {
        if (view instanceof CalendarView) return (CalendarView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = findCalendar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What a tap on a day does: the calendar tells its date-change listener. */
    private static void selectDay(CalendarView view, Calendar day) throws Exception {
        // Reaches the platform's private fields by name through reflection. If no date-change
        // listener is set, the call below throws a NullPointerException. The month passed on is
        // 0-based, as the listener expects.
        java.lang.reflect.Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(view);
        java.lang.reflect.Field listener = d.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(view,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Taps the chart at the x value index. */
    private static void tap(BarLineChartBase<?> chart, int index) {
        // Drawing first lets the chart set its transformer to the current data bounds;
        // pointValuesToPixel then turns value (index, 0) into the pixel to touch.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] point = {index, 0};
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
        long now = SystemClock.uptimeMillis();
        // DOWN and UP go to the same pixel at the same time; selection happens on UP.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }
}
