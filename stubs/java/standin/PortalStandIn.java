package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the portal web API server and its log server, which can't be had here. It serves
 * HTTPS on 127.0.0.1 at a port chosen at start, answers the JSON "ServiceID" requests that
 * PortalClient posts to /service, and keeps accounts, sessions, devices, shares, dashboards,
 * upgrade entries and logs in memory. Card data is computed from the hourly people counts in
 * people_counts.txt beside this file. Its certificate is target/standin.p12, made by the build;
 * start() makes this process trust it.
 * Start: java -cp ... standin.PortalStandIn [account password], or PortalStandIn.start() in a test.
 */
public class PortalStandIn {
    static final String KEYSTORE = "target/standin.p12";
    static final String COUNTS = "stubs/java/standin/people_counts.txt";
    static final String PASSWORD = "standin";
    static final List<String> LOG_SERVICES = Arrays.asList("SetNVRChannelNum", "SetNotifyInfo", "SetHolePunchTime",
            "SetViewStreamingTime", "SetViewFirstImgTime");
    static final int MAX_LOGIN_FAILURES = 5;

    public static class Account {
        public String email, password, nickname = "";
        public long userId;
        public boolean activated = true;
        /** When the last activation mail went out (ms), 0 if never. */
        public long activationMailTime;
        public int failedLogins;
        public String deviceToken = "";
        public boolean serviceAgreement, diagnosticAnalysis, dataCollection;
        /** Notification mute: "off", "always" or the end time in UTC (ISO 8601). */
        public String mute = "off";
        public final List<String> deviceIds = new ArrayList<>();
        public final List<JsonObject> dashboards = new ArrayList<>();
        /** {ID, DeviceID, ServiceID, Name, Type, State, StartTime, EndTime, Expired} */
        public final List<JsonObject> subscriptions = new ArrayList<>();
    }

    public static class Device {
        public String id, name, owner, userName = "admin", password = "", model = "", firmwareVersion = "", signalServer = "";
        public int httpPort = 80, rtspPort = 554;
        public String[] protocols = {"p2p"};
    }

    static class Session {
        Account account;
        String csrf;
        boolean expired;
    }

    static class Share {
        String owner, user, deviceId, token;
        int status; // 0 waiting, 1 confirmed, 2 refused
    }

    private final HttpsServer server;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** model -> {firmware version, download URL} */
    public final Map<String, String[]> firmware = new HashMap<>();
    /** {ID, Name} of each cloud service */
    public final List<String[]> services = new ArrayList<>();
    /** P2P servers handed out with the device list, as {host, port} */
    public final List<Object[]> p2pServers = new ArrayList<>();
    public final List<JsonObject> logs = new ArrayList<>();
    /** While true every request gets 503 Service Unavailable, as from a portal under maintenance. */
    public volatile boolean unavailable;
    /** The latest version of the app, offered to every caller. */
    public String appVersion = "1.0.9";
    final Map<String, Session> sessions = new HashMap<>();
    final List<Share> shares = new ArrayList<>();
    final Map<Integer, String> areas = new LinkedHashMap<>();
    /** Areas whose people counter does not answer: their card data fails with DeviceErrorCode 503. */
    public final Set<Integer> offlineAreas = new HashSet<>();
    /** area -> weekday (1..7) -> "in"/"out" -> 24 hourly counts */
    final Map<String, int[]> counts = new HashMap<>();

