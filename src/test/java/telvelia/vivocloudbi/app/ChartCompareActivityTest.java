/*
 * Tests comparing a dashboard card through ChartCompareActivity against a PortalStandIn, and
 * checks the date CalendarDialog picks. setUp signs in, reloads and waits as the other dashboard
 * tests do. choose() opens the compare screen for a card, switches to a tab, lays out the options
 * list and taps one entry. Apply then either keeps the screen open with nothing sent, or finishes
 * it, after which the card reloaded in the ReportManager has a second series to check.
 */
package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import standin.PortalStandIn;

/** A card compared through ChartCompareActivity against the portal stand-in; the week picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ChartCompareActivityTest {
    private static final String USER = "cy@example.com";

    private PortalStandIn standIn;
    private ReportManager manager;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain keeps a copy of each message, since the looper recycles the original after
     * dispatch.
     */
    private final Handler ui = new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message)));

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        manager = signInToDashboards(standIn, USER, "password1", ui);
        // The test reloads, then waits for message 1001 and for every card before clearing, so
        // each test starts from loaded cards with no pending messages.
        manager.reload();
        await(1001);
        awaitCards();
        messages.clear();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private void await(int what) throws InterruptedException {
        waitFor(() -> messages.stream().anyMatch(m -> m.what == what));
        // Matches are removed, so code 1003 can be awaited again for the second compare.
        messages.removeIf(m -> m.what == what);
    }

    private void awaitCards() throws InterruptedException {
        waitFor(() -> manager.getCurrentGroup().items.stream().noneMatch(card -> card.status == 1));
    }

    /** Opens the compare screen on a tab and taps the option at position. */
    private static ChartCompareActivity choose(DashboardCard card, int tab, int position) {
        ChartCompareActivity screen = Robolectric.buildActivity(ChartCompareActivity.class, new Intent().putExtra("CardIndex", card.cardIndex)).setup().get();
        // The tab switches the options list, which then needs measuring and a layout at 480 by 800
        // before it has holders to click.
        screen.findViewById(tab).performClick();
        RecyclerView items = screen.findViewById(R.id.recycler_view);
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        return screen;
    }

    @Test
    public void compareACardWithThePreviousPeriodAndWithAnotherDataSource() throws Exception {
        DashboardCard card = manager.getItem(0);
        // Custom with its picker left unanswered: Apply sends nothing
        ChartCompareActivity screen = choose(card, R.id.time, 5);
        screen.findViewById(R.id.apply).performClick();
        assertFalse(screen.isFinishing());

        // Position 0 of the time tab compares with the previous period, giving a second series
        // that starts one day before the card's date, checked by its yyyy-MM-dd prefix.
        screen = choose(card, R.id.time, 0);
        screen.findViewById(R.id.apply).performClick();
        assertTrue(screen.isFinishing());
        await(1003);
        awaitCards();
        // The card is looked up again by cardIndex after each reload.
        card = manager.findItemById(card.cardIndex);
        assertEquals(2, card.series.size());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(card.date.getTime() - AppConstants.MILLIS_PER_DAY)),
                card.series.get(1).startTime.substring(0, 10));

        // areas sort by name: "Cafe" (area 2) comes first
        screen = choose(card, R.id.data_source, 0);
        screen.findViewById(R.id.apply).performClick();
        await(1003);
        awaitCards();
        card = manager.findItemById(card.cardIndex);
        // compareType 2 and an areaIndex of 2 on the second series follow from choosing the first
        // data source.
        assertEquals(2, card.compareType);
        assertEquals(2, card.series.size());
        assertEquals(2, card.series.get(1).areaIndex);
        // its detail screen lays out a statistics row for each series
        Robolectric.buildActivity(VCAReportActivity.class, new Intent().putExtra("cardIndex", card.cardIndex)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, VCAReportActivity.binding.statisticList.getChildCount());
    }

    @Test
    public void aCalendarOpenedOnJanuary31PicksFebruary10() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Date[] picked = new Date[1];
        // The start day, 31, is one that February lacks, so the check shows that the picked date
        // is the chosen day and not carried over from the starting one.
        CalendarDialog dialog = new CalendarDialog(activity, new GregorianCalendar(2026, Calendar.JANUARY, 31, 12, 0).getTime(), date -> picked[0] = date);
        CalendarView.OnDateChangeListener[] listener = new CalendarView.OnDateChangeListener[1];
        // Overriding setOnDateChangeListener captures the listener that bindOnDateChange installs,
        // so the test can fire a selection without the calendar's own UI.
        CalendarView calendar = new CalendarView(activity) {
            @Override
            public void setOnDateChangeListener(OnDateChangeListener l) {
                listener[0] = l;
            }
        };
        CalendarDialog.bindOnDateChange(calendar, dialog);
        // Calendar months are zero-based, so FEBRUARY is month 1 and the expected text reads 02.
        listener[0].onSelectedDayChange(calendar, 2026, Calendar.FEBRUARY, 10);
        // Confirming passes the picked date to the callback given to the constructor.
        dialog.confirmClick.onClick(null);
        assertEquals("2026/02/10", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(picked[0]));
    }
}
