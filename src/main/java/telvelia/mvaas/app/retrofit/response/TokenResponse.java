package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The token sign-in reply: the login, the device list and the grant in one answer.
 */
public class TokenResponse {
    @SerializedName("Login")
    public LoginResponse        login;
    @SerializedName("DeviceList")
    public DeviceListResponse   deviceList;
    @SerializedName("Grant")
    public TokenGrantResponse   grant;
}
