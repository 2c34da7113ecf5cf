/*
 * Gson target for an area entry: the "Index" and "Name" keys fill these two fields.
 */
package telvelia.mvaas.app.retrofit.response.dashboard;

import com.google.gson.annotations.SerializedName;

public class AreaInfo {
    @SerializedName("Index")
    public int              index   = 0;
    @SerializedName("Name")
    public String           name    = "";
}
