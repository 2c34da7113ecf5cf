/*
 * Gson sets each list only when its key is in the reply JSON, so any list missing from a reply
 * stays null.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Per-device results of the camera status, add, remove and share calls.
 */
public class CameraListResponse extends CommonResponse {
    @SerializedName("Cameras")
    public List<CameraEntry>    cameras;
    @SerializedName("ShareResults")
    public List<CameraEntry>    shareResults;
    @SerializedName("Replies")
    public List<CameraEntry>    replies;

    public static class CameraEntry {
        @SerializedName("DeviceID")
        public String   deviceId;
        @SerializedName("SubStatus")
        public int      subStatus;
        @SerializedName("UserID")
        public String   userId;
    }
}
