package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for a network camera: an HTTP server on 127.0.0.1 answering the CGI paths the app calls
 * (getparam, getparam_cache, setparam, formatSD, formatMsg, upgrade_ota, exportclip), with Basic authentication
 * and state: parameters that setparam changes, SD card sizes that a format clears after its progress
 * runs to 1000, and a firmware version that an OTA upgrade changes when
 * the firmware server holds an image for the requested path: the camera then answers nothing but 503 while it installs. A request carrying a "message_id" cookie (HTTP over a
 * data channel) gets it back in Set-Cookie. Running cameras are listed in {@link #running()}: they are
 * the devices the native-library and WebRTC stand-ins reach on this machine.
 */
public class CameraStandIn {
    private static final List<CameraStandIn> RUNNING = new CopyOnWriteArrayList<>();

    public final String uid;
    public final String user;
    public final String password;
    /** Parameters as getparam lists them, in order. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The firmware server's images: OTA path to the version it installs. */
    public final Map<String, String> firmwareImages = new HashMap<>();
    public long formatMillis = 2000;
    public long upgradeMillis = 2000;
    public int clipBytesPerSecond = 1000;
    private long formatStart = -1;
    private String installingVersion;
    private long installedAt;
    private HttpServer server;

    public CameraStandIn(String uid, String model, String user, String password) {
        this.uid = uid;
        this.user = user;
        this.password = password;
        params.put("system_info_modelname", model);
        params.put("system_info_extendedmodelname", model);
        params.put("system_info_firmwareversion", model + "-0100a");
        params.put("system_fwdomainurl", "");
        params.put("capability_supportsd", "1");
        params.put("capability_localstorage_stormgrversion", "1.0.12.0");
        params.put("SDCardReady", "true");
        params.put("totalsize", "30000");
        params.put("usedspace", "12000");
        params.put("freespace", "18000");
    }

    /** Starts the server on an ephemeral port of 127.0.0.1 and lists the camera as reachable. */
    public synchronized CameraStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        params.put("network_http_port", String.valueOf(port()));
        params.put("network_rtsp_port", "0");
        RUNNING.add(this);
        return this;
    }

    public synchronized void stop() {
        RUNNING.remove(this);
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static List<CameraStandIn> running() {
        return new ArrayList<>(RUNNING);
    }

    public static CameraStandIn find(String uid) {
        for (CameraStandIn camera : RUNNING)
            if (camera.uid.equals(uid))
                return camera;
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.contains("message_id="))
            exchange.getResponseHeaders().add("Set-Cookie", cookie.substring(cookie.indexOf("message_id=")).split(";")[0]);
        String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, "");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            if (installingVersion != null && System.currentTimeMillis() < installedAt) {
                reply(exchange, 503, "");
                return;
            }
            if (installingVersion != null) {
                params.put("system_info_firmwareversion", installingVersion);
                installingVersion = null;
            }
            if (path.endsWith("/getparam.cgi") || path.endsWith("/getparam_cache.cgi"))
                reply(exchange, 200, listParams(query));
            else if (path.endsWith("/setparam.cgi"))
                reply(exchange, 200, setParams(body.isEmpty() ? query : body));
            else if (path.endsWith("/formatSD.cgi"))
                reply(exchange, startFormat(), "");
            else if (path.endsWith("/formatMsg.cgi"))
                reply(exchange, 200, formatProgress());
            else if (path.endsWith("/upgrade_ota.cgi"))
                reply(exchange, upgrade(decode(query).get("path")), "");
            else if (path.endsWith("/exportclip.cgi"))
                exportClip(exchange, decode(query));
            else
                reply(exchange, 404, "");
        }
    }

    private String listParams(String query) {
        Map<String, String> groups = decode(query);
        StringBuilder text = new StringBuilder();
        formatProgress();
        for (Map.Entry<String, String> param : params.entrySet()) {
            boolean wanted = groups.isEmpty();
            for (String group : groups.keySet())
                wanted |= param.getKey().startsWith(group);
            if (wanted)
                text.append(param.getKey()).append("='").append(param.getValue()).append("'\r\n");
        }
        return text.toString();
    }

    private String setParams(String query) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : decode(query).entrySet()) {
            params.put(param.getKey(), param.getValue());
            text.append(param.getKey()).append("='").append(param.getValue()).append("'\r\n");
        }
        return text.toString();
    }

    private int startFormat() {
        if (!"1".equals(params.get("capability_supportsd")))
            return 404;
        formatStart = System.currentTimeMillis();
        return 200;
    }

    /** Progress 0..1000 of the running format; at 1000 the card is empty. "" when none ran. */
    private String formatProgress() {
        if (formatStart < 0)
            return "";
        long progress = Math.min(1000, (System.currentTimeMillis() - formatStart) * 1000 / formatMillis);
        if (progress == 1000) {
            params.put("usedspace", "0");
            params.put("freespace", params.get("totalsize"));
        }
        return progress + "\r\n";
    }

    private int upgrade(String path) {
        final String version = firmwareImages.get(path);
        if (path == null || params.get("system_fwdomainurl").isEmpty())
            return 400;
        if (version != null) {
            installingVersion = version;
            installedAt = System.currentTimeMillis() + upgradeMillis;
        }
        return 200;
    }

    /**
     * A recorded clip of channel c from start for duration (both in microseconds): clipBytesPerSecond
     * bytes a second, 415 for a channel whose videoin_c<c>_codectype is mjpeg, 404 for a span that
     * has not been recorded yet (it ends after now).
     */
    private void exportClip(HttpExchange exchange, Map<String, String> query) throws IOException {
        String channel = query.get("channel");
        long start = Long.parseLong(query.get("start")), duration = Long.parseLong(query.get("duration"));
        if ("mjpeg".equals(params.get("videoin_c" + channel + "_codectype"))) {
            reply(exchange, 415, "");
            return;
        }
        if (duration <= 0 || (start + duration) / 1000 > System.currentTimeMillis()) {
            reply(exchange, 404, "");
            return;
        }
        byte[] clip = new byte[(int) (duration / 1000000 * clipBytesPerSecond)];
        byte[] header = (uid + " c" + channel + " " + start + "+" + duration + " audio=" + query.get("audio") + "\n").getBytes(StandardCharsets.UTF_8);
        System.arraycopy(header, 0, clip, 0, Math.min(header.length, clip.length));
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, clip.length);
        OutputStream out = exchange.getResponseBody();
        out.write(clip);
        out.close();
    }

    private static Map<String, String> decode(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query == null || query.isEmpty())
            return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; )
            out.write(chunk, 0, n);
        return out.toByteArray();
    }
}
