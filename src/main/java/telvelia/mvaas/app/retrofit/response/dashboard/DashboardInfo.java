/*
 * Gson target for one dashboard: its index, its name and the list of cards it holds.
 */
package telvelia.mvaas.app.retrofit.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardInfo {
    @SerializedName("Index")
    public int          index;
    @SerializedName("Name")
    public String       name;
    @SerializedName("Cards")
    public List<Card>   cards;
}
