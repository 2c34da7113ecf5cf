package com.telvelia.app;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One camera of the camera store (CameraInfoStore).
 */
public class LayoutInfo implements Serializable {
    public String CameraID;
    /** The camera's name or host, as saved. */
    public String HostName;
    public String CameraUserName;
    public String CameraUserPassword;
    public String OwnerID;
    public String ModelName = "";
    public String SignalServer;
    public int CameraPort = 80;
    public int CameraRTSPPort = 554;
    public String[] sProtocol;
    public String[] RtspName = new String[1];

    public boolean hasFeature(String feature) {
        return sProtocol != null && Arrays.asList(sProtocol).contains(feature);
    }
}
