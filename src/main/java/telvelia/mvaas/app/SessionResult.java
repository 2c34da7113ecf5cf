package telvelia.mvaas.app;

/**
 * What a logout hands the portal: the device token, so that the portal stops notifying this
 * device.
 */
public class SessionResult {
    public static String getLogoutCode() {
        return DeviceToken.get();
    }
}
