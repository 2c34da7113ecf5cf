package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The status every portal reply carries: 0 is OK, 11 an expired session (4000 on the log server).
 */
public class CommonResponse {
    @SerializedName("Status")
    public int status;
}
