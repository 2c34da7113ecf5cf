package telvelia.mvaas.app;

/**
 * The push token this device is known by at the portal. No push service is part of this build, so
 * no token is ever handed in and the portal gets an empty one.
 */
public class DeviceToken {
    private static String token = "";

    public static String get() {
        return token;
    }
}
