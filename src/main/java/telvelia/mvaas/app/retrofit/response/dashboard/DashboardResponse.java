/*
 * Gson target for a dashboard reply. It extends the shared response type with the dashboards and
 * areas, the selected dashboard and card indexes, the data series under "Info", a device error
 * code and a last-updated time string.
 */
package telvelia.mvaas.app.retrofit.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import telvelia.mvaas.app.retrofit.response.CommonResponse;

public class DashboardResponse extends CommonResponse {
    @SerializedName("DashboardInfo")
    public List<DashboardInfo> dashboardInfos;
    @SerializedName("AreaInfo")
    public List<AreaInfo> areaInfos;
    @SerializedName("DashboardIndex")
    public int dashboardIndex;
    @SerializedName("CardIndex")
    public int cardIndex;
    @SerializedName("Info")
    public List<DataSeries> infos;
    @SerializedName("DeviceErrorCode")
    public int deviceErrorCode;
    @SerializedName("LastUpdatedTime")
    public String lastUpdatedTime;
}
