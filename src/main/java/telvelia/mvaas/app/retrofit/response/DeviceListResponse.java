/*
 * Gson maps the device list reply into nested plain classes whose fields take the reply's JSON key
 * names through SerializedName. Any object or list missing from the reply stays null and any
 * missing int stays 0, so a reader has to check each level on a path such as
 * devices.get(i).streamInfo.profiles.items.profile0.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account's P2P servers and devices. Entries with a confirm token are share invitations.
 */
public class DeviceListResponse extends CommonResponse {
    @SerializedName("Servers")
    public List<ServerEntry>    servers;
    @SerializedName("Devices")
    public List<DeviceEntry>    devices;

    public static class ServerEntry {
        @SerializedName("Host")
        public String   host;
        /**
         * Zero when the reply has no Port.
         */
        @SerializedName("Port")
        public int      port;
    }

    public static class DeviceEntry {
        @SerializedName("DeviceID")
        public String       deviceId;
        @SerializedName("Name")
        public String       name;
        @SerializedName("UserName")
        public String       userName;
        @SerializedName("Password")
        public String       password;
        @SerializedName("OwnerID")
        public String       ownerId;
        @SerializedName("ConfirmToken")
        public String       confirmToken;
        /**
         * Null when the reply has no Protocols array.
         */
        @SerializedName("Protocols")
        public String[]     protocols;
        @SerializedName("SignalServer")
        public String       signalServer;
        @SerializedName("ServerInfo")
        public ServerInfo   serverInfo;
        @SerializedName("Config")
        public Config       config;
        @SerializedName("StreamInfo")
        public StreamInfo   streamInfo;
        /**
         * The decoded config, filled in by the client; not part of the reply.
         */
        public transient String cgi;
    }

    public static class ServerInfo {
        @SerializedName("Name")
        public String   name;
    }

    public static class Config {
        /**
         * Base64 of the device's parameter lines.
         */
        @SerializedName("Data")
        public String   data;
        @SerializedName("FirmwareVersion")
        public String   firmwareVersion;
    }

    public static class StreamInfo {
        @SerializedName("ProfileCount")
        public ProfileCount profileCount;
        @SerializedName("Profiles")
        public Profiles     profiles;
    }

    public static class ProfileCount {
        @SerializedName("Count")
        public int      count;
    }

    public static class Profiles {
        @SerializedName("Items")
        public Items    items;
    }

    /**
     * The four profiles are fixed fields rather than a list, so a Profile4 key in the reply is
     * dropped, and nothing checks ProfileCount.count against how many of these fields are set.
     */
    public static class Items {
        @SerializedName("Profile0")
        public Profile  profile0;
        @SerializedName("Profile1")
        public Profile  profile1;
        @SerializedName("Profile2")
        public Profile  profile2;
        @SerializedName("Profile3")
        public Profile  profile3;
    }

    public static class Profile {
        @SerializedName("Name")
        public String   name;
    }
}
