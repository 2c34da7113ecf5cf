/*
 * Gson target for one data series: its data type and query interval, start and end times as
 * strings, the area index it belongs to, and its list of integer values.
 */
package telvelia.mvaas.app.retrofit.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataSeries {
    @SerializedName("DataType")
    public String              dataType;
    @SerializedName("QueryInterval")
    public String              queryInterval;
    @SerializedName("StartTime")
    public String              startTime;
    @SerializedName("EndTime")
    public String              endTime;
    @SerializedName("AreaIndex")
    public int                 areaIndex;
    @SerializedName("Data")
    public List<Integer>       data;
}
