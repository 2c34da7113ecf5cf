package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvelia.app.AppContext;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

import app.ui.databinding.CardItemBinding;
import app.ui.databinding.CardPageBinding;
import app.ui.databinding.DashboardActivityBinding;
import standin.PortalStandIn;

/**
 * The dashboard screen: DashboardActivity against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DashboardActivityTest {
    private static final String USER = "ann@example.com";

    private PortalStandIn standIn;
    private DashboardActivity activity;
    private DashboardActivityBinding screen;

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        // the second dashboard shows two cards, so the pages tell the dashboards apart
        standIn.accounts.get(USER).dashboards.get(1).getAsJsonArray("Cards").remove(2);
        ReflectionHelpers.setStaticField(ReportManager.class, "instance", null);
        signInToDashboards(standIn, USER, "password1", new Handler(Looper.getMainLooper()));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        screen = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(this::loaded);
    }

    /** The first cards of the shown dashboard are answered (or there is none). */
    private boolean loaded() {
        CardGroup group = ReportManager.getInstance(activity).getCurrentGroup();
        return group == null || group.items.stream().limit(AppConstants.PRELOADED_CARDS).allMatch(card -> card.status == DashboardCard.COMPLETED || card.status == DashboardCard.ERROR);
    }

    /** The card list of the page on screen. */
    private RecyclerView page() {
        for (int i = 0; i < screen.viewPager.getChildCount(); i++) {
            View child = screen.viewPager.getChildAt(i);
            if (child.getLeft() == screen.viewPager.getScrollX()) return child.findViewById(R.id.card_list);
        }
        throw new AssertionError("no page on screen");
    }

    /** Lets the next frames bind and lay out what changed. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private CardItemBinding card(int position) {
        page().scrollToPosition(position);
        frames();
        return DataBindingUtil.getBinding(page().findViewHolderForAdapterPosition(position).itemView);
    }

    private String dateText() {
        return ((TextView) ((ViewGroup) screen.previousDateButton.getParent()).getChildAt(1)).getText().toString();
    }

    /** The stand-in's people in at an area over the whole day shown, as the card writes it. */
    private String peopleInOn(int area, String day) throws Exception {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).parse(day));
        return counted(area + " " + date.get(Calendar.DAY_OF_WEEK) + " in ");
    }

    /** The stand-in's counts summed over the rows that begin with row (a pattern), as a card writes a total. */
    private static String counted(String row) throws Exception {
        int total = 0;
        for (String line : Files.readAllLines(Paths.get("stubs/java/standin/people_counts.txt"))) {
            if (line.matches(row + ".*")) {
                for (String count : line.replaceFirst(row, "").trim().split(" ")) total += Integer.parseInt(count);
            }
        }
        return new DecimalFormat("#,###").format(total);
    }

    private String shownDay(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat(AppConstants.DATE_PATTERN, Locale.US).format(day.getTime());
    }

    private void stepAndCheck(View button, int daysBack) throws Exception {
        button.performClick();
        waitFor(() -> dateText().equals(shownDay(daysBack)) && loaded());
        assertEquals(peopleInOn(0, shownDay(daysBack)), card(0).valueTextView.getText().toString());
    }

    private JsonArray cardsAtStandIn() {
        return standIn.accounts.get(USER).dashboards.get(0).getAsJsonArray("Cards");
    }

    /** Opens a card's action panel and picks an option row, bound as the panel's list binds it. */
    private void chooseAction(int position, int option) {
        card(position).actionButton.performClick();
        frames();
        RecyclerView options = card(position).optionList;
        RecyclerView.ViewHolder row = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(row, option);
        row.itemView.performClick();
        frames();
    }

    /** A finger's drag to the next page; the pager settles as its frames would scroll it. */
    private void swipeLeft() {
        screen.viewPager.beginFakeDrag();
        screen.viewPager.fakeDragBy(-screen.viewPager.getWidth() / 2f);
        screen.viewPager.endFakeDrag();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.viewPager.computeScroll();
        }
    }

    @Test
    public void cardsFollowTheDateAndTheDashboard() throws Exception {
        // the weekly card is a number; the second dashboard's daily card a number compared with the Shop floor
        cardsAtStandIn().get(1).getAsJsonObject().addProperty("Mode", "text");
        JsonObject compared = standIn.accounts.get(USER).dashboards.get(1).getAsJsonArray("Cards").get(0).getAsJsonObject();
        compared.addProperty("Mode", "text");
        compared.addProperty("CompareType", 2);
        compared.getAsJsonArray("CompareArea").add(1);
        start();
        assertEquals(View.GONE, ((CardPageBinding) DataBindingUtil.getBinding((View) page().getParent())).progress.getVisibility());
        assertEquals("Dashboard 1", screen.chartTitleText.getText().toString());
        assertEquals(3, page().getAdapter().getItemCount());
        assertEquals(shownDay(0), dateText());
        assertFalse(screen.nextDateButton.isClickable());

        // a day back, two days back, and forward again, each a calendar day
        stepAndCheck(screen.previousDateButton, 1);
        assertTrue(screen.nextDateButton.isClickable());
        stepAndCheck(screen.previousDateButton, 2);
        stepAndCheck(screen.nextDateButton, 1);

        // the date picker
        ((ViewGroup) screen.previousDateButton.getParent()).getChildAt(1).performClick();
        frames();
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -7);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.notifyOnDateListener();
        waitFor(() -> dateText().equals(shownDay(7)) && loaded());
        assertEquals(peopleInOn(0, shownDay(7)), card(0).valueTextView.getText().toString());
        // the whole week's people out, large
        assertEquals(counted("0 \\d out "), card(1).valueTextView.getText().toString());
        assertEquals(64 * activity.getResources().getDisplayMetrics().scaledDensity, card(1).valueTextView.getTextSize(), 0.01);

        // a swipe shows the second dashboard, for the same day
        swipeLeft();
        waitFor(() -> screen.chartTitleText.getText().toString().equals("Dashboard 2") && loaded());
        assertEquals(2, page().getAdapter().getItemCount());
        assertEquals(peopleInOn(0, shownDay(7)), card(0).valueTextView.getText().toString());
        assertEquals(peopleInOn(1, shownDay(7)), card(0).infoTextView.getText().toString());
        assertEquals(card(0).incompleteLayout, card(0).infoTextView.getParent().getParent());

        // the title opens the dashboard list, and its pick comes back
        screen.chartTitleText.performClick();
        ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DashboardListActivity.class.getName(), list.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(list.intent, Activity.RESULT_OK, new Intent().putExtra("dashboardIndex", 0));
        waitFor(() -> screen.chartTitleText.getText().toString().equals("Dashboard 1"));
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertEquals(3, page().getAdapter().getItemCount());

        // the portal ends the session and the stored password no longer signs in: message 19 shows why
        standIn.expireSessions();
        standIn.accounts.get(USER).password = "password2";
        screen.previousDateButton.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.Email_account_or_password_is_incorrect), ShadowToast.getTextOfLatestToast());

        // BACK leaves the app
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("EXIT_APP", false));
    }

    @Test
    public void cardActionsReachThePortalAndShowTheResult() throws Exception {
        start();
        stepAndCheck(screen.previousDateButton, 1);

        // chart type: the first card becomes a bar chart
        card(0).chartTypeIcon.performClick();
        card(0).getRoot().findViewWithTag(1).performClick();
        waitFor(() -> cardsAtStandIn().get(0).getAsJsonObject().get("Mode").getAsString().equals("bar"));
        waitFor(() -> card(0).getChartItem().getMode() == 1);
        assertEquals(View.VISIBLE, card(0).barChart.getVisibility());

        // expand: the last update the portal reported
        card(0).expandButton.performClick();
        frames();
        TextView lastUpdate = card(0).getRoot().findViewById(R.id.text_last_update);
        assertTrue(lastUpdate.getText().toString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));

        // move to top: the third card comes first, at the portal and on screen
        chooseAction(2, 2);
        waitFor(() -> cardsAtStandIn().get(0).getAsJsonObject().get("Index").getAsInt() == 2);
        waitFor(() -> loaded() && card(0).getChartItem().cardIndex == 2);

        // delete: Cancel keeps the card, OK deletes it
        chooseAction(0, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, cardsAtStandIn().size());
        chooseAction(0, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> cardsAtStandIn().size() == 2 && page().getAdapter().getItemCount() == 2 && loaded());
        assertEquals(0, card(0).getChartItem().cardIndex);

        // a card whose counter does not answer shows its error, and its refresh loads it again
        standIn.offlineAreas.add(0);
        screen.previousDateButton.performClick();
        waitFor(() -> dateText().equals(shownDay(2)) && card(0).getChartItem().status == DashboardCard.ERROR);
        View error = (View) card(0).layoutOops.getParent();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Failed to connect to server.", ((TextView) card(0).layoutOops.getChildAt(1)).getText().toString());
        // the error and progress layers hide the previous day's chart
        assertEquals(PixelFormat.OPAQUE, error.getBackground().getOpacity());
        assertEquals(PixelFormat.OPAQUE, card(0).touchIcon.getBackground().getOpacity());
        standIn.offlineAreas.clear();
        ((ViewGroup) card(0).layoutOops.getChildAt(2)).getChildAt(0).performClick();
        waitFor(() -> card(0).getChartItem().status == DashboardCard.COMPLETED);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(peopleInOn(0, shownDay(2)), card(0).valueTextView.getText().toString());
    }

    @Test
    public void anUnreachablePortalThenNoDashboard() throws Exception {
        standIn.unavailable = true;
        standIn.accounts.get(USER).dashboards.clear();
        start();
        waitFor(() -> screen.errorMessageText.getText().toString().equals(activity.getString(R.string.Failed_to_load_dashboards)));

        // retry reaches the portal, which has no dashboard for this account
        standIn.unavailable = false;
        ((ViewGroup) screen.errorMessageText.getParent()).getChildAt(3).performClick();
        waitFor(() -> ((View) page().getParent()).findViewById(R.id.empty_msg).getVisibility() == View.VISIBLE);
        assertEquals("", screen.chartTitleText.getText().toString());
        assertEquals(0, page().getAdapter().getItemCount());
        assertFalse(screen.addReportButton.isClickable());
        screen.previousDateButton.performClick();
        waitFor(() -> dateText().equals(shownDay(1)));
        swipeLeft();
        assertEquals(0, page().getAdapter().getItemCount());
    }
}