    private PortalStandIn() throws Exception {
        for (String line : Files.readAllLines(Paths.get(COUNTS))) {
            String[] f = line.trim().split(" ", 3);
            if (line.startsWith("#") || f.length < 3) continue;
            if (f[0].equals("area")) {
                areas.put(Integer.parseInt(f[1]), f[2]);
            } else {
                String[] rest = f[2].split(" ");
                int[] hours = new int[24];
                for (int h = 0; h < 24; h++) hours[h] = Integer.parseInt(rest[h + 1]);
                counts.put(f[0] + " " + f[1] + " " + rest[0], hours);
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/service", exchange -> {
            Headers out = exchange.getResponseHeaders();
            JsonObject reply = status(503);
            boolean answered = !unavailable;
            if (answered) {
                try {
                    JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                    synchronized (this) {
                        reply = answer(request, exchange.getRequestHeaders(), out);
                    }
                } catch (RuntimeException e) {
                    reply = status(400);
                }
            }
            byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
            out.set("Content-Type", "application/json");
            exchange.sendResponseHeaders(answered ? 200 : 503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Starts a stand-in on a free port and makes this process trust its certificate. */
    public static PortalStandIn start() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", Paths.get(KEYSTORE).toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        PortalStandIn standIn = new PortalStandIn();
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws Exception {
        PortalStandIn standIn = start();
        if (args.length >= 2) standIn.addAccount(args[0], args[1]);
        System.out.println("portal stand-in at https://127.0.0.1:" + standIn.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A new activated account with two dashboards of cards over the first area. */
    public synchronized Account addAccount(String email, String password) {
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.userId = accounts.size() + 1;
        for (int i = 0; i < 2; i++) {
            JsonObject dashboard = new JsonObject();
            dashboard.addProperty("Index", i);
            dashboard.addProperty("Name", "Dashboard " + (i + 1));
            JsonArray cards = new JsonArray();
            cards.add(card(0, "line", "day", "hour", "in"));
            cards.add(card(1, "bar", "week", "day", "out"));
            cards.add(card(2, "text", "month", "week", "occupy"));
            dashboard.add("Cards", cards);
            a.dashboards.add(dashboard);
        }
        accounts.put(email, a);
        return a;
    }

    /** A device of the world; owner is the account it belongs to, or null. */
    public synchronized Device addDevice(String id, String name, String owner) {
        Device d = new Device();
        d.id = id;
        d.name = name;
        d.owner = owner;
        devices.put(id, d);
        if (owner != null) accounts.get(owner).deviceIds.add(id);
        return d;
    }

    /** Invites user to share one of owner's devices; the invitation waits for the user's reply. */
    public synchronized void share(String owner, String user, String deviceId) {
        Share share = new Share();
        share.owner = owner;
        share.user = user;
        share.deviceId = deviceId;
        share.token = UUID.randomUUID().toString();
        shares.add(share);
    }

    /** Ends every session as if it had timed out: the next call gets status 11 (4000 for logs). */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) s.expired = true;
    }

    private static JsonObject card(int index, String mode, String period, String interval, String dataType) {
        JsonObject c = new JsonObject();
        c.addProperty("Index", index);
        c.addProperty("CompareType", 0);
        c.addProperty("Mode", mode);
        c.addProperty("PeriodLength", period);
        c.addProperty("QueryInterval", interval);
        c.add("ComparePeriod", new JsonArray());
        c.addProperty("CurrentDataType", dataType);
        c.addProperty("CompareDataType", "");
        c.addProperty("CurrentArea", 0);
        c.add("CompareArea", new JsonArray());
        return c;
    }

    static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsString());
        }
        return list;
    }

    static boolean badName(String name) {
        return name.matches(".*[<>\"'&\\\\].*");
    }

    private String cookieSession(Headers headers) {
        String cookie = headers.getFirst("Cookie");
        if (cookie == null) return "";
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals("connect.sid")) return pair[1];
        }
        return "";
    }

    private JsonObject login(JsonObject request, Headers out) {
        Account a = accounts.get(str(request, "Account"));
        if (a == null) return status(212);
        if (!a.activated) return status(213);
        if (a.failedLogins >= MAX_LOGIN_FAILURES) return status(216);
        if (!a.password.equals(str(request, "Password"))) {
            return status(++a.failedLogins >= MAX_LOGIN_FAILURES ? 216 : 211);
        }
        a.failedLogins = 0;
        a.deviceToken = str(request, "DeviceToken");
        Session s = new Session();
        s.account = a;
        s.csrf = UUID.randomUUID().toString();
        String id = UUID.randomUUID().toString();
        sessions.put(id, s);
        out.add("Set-Cookie", "connect.sid=" + id + "; Path=/; HttpOnly");
        out.add("X-Cors-Token", UUID.randomUUID().toString());
        out.add("X-Csrf-Token", s.csrf);
        JsonObject reply = status(0);
        reply.addProperty("UserID", a.userId);
        JsonObject logServer = new JsonObject();
        logServer.addProperty("Host", "127.0.0.1:" + getPort());
        reply.add("LogServer", logServer);
        reply.addProperty("ServerTime", System.currentTimeMillis() / 1000);
        return reply;
    }

    /** 119 when a mail went out less than a minute ago, 212 for no account, 0 once the mail is sent. */
    private JsonObject resendActivation(Account a) {
        if (a == null) return status(212);
        long now = System.currentTimeMillis();
        if (now - a.activationMailTime < 60000) return status(119);
        a.activationMailTime = now;
        return status(0);
    }

    JsonObject answer(JsonObject request, Headers headers, Headers out) {
        String service = str(request, "ServiceID");
        if (service.equals("Login")) return login(request, out);
        if (service.equals("TokenLogin")) {
            JsonObject reply = new JsonObject();
            JsonObject login = login(request, out);
            reply.add("Login", login);
            if (login.get("Status").getAsInt() == 0) {
                reply.add("DeviceList", deviceList(accounts.get(str(request, "Account"))));
                reply.add("Grant", status(0));
            }
            return reply;
        }
        if (service.equals("QueryAppVersion")) {
            JsonObject reply = status(0);
            reply.addProperty("Version", appVersion);
            return reply;
        }
        if (service.equals("ResendActivation")) return resendActivation(accounts.get(str(request, "Account")));
        String sid = cookieSession(headers);
        Session s = sessions.get(sid);
        boolean log = LOG_SERVICES.contains(service);
        if (s == null || s.expired || !s.csrf.equals(headers.getFirst("X-Csrf-Token"))) return status(log ? 4000 : 11);
        Account a = s.account;
        if (log) {
            logs.add(request);
            return status(0);
        }
        JsonObject reply = status(0);
        switch (service) {
            case "Logout":
            case "LogoutCleanup":
                sessions.remove(sid);
                if (service.equals("LogoutCleanup")) a.deviceToken = "";
                return reply;
            case "Subscribe":
                a.deviceToken = str(request, "DeviceToken");
                return reply;
            case "SetPrivacyAgreement":
                a.serviceAgreement = Boolean.parseBoolean(str(request, "ServiceAgreement"));
                a.diagnosticAnalysis = Boolean.parseBoolean(str(request, "DiagnosticAnalysis"));
                a.dataCollection = Boolean.parseBoolean(str(request, "DataCollection"));
                return reply;
            case "GetPrivacyAgreement":
                reply.addProperty("ServiceAgreement", a.serviceAgreement);
                reply.addProperty("DiagnosticAnalysis", a.diagnosticAnalysis);
                reply.addProperty("DataCollection", a.dataCollection);
                return reply;
            case "RequestToken":
            case "GrantToken":
                return reply;
            case "QueryAllCamera":
                return deviceList(a);
            case "GetCameraStatus":
            case "AddCamera":
            case "RemoveCamera": {
                JsonArray cameras = new JsonArray();
                for (String id : strings(request, "DeviceIDs")) {
                    boolean mine = a.deviceIds.contains(id);
                    int sub;
                    if (!devices.containsKey(id)) {
                        sub = 312;
                    } else if (service.equals("GetCameraStatus")) {
                        sub = mine ? 316 : 315;
                    } else if (service.equals("AddCamera")) {
                        sub = mine ? 314 : 300;
                        if (!mine) {
                            a.deviceIds.add(id);
                            devices.get(id).owner = a.email;
                        }
                    } else {
                        sub = mine ? 301 : 312;
                        a.deviceIds.remove(id);
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("DeviceID", id);
                    c.addProperty("SubStatus", sub);
                    cameras.add(c);
                }
                reply.add("Cameras", cameras);
                return reply;
            }
            case "UpdateDeviceName": {
                String name = str(request, "Name");
                if (badName(name)) return status(132);
                if (!a.deviceIds.contains(str(request, "DeviceID"))) return status(312);
                devices.get(str(request, "DeviceID")).name = name;
                return reply;
            }
            case "GetNickname":
                reply.addProperty("Nickname", a.nickname);
                return reply;
            case "UpdateNickname":
                if (badName(str(request, "Nickname"))) return status(132);
                a.nickname = str(request, "Nickname");
                reply.addProperty("Nickname", a.nickname);
                return reply;
            case "SetNotificationMute": {
                String mute = str(request, "Mute");
                if (!mute.equals("off") && !mute.equals("always")) java.time.Instant.parse(mute);
                a.mute = mute;
                return reply;
            }
            case "GetNotification":
            case "GetDeviceDetail":
                return a.deviceIds.contains(str(request, "DeviceID")) ? reply : status(312);
            case "ReplyShareRelation": {
                JsonArray replies = new JsonArray();
                for (JsonElement e : request.getAsJsonArray("Replies")) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject c = new JsonObject();
                    c.addProperty("DeviceID", str(r, "DeviceID"));
                    c.addProperty("SubStatus", 610);
                    for (Share share : shares) {
                        if (share.user.equals(a.email) && share.token.equals(str(r, "ConfirmToken")) && share.status == 0) {
                            share.status = r.get("Accept").getAsBoolean() ? 1 : 2;
                            c.addProperty("SubStatus", 0);
                        }
                    }
                    replies.add(c);
                }
                reply.add("Replies", replies);
                return reply;
            }
            case "ShareCamera":
            case "UndoShareCamera": {
                List<String> users = strings(request, "Users");
                List<String> ids = strings(request, "DeviceIDs");
                JsonArray results = new JsonArray();
                for (int i = 0; i < users.size() && i < ids.size(); i++) {
                    String user = users.get(i), id = ids.get(i);
                    int sub = 610;
                    if (!accounts.containsKey(user)) {
                        sub = 611;
                    } else if (a.deviceIds.contains(id) && !user.equals(a.email)) {
                        Share found = null;
                        for (Share share : shares) {
                            if (share.owner.equals(a.email) && share.user.equals(user) && share.deviceId.equals(id)) found = share;
                        }
                        if (service.equals("ShareCamera") && found == null) {
                            share(a.email, user, id);
                            sub = 0;
                        } else if (service.equals("UndoShareCamera") && found != null) {
                            shares.remove(found);
                            sub = 0;
                        }
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("DeviceID", id);
                    c.addProperty("UserID", user);
                    c.addProperty("SubStatus", sub);
                    results.add(c);
                }
                reply.add("ShareResults", results);
                return reply;
            }
            case "QueryShareList": {
                Map<String, JsonObject> users = new LinkedHashMap<>();
                for (Share share : shares) {
                    if (!share.owner.equals(a.email)) continue;
                    JsonObject user = users.get(share.user);
                    if (user == null) {
                        user = new JsonObject();
                        user.addProperty("UserID", share.user);
                        user.addProperty("NickName", accounts.get(share.user).nickname);
                        user.add("Cameras", new JsonArray());
                        users.put(share.user, user);
                    }
                    user.getAsJsonArray("Cameras").add(sharedCamera(share));
                }
                JsonArray list = new JsonArray();
                for (JsonObject user : users.values()) list.add(user);
                reply.add("Users", list);
                return reply;
            }
            case "QuerySharedCamera": {
                JsonObject user = new JsonObject();
                user.addProperty("UserID", str(request, "UserID"));
                JsonArray cameras = new JsonArray();
                for (Share share : shares) {
                    if (share.user.equals(a.email) && share.owner.equals(str(request, "UserID"))) cameras.add(sharedCamera(share));
                }
                user.add("Cameras", cameras);
                reply.add("User", user);
                return reply;
            }
            case "QuerySharedStatusList": {
                JsonArray statuses = new JsonArray();
                for (String id : a.deviceIds) {
                    int[] n = new int[3];
                    for (Share share : shares) {
                        if (share.owner.equals(a.email) && share.deviceId.equals(id)) n[share.status]++;
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("CameraID", id);
                    c.addProperty("Wait", n[0]);
                    c.addProperty("Confirm", n[1]);
                    c.addProperty("Refuse", n[2]);
                    c.addProperty("Max", 5);
                    statuses.add(c);
                }
                reply.add("Statuses", statuses);
                return reply;
            }
            case "GetShareStatus":
                return reply;
            case "DeleteShare": {
                String user = str(request, "UserID");
                boolean removed = shares.removeIf(share -> share.owner.equals(a.email) && share.user.equals(user)
                        || share.user.equals(a.email) && share.owner.equals(user));
                return removed ? reply : status(611);
            }
            case "GetConnectCount": {
                int count = 0;
                for (Session other : sessions.values()) {
                    if (!other.expired && other.account.deviceIds.contains(str(request, "DeviceID"))) count++;
                }
                reply.addProperty("Count", count);
                return reply;
            }
            case "QueryUpgradeInfo": {
                JsonArray upgrades = new JsonArray();
                for (String id : a.deviceIds) {
                    Device d = devices.get(id);
                    String[] latest = firmware.get(d.model);
                    if (latest == null || latest[0].equals(d.firmwareVersion)) continue;
                    JsonObject u = new JsonObject();
                    u.addProperty("CameraID", id);
                    u.addProperty("Model", d.model);
                    u.addProperty("FirmwareVersion", latest[0]);
                    u.addProperty("DownloadUrl", latest[1]);
                    upgrades.add(u);
                }
                reply.add("Upgrades", upgrades);
                return reply;
            }
            case "QuerySubscriptionList": {
                List<String> ids = strings(request, "DeviceIDs");
                JsonArray list = new JsonArray();
                for (JsonObject sub : a.subscriptions) {
                    if (ids.contains(str(sub, "DeviceID"))) list.add(sub);
                }
                reply.add("Subscriptions", list);
                return reply;
            }
            case "QueryServiceList": {
                JsonArray list = new JsonArray();
                for (String[] service1 : services) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", service1[0]);
                    o.addProperty("Name", service1[1]);
                    list.add(o);
                }
                reply.add("Services", list);
                return reply;
            }
            case "QueryServiceInfo":
            case "QueryServiceData": {
                JsonObject info = new JsonObject();
                JsonArray ids = new JsonArray();
                for (JsonObject sub : a.subscriptions) {
                    if (str(sub, "DeviceID").equals(str(request, "DeviceID"))) ids.add(str(sub, "ServiceID"));
                }
                info.addProperty("DeviceID", str(request, "DeviceID"));
                info.add("Services", ids);
                reply.add(service.equals("QueryServiceInfo") ? "Info" : "Data", info);
                return reply;
            }
            case "GetViewStats":
            case "GetStreamInfo":
            case "GetStatusDetail":
            case "GetStreamDetail": {
                JsonObject data = new JsonObject();
                int views = 0;
                for (JsonObject entry : logs) {
                    if (str(entry, "ServiceID").equals("SetViewStreamingTime")
                            && (!request.has("DeviceID") || str(entry, "DeviceID").equals(str(request, "DeviceID")))) views++;
                }
                data.addProperty("Views", views);
                data.addProperty("Devices", a.deviceIds.size());
                reply.add("Data", data);
                return reply;
            }
            case "QueryAllBIDashboard": {
                JsonArray list = new JsonArray();
                for (JsonObject d : a.dashboards) list.add(d);
                reply.add("DashboardInfo", list);
                return reply;
            }
            case "QueryAllBIArea": {
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String> area : areas.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Index", area.getKey());
                    o.addProperty("Name", area.getValue());
                    list.add(o);
                }
                reply.add("AreaInfo", list);
                return reply;
            }
            case "UpdateBIDashboard": {
                JsonObject info = request.getAsJsonObject("DashboardInfo");
                for (int i = 0; i < a.dashboards.size(); i++) {
                    if (a.dashboards.get(i).get("Index").getAsInt() == info.get("Index").getAsInt()) {
                        a.dashboards.set(i, info);
                        return reply;
                    }
                }
                return status(1);
            }
            case "QueryVCADataByCard":
                return cardData(request);
            default:
                return status(404);
        }
    }

    private JsonObject sharedCamera(Share share) {
        JsonObject c = new JsonObject();
        c.addProperty("CameraID", share.deviceId);
        c.addProperty("ShareStatus", share.status);
        c.addProperty("Name", devices.get(share.deviceId).name);
        return c;
    }

    private JsonObject deviceEntry(Device d, String confirmToken) {
        JsonObject o = new JsonObject();
        o.addProperty("DeviceID", d.id);
        o.addProperty("Name", d.name);
        o.addProperty("UserName", d.userName);
        o.addProperty("Password", d.password);
        o.addProperty("OwnerID", d.owner);
        o.addProperty("ConfirmToken", confirmToken);
        JsonArray protocols = new JsonArray();
        for (String p : d.protocols) protocols.add(p);
        o.add("Protocols", protocols);
        o.addProperty("SignalServer", d.signalServer);
        JsonObject config = new JsonObject();
        String cgi = "network_http_port='" + d.httpPort + "'\r\nnetwork_rtsp_port='" + d.rtspPort + "'\r\nsystem_info_modelname='" + d.model + "'\r\n";
        config.addProperty("Data", Base64.getEncoder().encodeToString(cgi.getBytes(StandardCharsets.UTF_8)));
        config.addProperty("FirmwareVersion", d.firmwareVersion);
        o.add("Config", config);
        return o;
    }

    /** The account's devices, the devices shared with it, and the share invitations it has not answered. */
    private JsonObject deviceList(Account a) {
        JsonObject reply = status(0);
        JsonArray servers = new JsonArray();
        for (Object[] p2p : p2pServers) {
            JsonObject o = new JsonObject();
            o.addProperty("Host", (String) p2p[0]);
            o.addProperty("Port", (Integer) p2p[1]);
            servers.add(o);
        }
        reply.add("Servers", servers);
        JsonArray list = new JsonArray();
        for (String id : a.deviceIds) list.add(deviceEntry(devices.get(id), ""));
        for (Share share : shares) {
            if (share.user.equals(a.email) && share.status != 2) {
                list.add(deviceEntry(devices.get(share.deviceId), share.status == 0 ? share.token : ""));
            }
        }
        reply.add("Devices", list);
        return reply;
    }

    /**
     * One value per interval from StartTime to EndTime: the people in or out summed over the
     * interval's hours, or for "occupy" the most people inside at any hour's end. Hours still to
     * come count nothing.
     */
    private JsonObject cardData(JsonObject request) {
        JsonObject reply = status(0);
        reply.add("DashboardIndex", request.get("DashboardIndex"));
        reply.add("CardIndex", request.get("CardIndex"));
        reply.addProperty("DeviceErrorCode", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        reply.addProperty("LastUpdatedTime", format.format(new Date()));
        JsonArray infos = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("Info")) {
            JsonObject info = e.getAsJsonObject().deepCopy();
            int area = info.get("AreaIndex").getAsInt();
            if (!areas.containsKey(area) || offlineAreas.contains(area)) {
                reply.addProperty("Status", 1);
                reply.addProperty("DeviceErrorCode", areas.containsKey(area) ? 503 : 404);
                return reply;
            }
            String type = str(info, "DataType");
            int field = Map.of("hour", Calendar.HOUR_OF_DAY, "day", Calendar.DATE, "week", Calendar.WEEK_OF_YEAR)
                    .getOrDefault(str(info, "QueryInterval"), Calendar.MONTH);
            JsonArray data = new JsonArray();
            try {
                Calendar at = Calendar.getInstance();
                at.setTime(format.parse(str(info, "StartTime")));
                Date end = format.parse(str(info, "EndTime"));
                while (!at.getTime().after(end)) {
                    Calendar next = (Calendar) at.clone();
                    next.add(field, 1);
                    int value = 0;
                    for (Calendar h = (Calendar) at.clone(); h.before(next) && !h.getTime().after(end) && h.getTime().before(new Date()); h.add(Calendar.HOUR_OF_DAY, 1)) {
                        value = type.equals("occupy") ? Math.max(value, occupancy(area, h)) : value + hourCount(area, h, type);
                    }
                    data.add(value);
                    at = next;
                }
            } catch (java.text.ParseException ex) {
                return status(400);
            }
            info.add("Data", data);
            infos.add(info);
        }
        reply.add("Info", infos);
        return reply;
    }

    private int hourCount(int area, Calendar h, String type) {
        int[] hours = counts.get(area + " " + h.get(Calendar.DAY_OF_WEEK) + " " + type);
        return hours == null ? 0 : hours[h.get(Calendar.HOUR_OF_DAY)];
    }

    private int occupancy(int area, Calendar h) {
        int inside = 0;
        Calendar hour = (Calendar) h.clone();
        for (int i = 0; i <= h.get(Calendar.HOUR_OF_DAY); i++) {
            hour.set(Calendar.HOUR_OF_DAY, i);
            inside += hourCount(area, hour, "in") - hourCount(area, hour, "out");
        }
        return inside;
    }
}
