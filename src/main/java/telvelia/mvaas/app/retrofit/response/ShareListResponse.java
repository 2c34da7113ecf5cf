/*
 * Lists the users under the "Users" key, each with its shared cameras.
 */
package telvelia.mvaas.app.retrofit.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareListResponse extends CommonResponse {
    @SerializedName("Users")
    public List<ShareUserEntry> users;
}
