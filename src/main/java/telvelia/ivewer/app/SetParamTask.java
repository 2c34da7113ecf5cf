package telvelia.ivewer.app;

import android.os.AsyncTask;

import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.text.StringParser;

/**
 * POSTs "key=value" parameters (the second execute argument) to a camera's setparam url (the
 * first) with the camera's user and password; the listener, when given, gets the status and reply.
 */
public class SetParamTask extends AsyncTask<String, Void, String> {
    private final String user;
    private final String pass;
    private final HttpRequestTask.Listener listener;
    private int statusCode;

    public SetParamTask(String user, String pass, HttpRequestTask.Listener listener) {
        this.user = user;
        this.pass = pass;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        DeviceHttpResponse response = CgiClientFactory.getInstance().createClient(null).post(params[0], user, pass, params[1], null, false);
        statusCode = response.statusCode;
        return response.body != null ? StringParser.fromStream(response.body) : "";
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null)
            listener.onPostExecute(statusCode, result);
    }
}
