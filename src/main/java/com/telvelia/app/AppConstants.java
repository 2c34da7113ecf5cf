package com.telvelia.app;

/**
 * App-wide settings. The mutable ones are loaded from prefs at start (PortalSettingsLauncher,
 * BiApplication).
 */
public class AppConstants {
    public static final int SETTINGS_VERSION = 1;

    /** Settings file: portal settings, launch mode, export and upgrade records. */
    public static final String PREFS_NAME = "settings";
    /** Login file: encoded user, password, cookie and tokens, server time, passcode. */
    public static final String PREFS_LOGIN = "login";
    /** Privacy agreement file: SERVICE_AGREEMENT, DIAGNOSTIC_ANALYSIS, DATA_COLLECTION. */
    public static final String PREFS_PRIVACY = "privacy";

    public static final int LAUNCH_MODE_VALUE = 1;

    public static final String DEFAULT_PORTAL_DOMAIN = "https://portal.example";
    public static String portalDomain = DEFAULT_PORTAL_DOMAIN;
    /** 0: the port that portalDomain names, else the scheme's. */
    public static int portalPort = 0;
    public static String logServerUrl = DEFAULT_PORTAL_DOMAIN + "/service";
    public static String registerIp = "";
    public static int registerPort = 0;
    public static String registerV2Ip = "";
    public static int registerV2Port = 0;
    public static boolean debugMode = false;

    public static final String WEB_URL = DEFAULT_PORTAL_DOMAIN;
    public static final String FORGOT_PASSWORD_PATH = "/forgot-password";
    public static final String SIGN_UP_PATH = "/signup";

    /** Camera store key prefix; the key is CAMERA_LIST_ID + "@" + user. */
    public static final String CAMERA_LIST_ID = "Cameras";
    /** Device list key prefix; the key is DEVICE_LIST_ID + "@" + user. */
    public static final String DEVICE_LIST_ID = "Devices";
    public static final String SETTINGS_KEY = "DrmDevices";
    public static final String LAYOUT_KEY = "Layouts";

    public static final int TYPE_SERVER = 1;
    public static final int TYPE_CAMERA = 2;

    public static final String SIGNAL_SERVER_DOMAIN = "signal.portal.example";
    public static final String P2P_APP_ID = "app";
    public static final String P2P_APP_KEY = "";

    public static final boolean RING_EVENT_ENABLED = true;
    public static final int NOTIFICATION_ID = 1;
}
