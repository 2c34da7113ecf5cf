/*
 * Checks TabletUtils helpers and NameComparator under Robolectric with AppContext. It covers round
 * trips through encode and decode, reading values from config reply text, case-insensitive name
 * order, and dp-to-pixel scaling.
 */
package com.telvelia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.telvelia.app.AppContext;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TabletUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedCredentialsDecodeToWhatWasEncoded() {
        // Covers plain ASCII, non-ASCII letters with '=', '&' and a space, and the empty string.
        for (String secret : new String[] {"user@example.com", "pässwörd 1=2&3", ""}) {
            String stored = TabletUtils.encode(context, secret);
            // An empty secret may be stored unchanged, so only non-empty secrets must differ from
            // their stored form.
            if (!secret.isEmpty()) {
                assertNotEquals(secret, stored);
            }
            assertEquals(secret, TabletUtils.decode(context, stored));
        }
    }

    @Test
    public void configValueIsReadFromItsKeyLine() {
        // Lines end in CRLF; values may be quoted or bare, and one key has spaces around '='.
        String reply = "system_info_modelname='FD9380'\r\nnetwork_http_port='8080'\r\n"
                + "system.network_http_port = 81\r\nsystem_info_firmwareversion=''\r\n";
        assertEquals("FD9380", TabletUtils.getConfigValue(reply, "system_info_modelname="));
        assertEquals("8080", TabletUtils.getConfigValue(reply, "network_http_port="));
        // The key passed includes the spaced ' = ', so the bare 81 follows it directly.
        assertEquals("81", TabletUtils.getConfigValue(reply, "system.network_http_port = "));
        assertEquals("", TabletUtils.getConfigValue(reply, "system_info_firmwareversion="));
        // A missing key and a null reply both give an empty string, not null.
        assertEquals("", TabletUtils.getConfigValue(reply, "network_rtsp_port="));
        assertEquals("", TabletUtils.getConfigValue(null, "network_rtsp_port="));
    }

    @Test
    public void comparatorOrdersTheNamesItIsHanded() {
        List<String> names = new ArrayList<>(Arrays.asList("Lobby", "entrance", "Backdoor", "cafe"));
        // The subclass lowercases both names before the base compare, so the order ignores case:
        // Backdoor, cafe, entrance, Lobby.
        Collections.sort(names, new NameComparator() {
            @Override
            public int compare(Object a, Object b) {
                return super.compare(((String) a).toLowerCase(), ((String) b).toLowerCase());
            }
        });
        assertEquals(Arrays.asList("Backdoor", "cafe", "entrance", "Lobby"), names);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpToPxScalesByDensity() {
        // xhdpi has a density of 2.0, so 36 dp becomes 72 px.
        assertEquals(72f, TabletUtils.dpToPx(36, context), 0.001f);
    }
}
