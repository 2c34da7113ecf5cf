/*
 * Carries one integer Count, 0 when the reply leaves it out.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class CountResponse extends CommonResponse {
    @SerializedName("Count")
    public int  count;
}
