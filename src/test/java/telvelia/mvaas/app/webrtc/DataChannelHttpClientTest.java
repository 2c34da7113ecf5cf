/*
 * Checks HTTP carried over a PeerSession's WebRTC data channel to a started CameraStandIn. A
 * getparam reply longer than one DataChannel.MAX_MESSAGE must arrive whole through the CgiClient
 * built on the session's HTTP client, and a request that gets no answer must end on its own
 * timeout. The session connects with the camera's id and is polled for state 2 before any request
 * is sent.
 */
package telvelia.mvaas.app.webrtc;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.telvelia.util.http.CgiClient;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.DataChannel;
import org.webrtc.PeerConnectionFactory;

import standin.CameraStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataChannelHttpClientTest {
    private CameraStandIn camera;

    @After
    public void stopCamera() {
        camera.stop();
    }

    @Test
    public void replySplitOverSeveralMessagesComesBackWhole() throws Exception {
        camera = new CameraStandIn("0002D1000002", "FD9189", "root", "secret").start();
        // a body a little shorter than one 16 KiB message: the reply's header pushes its end into a second one
        StringBuilder note = new StringBuilder();
        // The letters cycle from a to z, so a chunk that is lost, doubled or reordered changes the
        // text compared below.
        while (note.length() < DataChannel.MAX_MESSAGE - 66)
            note.append((char) ('a' + note.length() % 26));
        camera.params.put("system_note", note.toString());

        PeerSession session = new PeerSession(PeerConnectionFactory.builder().createPeerConnectionFactory(),
                RuntimeEnvironment.getApplication());
        session.connect("0002D1000002", "80", "token");
        // Up to 500 rounds of 10 ms give the session about 5 s to reach state 2; the loop itself
        // asserts nothing.
        for (int i = 0; i < 500 && session.getState() != 2; i++)
            Thread.sleep(10);

        CgiClient client = CgiClientFactory.getInstance().createClient(session.getHttpClient());
        DeviceHttpResponse reply = client.get("/cgi-bin/admin/getparam.cgi?system_note", "root", "secret", 60000, false);
        assertEquals(200, reply.statusCode);
        // getparam answers with name='value' followed by CRLF, so the whole note must come back
        // between the quotes.
        assertEquals("system_note='" + note + "'\r\n", text(reply.body));

        // while the camera does not answer, a request ends with 999 when its timeout has passed
        ExecutorService caller = Executors.newSingleThreadExecutor();
        synchronized (camera) {
            // The request runs on another thread because this one holds the camera's lock for the
            // whole wait; its 500 ms timeout lies well within the 10 s allowed by get.
            Future<DeviceHttpResponse> unanswered = caller.submit(
                    () -> client.get("/cgi-bin/admin/getparam.cgi?system_note", "root", "secret", 500, false));
            assertEquals(999, unanswered.get(10, TimeUnit.SECONDS).statusCode);
        }
        caller.shutdown();
    }

    private static String text(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // Reads in chunks of up to 4096 bytes until read reports end of stream, then decodes
        // everything as UTF-8.
        for (int n; (n = in.read(chunk)) > 0; )
            out.write(chunk, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
