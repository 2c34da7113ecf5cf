package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The data part is passed on as parsed: a map of the reply's JSON object.
 */
public class ServiceDataResponse extends CommonResponse {
    @SerializedName("Data")
    public Object   data;
}
