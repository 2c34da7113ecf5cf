/*
 * Gson reads the "Upgrades" array into entries of camera id, model, firmware version and download
 * URL, all kept as strings.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The firmware upgrades available for the account's cameras.
 */
public class UpgradeResponse extends CommonResponse {
    @SerializedName("Upgrades")
    public List<UpgradeEntry>   upgrades;

    public static class UpgradeEntry {
        @SerializedName("CameraID")
        public String   cameraId;
        @SerializedName("Model")
        public String   model;
        @SerializedName("FirmwareVersion")
        public String   firmwareVersion;
        /**
         * CameraUpgrade describes its firmwarePath as this download URL, so the text is kept
         * exactly as sent.
         */
        @SerializedName("DownloadUrl")
        public String   downloadUrl;
    }
}
