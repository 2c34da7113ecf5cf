package telvelia.vivocloudbi.app;

/**
 * One series to query for a card: its data type, interval, time range and area. Sent as one
 * "Info" entry of QueryVCADataByCard.
 */
public class DataPoint {
    public String dataType = "";
    public String queryInterval = "";
    public String startTime = "";
    public String endTime = "";
    public int areaIndex = 0;
}
