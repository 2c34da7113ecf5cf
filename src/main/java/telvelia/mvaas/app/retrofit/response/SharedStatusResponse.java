/*
 * Per-camera share counts from the "Statuses" array: each entry holds the raw confirm, wait,
 * refuse and max integers for one camera id.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedStatusResponse extends CommonResponse {
    @SerializedName("Statuses")
    public List<SharedStatusEntry>  statuses;

    public static class SharedStatusEntry {
        @SerializedName("CameraID")
        public String   cameraId;
        @SerializedName("Confirm")
        public int      confirm;
        @SerializedName("Wait")
        public int      wait;
        @SerializedName("Refuse")
        public int      refuse;
        /**
         * Stored as sent; nothing here checks the other three counts against it.
         */
        @SerializedName("Max")
        public int      max;
    }
}
