package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.PortalStandIn;

/**
 * ReportManager's dashboard actions against the portal stand-in:
 * what each action sends and the UI codes that come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ReportManagerTest {
    private static final String USER = "ann@example.com";

    private PortalStandIn standIn;
    private ReportManager manager;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain copies the message, because the looper recycles the original after dispatch
     * and its fields would be cleared in the list.
     */
    private final Handler ui = new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message)));

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        manager = signInToDashboards(standIn, USER, "password1", ui);
        manager.reload();
        await(1000);
        await(1001);
        awaitCards();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private Message await(int what) throws InterruptedException {
        waitFor(() -> messages.stream().anyMatch(m -> m.what == what));
        // The first match in arrival order is taken and removed, so a later await of the same code
        // sees the next one.
        Message message = messages.stream().filter(m -> m.what == what).findFirst().get();
        messages.remove(message);
        return message;
    }

    /** Waits until no card of the current dashboard is still loading. */
    private void awaitCards() throws InterruptedException {
        waitFor(() -> manager.getCurrentGroup().items.stream().noneMatch(card -> card.status == 1));
    }

    private JsonObject sentCard(int dashboard, int position) {
        return standIn.accounts.get(USER).dashboards.get(dashboard).getAsJsonArray("Cards").get(position).getAsJsonObject();
    }

    @Test
    public void dashboardsAreasAndCardDataLoad() throws Exception {
        assertEquals(2, manager.getGroups().size());
        assertEquals("Dashboard 1", manager.getCurrentGroupName());
        assertEquals("Cafe", manager.getAreas().get(0).name);
        assertEquals(0, manager.getAreas().get(1).id);

        DashboardCard day = manager.getItem(0);
        assertEquals(DashboardCard.COMPLETED, day.status);
        // The day card holds 24 values from midnight to 23:59:59 in hourly steps; the second card
        // holds 7.
        assertEquals(24, day.series.get(0).values.size());
        assertEquals("hour", day.series.get(0).queryInterval);
        assertTrue(day.series.get(0).startTime.endsWith("T00:00:00"));
        assertTrue(day.series.get(0).endTime.endsWith("T23:59:59"));
        assertEquals(7, manager.getItem(1).series.get(0).values.size());

        // the second dashboard loads all of its cards on a date change, also when the first has fewer
        standIn.accounts.get(USER).dashboards.get(0).getAsJsonArray("Cards").remove(2);
        manager.reload();
        await(1001);
        awaitCards();
        manager.selectGroup(1);
        awaitCards();
        manager.refreshAll(manager.getBaseDate());
        await(3000);
        awaitCards();
        for (DashboardCard card : manager.getCurrentGroup().items) {
            assertEquals(DashboardCard.COMPLETED, card.status);
        }
    }

    @Test
    public void aComparedCardFillsItsCharts() throws Exception {
        // The filter change gives card 0 a second series, which the charts below read as "People
        // out".
        manager.updateFilter(0, 3, "out", "", 0);
        await(1003);
        awaitCards();
        DashboardCard card = manager.getItem(0);
        Context context = RuntimeEnvironment.getApplication();
        LineChart line = new LineChart(context);
        BarChart bar = new BarChart(context);
        CombinedChart combined = new CombinedChart(context);
        ChartUtils.setupLineChart(context, line, card, true);
        ChartUtils.setupBarChart(context, bar, card, true);
        ChartUtils.setupCombinedChart(context, combined, card, true);

        assertEquals("People out", line.getData().getDataSets().get(1).getLabel());
        // The value at index 12 of the second series must reach entry 12 of the line chart's
        // second set and of the combined chart's first line set.
        assertEquals((float) card.series.get(1).values.get(12), line.getData().getDataSets().get(1).getEntryForIndex(12).getY(), 0f);
        assertEquals(24, bar.getData().getEntryCount());
        assertEquals((float) card.series.get(1).values.get(12), combined.getLineData().getDataSets().get(0).getEntryForIndex(12).getY(), 0f);
        // The chart is laid out at 400 by 300 before capture, matching the size passed to
        // captureView; the test only needs capture to complete.
        combined.layout(0, 0, 400, 300);
        ChartUtils.captureView(context, combined, 400, 300, R.color.legend_text);
    }

    @Test
    public void cardChangesSendTheDashboardAndLoadTheCard() throws Exception {
        manager.addItem("Remaining people", 0, "Weekly");
        await(0);
        assertEquals(1003, await(1003).what);
        awaitCards();
        JsonObject added = sentCard(0, 0);
        assertEquals("occupy", added.get("CurrentDataType").getAsString());
        assertEquals("line", added.get("Mode").getAsString());
        assertEquals("week", added.get("PeriodLength").getAsString());
        assertEquals(2, added.get("CurrentArea").getAsInt());
        assertEquals(DashboardCard.COMPLETED, manager.getItem(0).status);
        int id = manager.getItem(0).cardIndex;

        // Area arguments are positions in getAreas(): position 1 is stored as CurrentArea 0, the
        // id that setUp's data gives that area; "Monthly" sends month with a daily query interval.
        manager.updateItemSettings("People in", 1, "Monthly", id);
        await(1003);
        awaitCards();
        assertEquals("month", sentCard(0, 0).get("PeriodLength").getAsString());
        assertEquals("day", sentCard(0, 0).get("QueryInterval").getAsString());
        assertEquals(0, sentCard(0, 0).get("CurrentArea").getAsInt());

        manager.updateFilter(id, 2, "", "", 1);
        await(1003);
        awaitCards();
        assertEquals(1, sentCard(0, 0).getAsJsonArray("CompareArea").get(0).getAsInt());
        // A compare area adds a second series to the card.
        assertEquals(2, manager.getItem(0).series.size());

        // a time compare queries the same period of the month before
        manager.updateFilter(id, 1, "", "last_month", 0);
        await(1003);
        awaitCards();
        Calendar before = Calendar.getInstance();
        before.setTime(manager.getItem(0).date);
        before.add(Calendar.MONTH, -1);
        // The compared series starts on the first of the month before the card's date, e.g. a card
        // date of 15 March 2024 gives "2024-02-01T00:00:00".
        assertEquals(new SimpleDateFormat("yyyy-MM-01'T'00:00:00", Locale.US).format(before.getTime()), manager.getItem(0).series.get(1).startTime);

        manager.changeChartType(id, 1);
        await(3001);
        await(1003);
        assertEquals("bar", sentCard(0, 0).get("Mode").getAsString());
        assertEquals(3, manager.getItem(0).getMode());
    }

    @Test
    public void removeAndMoveToTopReloadTheDashboards() throws Exception {
        manager.moveItemToTop(2);
        await(3000);
        await(1003);
        await(1000);
        assertEquals(2, sentCard(0, 0).get("Index").getAsInt());
        awaitCards();
        assertEquals(2, manager.getItem(0).cardIndex);

        // Removing one of three cards leaves two once codes 3000, 1003 and 1000 have arrived.
        manager.removeItem(1);
        await(3000);
        await(1003);
        await(1000);
        assertEquals(2, manager.getCurrentGroup().items.size());
        awaitCards();
    }

    @Test
    public void renameSendsTheNewName() throws Exception {
        manager.renameGroup(1, "Lobby");
        Message reply = await(1003);
        assertEquals("Lobby", standIn.accounts.get(USER).dashboards.get(1).get("Name").getAsString());
        // the local name follows only once the screen takes the reply
        assertEquals("Dashboard 2", manager.getGroup(1).label);
        assertEquals(0, reply.arg1);
    }

    @Test
    public void failuresReportTheActionAndMarkTheirOwnCard() throws Exception {
        // an update the portal refuses: the added card is dropped again
        manager.getCurrentGroup().index = 9;
        manager.addItem("People in", 0, "Daily");
        assertEquals(0, await(2003).arg1);
        assertEquals(3, manager.getCurrentGroup().items.size());

        standIn.stop();
        manager.loadItem(0, manager.getBaseDate());
        manager.loadItem(2, manager.getBaseDate());
        await(2002);
        await(2002);
        assertEquals(DashboardCard.ERROR, manager.getItem(0).status);
        assertEquals(DashboardCard.COMPLETED, manager.getItem(1).status);
        assertEquals(DashboardCard.ERROR, manager.getItem(2).status);

        manager.reload();
        await(2000);
    }
}
