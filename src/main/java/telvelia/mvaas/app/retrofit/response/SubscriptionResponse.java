/*
 * Gson fills the list from the "Subscriptions" array, one entry per subscription, with its device
 * and service ids. A missing key leaves the list null.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud service subscriptions of the asked devices.
 */
public class SubscriptionResponse extends CommonResponse {
    @SerializedName("Subscriptions")
    public List<SubscriptionEntry>  subscriptions;

    public class SubscriptionEntry {
        @SerializedName("ID")
        public String   id;
        @SerializedName("DeviceID")
        public String   deviceId;
        @SerializedName("ServiceID")
        public String   serviceId;
        @SerializedName("Name")
        public String   name;
        @SerializedName("Type")
        public String   type;
        @SerializedName("State")
        public String   state;
        /**
         * Start and end times stay as the strings sent, with no date parsing here. The expired
         * flag below is read from the reply, not worked out from endTime.
         */
        @SerializedName("StartTime")
        public String   startTime;
        @SerializedName("EndTime")
        public String   endTime;
        @SerializedName("Expired")
        public boolean  expired;
    }
}
