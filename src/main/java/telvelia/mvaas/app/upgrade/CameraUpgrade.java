package telvelia.mvaas.app.upgrade;

import java.util.Date;
import java.util.Timer;

import telvelia.ivewer.app.HttpRequestTask;

/**
 * One camera's firmware upgrade: the portal's upgrade entry (PortalWrapper fills it) and the
 * progress UpgradeManager keeps for it.
 */
public class CameraUpgrade {
    public String deviceId;
    public String model;
    public String firmwareVersion;
    /** The firmware's download URL, handed to the camera as the OTA path. */
    public String firmwarePath;
    /** Scheme and host of the firmware server, set on the camera as system_fwdomainurl. */
    public String fwDomainUrl;
    public String hostName;
    public int state; // 1 downloading, 2 checking, 3 download failed, 4 failed
    public boolean selected;
    public Timer timer;
    public Date startTime;
    public Date expireTime;
    public HttpRequestTask httpTask;

    public CameraUpgrade() {
    }
}
