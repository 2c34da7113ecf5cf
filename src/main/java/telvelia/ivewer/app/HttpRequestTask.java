package telvelia.ivewer.app;

import android.os.AsyncTask;

import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * GETs a camera CGI url (the first execute argument) with the camera's user and password, and
 * hands the status code and the reply text to the listener on the main thread.
 */
public class HttpRequestTask extends AsyncTask<String, Void, String> {
    public interface Listener {
        void onPostExecute(int resultCode, String result);
    }

    private final String user;
    private final String pass;
    private final int timeout;
    private final Listener listener;
    private int statusCode;

    public HttpRequestTask(String user, String pass, int timeout, Listener listener) {
        this.user = user;
        this.pass = pass;
        this.timeout = timeout;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        DeviceHttpResponse response = CgiClientFactory.getInstance().createClient(null).get(urls[0], user, pass, timeout, false);
        statusCode = response.statusCode;
        return text(response.body);
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null)
            listener.onPostExecute(statusCode, result);
    }

    static String text(InputStream in) {
        if (in == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        try {
            for (int n; (n = in.read(chunk)) > 0; )
                out.write(chunk, 0, n);
        } catch (IOException e) {
            // keep what was read
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
