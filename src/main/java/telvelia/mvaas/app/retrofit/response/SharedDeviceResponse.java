/*
 * Wraps one ShareUserEntry read from the reply's "User" key.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

public class SharedDeviceResponse extends CommonResponse {
    @SerializedName("User")
    public ShareUserEntry   user;
}
