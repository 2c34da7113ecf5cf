package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.PortalStandIn;

/**
 * Dashboard list and rename: DashboardListActivity against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DashboardListActivityTest {
    private static final String USER = "ann@example.com";

    private PortalStandIn standIn;
    private ReportManager manager;
    private DashboardListActivity activity;

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        // The ReportManager returned here is the one the tests later select, reset and reload;
        // reload is asked for explicitly and polled until two groups exist.
        manager = signInToDashboards(standIn, USER, "password1", new Handler(Looper.getMainLooper()));
        manager.reload();
        waitFor(() -> manager.getGroups().size() == 2);
        activity = Robolectric.buildActivity(DashboardListActivity.class).setup().get();
        // Runs the main looper's pending tasks so the RecyclerView lays out its rows before row()
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Reads the laid-out child at that index, which matches the adapter position only while every
     * row is attached and the list is unscrolled, as with the two rows here.
     */
    private ViewGroup row(int position) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.text)).getText().toString();
    }

    /** Swipe menu of the row: its rename item. */
    private Dialog openRename(int position) {
        ((ViewGroup) row(position).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // The click queues the dialog on the main looper, so it is idled before the latest dialog
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only types and confirms; it does not idle, so each caller waits for the outcome itself.
     */
    private static void save(Dialog dialog, String name) {
        ((TextView) dialog.findViewById(R.id.nickname_edit)).setText(name);
        dialog.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void renameShowsTheNewNameInTheListTitleAndReload() throws Exception {
        assertEquals("Dashboard 1", rowText(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.icon).getVisibility());
        Dialog dialog = openRename(1);
        assertEquals("Dashboard 2", ((TextView) dialog.findViewById(R.id.nickname_edit)).getText().toString());
        save(dialog, "Entrance");

        waitFor(() -> rowText(1).equals("Entrance"));
        assertEquals("Entrance", standIn.accounts.get(USER).dashboards.get(1).get("Name").getAsString());

        // picking the row returns its index; the dashboard screen selects it and titles it
        ((ViewGroup) row(1).findViewById(R.id.swipe_content)).getChildAt(0).performClick();
        // The default of -1 makes a missing extra fail the check instead of reading as index 0.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("dashboardIndex", -1));
        // The test selects the group itself, as the dashboard screen would with the returned
        // index.
        manager.selectGroup(1);
        assertEquals("Entrance", manager.getCurrentGroupName());

        manager.reset();
        manager.reload();
        waitFor(() -> manager.getGroups().size() == 2);
        assertEquals("Entrance", manager.getGroups().get(1).label);
    }

    @Test
    public void anEmptyNameIsRefusedAndBackReturnsTheCurrentIndex() throws Exception {
        // A name of only spaces counts as empty, so nothing is sent and the stored name stays
        // "Dashboard 1".
        save(openRename(0), "  ");
        shadowOf(Looper.getMainLooper()).idle();
        // The error bar is the warning image's parent; its second child holds the message text.
        View errorBar = (View) activity.findViewById(R.id.warningImage).getParent();
        assertEquals(View.VISIBLE, errorBar.getVisibility());
        assertEquals(activity.getString(R.string.Dashboard_name_can_not_be_empty),
                ((TextView) ((ViewGroup) errorBar).getChildAt(1)).getText().toString());
        // Advancing the clock three seconds hides the bar again, so it closes by itself within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, errorBar.getVisibility());
        assertEquals("Dashboard 1", standIn.accounts.get(USER).dashboards.get(0).get("Name").getAsString());
        assertEquals("Dashboard 1", rowText(0));

        // BACK arrives as a key-up; with no row picked, the result still carries index 0, the
        // dashboard already current.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("dashboardIndex", -1));
    }
}
