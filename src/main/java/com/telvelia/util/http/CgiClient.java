package com.telvelia.util.http;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Calls a camera's CGI with its user and password (HTTP Basic). Without a tunnel the url is a full
 * http:// address (e.g. a P2P port forward on 127.0.0.1); with one it is the CGI path, sent through
 * the tunnel. A request that gets no reply gives status 999 and no body.
 */
public class CgiClient {
    private final DeviceHttpClient tunnel;

    CgiClient(DeviceHttpClient tunnel) {
        this.tunnel = tunnel;
    }

    public DeviceHttpResponse get(String url, String user, String pass, int timeout, boolean addLength) {
        if (tunnel != null)
            return tunnel.httpGet(url, null, null, authorization(user, pass), timeout, addLength);
        return request("GET", url, user, pass, null, timeout);
    }

    public DeviceHttpResponse post(String url, String user, String pass, String body, LinkedList<String> props, boolean getStream) {
        if (tunnel != null)
            return tunnel.httpPostWithProperties(url, null, null, authorization(user, pass), body, 0, props, getStream);
        return request("POST", url, user, pass, body, 0);
    }

    private static Map<String, String> authorization(String user, String pass) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return headers;
    }

    private static DeviceHttpResponse request(String method, String url, String user, String pass, String body, int timeout) {
        DeviceHttpResponse response = new DeviceHttpResponse();
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod(method);
            http.setConnectTimeout(timeout);
            http.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : authorization(user, pass).entrySet())
                http.setRequestProperty(header.getKey(), header.getValue());
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = http.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            response.statusCode = http.getResponseCode();
            InputStream in = response.statusCode < 400 ? http.getInputStream() : http.getErrorStream();
            response.body = new ByteArrayInputStream(in == null ? new byte[0] : readAll(in));
            http.disconnect();
        } catch (IOException e) {
            response.statusCode = 999;
            response.body = null;
        }
        return response;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; )
            out.write(chunk, 0, n);
        in.close();
        return out.toByteArray();
    }
}
