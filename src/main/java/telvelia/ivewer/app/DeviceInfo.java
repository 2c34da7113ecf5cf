package telvelia.ivewer.app;

/**
 * One device (a server, or the placeholder of an account's cameras) of a DeviceInfoList.
 */
public class DeviceInfo {
    public String UID;
    public String Name;
    public String IP;
    public String UserName;
    public String UserPassword;
    public String OwnerID;
    public String ConfirmToken;
    public String signalServer;
    public String ServerModel;
    public String ServerVersion;
    public String[] sProtocol;
    public int Type;
    public int Protocol;
    public int Port;
    public boolean supportCrowdControl;
}
