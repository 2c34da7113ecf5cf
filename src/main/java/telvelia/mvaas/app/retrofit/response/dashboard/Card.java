/*
 * Gson target for one dashboard card's settings: its index, comparison type and mode, period
 * length and query interval, a list of comparison periods, data types for the current and
 * comparison sides, and one current area index alongside a list of comparison area indexes.
 */
package telvelia.mvaas.app.retrofit.response.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card {

    @SerializedName("Index")
    public int          index;
    @SerializedName("CompareType")
    public int          compareType;
    @SerializedName("Mode")
    public String       mode;
    @SerializedName("PeriodLength")
    public String       periodLength;
    @SerializedName("QueryInterval")
    public String       queryInterval;
    @SerializedName("ComparePeriod")
    public List<String> comparePeriods;
    @SerializedName("CurrentDataType")
    public String       currentDataType;
    @SerializedName("CompareDataType")
    public String       compareDataType;
    @SerializedName("CurrentArea")
    public int          currentArea;
    @SerializedName("CompareArea")
    public List<Integer> compareAreas;
}
