package telvelia.ivewer.app;

import android.os.AsyncTask;

import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.text.StringParser;

import telvelia.mvaas.app.upgrade.CameraUpgrade;


/**
 * GETs a camera CGI url (the first execute argument) with the camera's user and password, and
 * hands the status code and the reply text to the listener on the main thread.
 */
public class HttpRequestTask extends AsyncTask<String, Void, String> {
    public interface Listener {
        void onPostExecute(int resultCode, String result);
    }

    /** The reply to a request made for one camera's firmware upgrade. */
    public interface HttpCallback {
        void onResult(int statusCode, String result, CameraUpgrade upgrade);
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

    public HttpRequestTask(String user, String pass, CameraUpgrade upgrade, int timeout, HttpCallback callback) {
        this(user, pass, timeout, (resultCode, result) -> callback.onResult(resultCode, result, upgrade));
    }

    @Override
    protected String doInBackground(String... urls) {
        DeviceHttpResponse response = CgiClientFactory.getInstance().createClient(null).get(urls[0], user, pass, timeout, false);
        statusCode = response.statusCode;
        return response.body != null ? StringParser.fromStream(response.body) : "";
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null)
            listener.onPostExecute(statusCode, result);
    }
}
