/*
 * Plain Gson holder that does not extend CommonResponse; it is the element type of
 * ShareListResponse and the user of SharedDeviceResponse.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user that cameras are shared with, and those cameras.
 */
public class ShareUserEntry {
    @SerializedName("UserID")
    public String                   userId;
    /**
     * The key is "NickName", spelled unlike NicknameResponse's "Nickname"; Gson matches keys by
     * exact case.
     */
    @SerializedName("NickName")
    public String                   nickName;
    @SerializedName("Cameras")
    public List<ShareCameraEntry>   cameras;

    public static class ShareCameraEntry {
        @SerializedName("CameraID")
        public String   cameraId;
        /**
         * Kept as the raw integer sent by the server.
         */
        @SerializedName("ShareStatus")
        public int      shareStatus;
        @SerializedName("Name")
        public String   name;
    }
}
