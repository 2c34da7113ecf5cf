/*
 * Gson fills nickname from the reply's "Nickname" key, next to the CommonResponse fields.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class NicknameResponse extends CommonResponse {
    @SerializedName("Nickname")
    public String   nickname;
}
