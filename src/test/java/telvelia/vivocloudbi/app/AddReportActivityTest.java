/*
 * Tests adding and editing a dashboard card through AddReportActivity, where each value is picked
 * in a ReportItemListActivity, against a PortalStandIn started for each test. setUp signs in with
 * StandInApp.signInToDashboards and a Handler that copies every message into a list. await(what)
 * then waits for a message code and removes it, and awaitCards waits until no card of the current
 * group has status 1. The checks compare what the portal stored in the first dashboard's Cards
 * array with the ReportManager's cards.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.AddReportActivityBinding;
import standin.PortalStandIn;

/**
 * A chart added and edited through AddReportActivity and its ReportItemListActivity
 * choices, against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AddReportActivityTest {
    private static final String USER = "bo@example.com";

    private PortalStandIn standIn;
    private ReportManager manager;
    private final List<Message> messages = new ArrayList<>();
    /**
     * Message.obtain copies each message because the looper recycles the original after dispatch;
     * add returns true, which marks the message handled.
     */
    private final Handler ui = new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message)));

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        // a gap in the card ids: the new card takes id 1
        standIn.accounts.get(USER).dashboards.get(0).getAsJsonArray("Cards").remove(1);
        manager = signInToDashboards(standIn, USER, "password1", ui);
        // After sign-in the dashboards are reloaded, and the test waits for message 1001 and for
        // every card. The list is then cleared so that each test sees only its own messages.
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
        // Matched messages are removed, so a later await on the same code waits for a fresh
        // message.
        messages.removeIf(m -> m.what == what);
    }

    private void awaitCards() throws InterruptedException {
        waitFor(() -> manager.getCurrentGroup().items.stream().noneMatch(card -> card.status == 1));
    }

    private JsonObject sentCard(int position) {
        // The portal keeps the cards the app sent, so this reads back exactly what was saved at
        // that position of the first dashboard.
        return standIn.accounts.get(USER).dashboards.get(0).getAsJsonArray("Cards").get(position).getAsJsonObject();
    }

    private static AddReportActivityBinding binding(Activity activity) {
        // The content view's first child is the layout root that data binding inflated, and the
        // binding is fetched from it.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The text a row (tag 3, 2 or 1) shows for its choice. */
    private static TextView choice(Activity activity, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewWithTag compares with equals, so the boxed int matches a row tagged with that
        // Integer; the row's second child holds the choice text.
        return (TextView) ((RelativeLayout) activity.getWindow().getDecorView().findViewWithTag(row)).getChildAt(1);
    }

    /** Taps a row, taps the given position in the list it opens, and returns with BACK. */
    private static void choose(Activity activity, int row, int position) {
        activity.getWindow().getDecorView().findViewWithTag(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The list screen learns which row opened it from ItemType, which must equal the row's
        // tag.
        assertEquals(row, started.intent.getIntExtra("ItemType", 0));
        ReportItemListActivity list = Robolectric.buildActivity(ReportItemListActivity.class, started.intent).setup().get();
        RecyclerView items = list.findViewById(R.id.item_list);
        // Measuring and laying out the RecyclerView at 480 by 800 makes it create its holders;
        // without this, findViewHolderForAdapterPosition has nothing to return.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // BACK sets the list's result with the tapped choice, and the result is then handed to the
        // calling screen.
        list.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(activity).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void addAChartChoosingTypeSourceAndTimeFrame() throws Exception {
        // invokeType 0 opens a new card, which shows default choices and no delete control.
        AddReportActivity add = Robolectric.buildActivity(AddReportActivity.class, new Intent().putExtra("invokeType", 0)).setup().get();
        assertEquals("People in", choice(add, 3).getText().toString());
        assertEquals("Cafe", choice(add, 2).getText().toString());
        assertEquals("Daily", choice(add, 1).getText().toString());
        assertEquals(View.GONE, binding(add).getViewModel().deleteVisibility.get());

        choose(add, 1, 4);
        assertEquals("Annual", choice(add, 1).getText().toString());
        // remaining people allow only the simple time frames
        choose(add, 3, 2);
        // Switching the type to Remaining people puts the chosen Annual back to Daily.
        assertEquals("Remaining people", choice(add, 3).getText().toString());
        assertEquals("Daily", choice(add, 1).getText().toString());
        // Time position 1 is sent as week, and source position 1 is sent as the id of the
        // manager's second area.
        choose(add, 1, 1);
        choose(add, 2, 1);
        assertEquals(manager.getAreas().get(1).name, choice(add, 2).getText().toString());

        binding(add).rightButtonText.performClick();
        assertTrue(add.isFinishing());
        await(1003);
        awaitCards();
        JsonObject added = sentCard(0);
        assertEquals(1, added.get("Index").getAsInt());
        // Remaining people is sent to the portal as occupy.
        assertEquals("occupy", added.get("CurrentDataType").getAsString());
        assertEquals("week", added.get("PeriodLength").getAsString());
        assertEquals(manager.getAreas().get(1).id, added.get("CurrentArea").getAsInt());
        // Two cards remained after setUp removed one, so adding a card makes 3; the new week
        // series carries 7 values.
        assertEquals(3, manager.getCurrentGroup().items.size());
        assertEquals(DashboardCard.COMPLETED, manager.getItem(0).status);
        assertEquals(7, manager.getItem(0).series.get(0).values.size());

        // with no area the source row is greyed and disabled, and so is Save
        manager.clearAreas();
        add = Robolectric.buildActivity(AddReportActivity.class, new Intent().putExtra("invokeType", 0)).setup().get();
        TextView source = choice(add, 2);
        assertEquals(add.getString(R.string.No_data_source_available), source.getText().toString());
        assertEquals(add.getColor(R.color.option_item_text_disable), source.getCurrentTextColor());
        assertFalse(((View) source.getParent()).isClickable());
        assertEquals(View.GONE, binding(add).indicatorImage.getVisibility());
        // Save is dimmed to alpha 0.2 and is not clickable while there is no source to choose.
        assertEquals(0.2f, binding(add).rightButtonText.getAlpha(), 0f);
        assertFalse(binding(add).rightButtonText.isClickable());
    }

    @Test
    public void editAChartThenDeleteIt() throws Exception {
        DashboardCard card = manager.getItem(1);
        // invokeType 1 with a CardIndex edits an existing card, and the screen starts from the
        // card's stored type and time frame.
        Intent edit = new Intent().putExtra("invokeType", 1).putExtra("CardIndex", card.cardIndex);
        AddReportActivity screen = Robolectric.buildActivity(AddReportActivity.class, edit).setup().get();
        assertEquals("Remaining people", choice(screen, 3).getText().toString());
        assertEquals("Monthly", choice(screen, 1).getText().toString());

        // Type position 0 is sent as in, and time position 1 as week.
        choose(screen, 3, 0);
        choose(screen, 1, 1);
        binding(screen).rightButtonText.performClick();
        await(1003);
        awaitCards();
        assertEquals("in", sentCard(1).get("CurrentDataType").getAsString());
        assertEquals("week", sentCard(1).get("PeriodLength").getAsString());
        assertEquals(7, manager.getItem(1).series.get(0).values.size());

        // delete asks first
        screen = Robolectric.buildActivity(AddReportActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, binding(screen).getViewModel().deleteVisibility.get());
        // The delete control is the layout root's last child.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        // The dialog's confirm handler runs with a null view, and the screen finishes at once,
        // before the portal replies.
        dialog.confirmClick.onClick(null);
        assertTrue(screen.isFinishing());
        await(1000);
        awaitCards();
        // Of the two cards left by setUp, one remains after the delete, both at the portal and in
        // the manager.
        assertEquals(1, standIn.accounts.get(USER).dashboards.get(0).getAsJsonArray("Cards").size());
        assertEquals(1, manager.getCurrentGroup().items.size());
    }
}
