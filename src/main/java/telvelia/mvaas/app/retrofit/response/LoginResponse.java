package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in reply. The session itself arrives in the Set-Cookie, X-Cors-Token and X-Csrf-Token
 * headers.
 */
public class LoginResponse extends CommonResponse {
    @SerializedName("UserID")
    public long         userId;
    @SerializedName("LogServer")
    public LogServer    logServer;
    @SerializedName("ServerTime")
    public long         serverTime;

    public static class LogServer {
        @SerializedName("Host")
        public String   host;
    }
}
