package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The latest version of the app that the portal offers, such as "1.0.9".
 */
public class AppVersionResponse extends CommonResponse {
    @SerializedName("Version")
    public String version;
}
