package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The info part is passed on as parsed: a map of the reply's JSON object.
 */
public class ServiceInfoResponse extends CommonResponse {
    @SerializedName("Info")
    public Object   info;
}
