/*
 * Checks the path from the notification settings screen to the mute options screen, and that
 * picking a mute option updates the account in PortalStandIn. setUp points AppConstants at the
 * local PortalStandIn. It registers a PortalWrapper whose callback handler copies each reply
 * Message into a list, then signs in and requires status 0 on reply code 8. await() then takes
 * replies from that list by code, so the test can wait for a code 42 reply after each option click
 * and check its status.
 */
package com.telvelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import standin.PortalStandIn;
import telvelia.mvaas.app.PortalFactory;
import telvelia.mvaas.app.PortalWrapper;
import telvelia.vivocloudbi.app.R;

/**
 * Notification mute: the settings screen opens the options, whose periods reach the portal
 * stand-in through PortalWrapper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationMuteTest {
    private static final String USER = "ann@example.com";

    private PortalStandIn standIn;
    /**
     * Filled on the main looper by the portal callback; each entry is a Message.obtain copy, so
     * its fields stay readable after the handler returns.
     */
    private final List<Message> messages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        // The static domain and port are set before login so that the wrapper's requests reach the
        // locally started PortalStandIn.
        AppConstants.portalDomain = "https://127.0.0.1";
        AppConstants.portalPort = standIn.getPort();
        Application app = RuntimeEnvironment.getApplication();
        PortalWrapper portal = new PortalWrapper(app);
        portal.setCallbackHandler(new Handler(Looper.getMainLooper(), message -> messages.add(Message.obtain(message))));
        PortalFactory.getInstance().register(portal, PortalFactory.getInstance().create(app));
        portal.login(USER, "password1");
        // Blocks until a code 8 reply arrives and requires its status, carried in arg1, to be 0
        // before any test runs.
        assertEquals(0, await(8));
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** The status of the next reply with this message code. */
    private int await(int what) throws InterruptedException {
        // Waits until some reply has this code, then takes the first one and removes it, so a
        // later await for the same code needs a new reply.
        waitFor(() -> messages.stream().anyMatch(m -> m.what == what));
        Message message = messages.stream().filter(m -> m.what == what).findFirst().get();
        messages.remove(message);
        return message.arg1;
    }

    @Test
    public void optionsOpenedFromTheSettingsSendTheMutePeriod() throws Exception {
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        View options = settings.findViewById(R.id.options);
        settings.findViewById(R.id.mute).performClick();
        // Runs pending data binding so the visibility and text set by the mute click reach the
        // options view before they are checked.
        DataBindingUtil.findBinding(options).executePendingBindings();
        assertEquals(View.VISIBLE, options.getVisibility());
        assertEquals(settings.getString(R.string.Mute_options), ((TextView) ((ViewGroup) options).getChildAt(0)).getText().toString());
        options.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotificationsSettingsMuteOptionsActivity.class.getName(), next.getComponent().getClassName());

        NotificationsSettingsMuteOptionsActivity muteOptions = Robolectric.buildActivity(NotificationsSettingsMuteOptionsActivity.class, next).setup().get();
        // Taken before the click; the stored mute end is checked against one hour after this
        // moment.
        long sent = System.currentTimeMillis();
        muteOptions.findViewById(R.id.opt3).performClick();
        assertEquals(0, await(42));
        long until = Instant.parse(standIn.accounts.get(USER).mute).toEpochMilli();
        // The lower bound drops the milliseconds of the send time, so a stored value with whole
        // seconds passes: sent at 10:00:00.750, the bound is 11:00:00.000. The upper bound is the
        // current time plus one hour.
        assertTrue(until >= sent / 1000 * 1000 + 3600000 && until <= System.currentTimeMillis() + 3600000);

        // opt9 is expected to store the literal 'always' instead of a parseable instant.
        muteOptions.findViewById(R.id.opt9).performClick();
        assertEquals(0, await(42));
        assertEquals("always", standIn.accounts.get(USER).mute);
    }
}
