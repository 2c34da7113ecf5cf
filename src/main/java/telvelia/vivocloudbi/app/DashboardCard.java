/*
 * Observable model of one dashboard card: the query settings from the server, the loaded series,
 * and the load status. setChartType turns the chart type string into the bindable mode the layout
 * reads. The copy constructor gives an independent copy to edit.
 */
package telvelia.vivocloudbi.app;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DashboardCard extends BaseObservable {
    /**
     * NONE is the starting status; BiDashboardService sets COMPLETED or ERROR when data arrives.
     */
    static final public int NONE = 0;
    static final public int COMPLETED = 2;
    static final public int ERROR = -1;

    /**
     * This is static and can be changed, so it is shared by every card and affects the next
     * setChartType call on any of them.
     */
    static public int barSeriesLimit = 2;

    /**
     * The mode is not set directly from outside; setChartType derives it, giving a value from 0 to
     * 3.
     */
    private int mode = 0;
    public Date date = null;
    public int status = NONE;
    public int cardIndex = 0;
    public int compareType = 0;
    private String chartType = "";
    public String periodLength = "";
    public String queryInterval = "";
    public List<String> comparePeriods = new ArrayList<>();
    public String currentDataType = "";
    public String compareDataType = "";
    public int currentArea = 0;
    public List<Integer> compareAreas = new ArrayList<>();
    public String lastUpdatedTime = "";
    public int errorCode = 0;
    public List<CardSeries> series = new ArrayList<>();

    public DashboardCard() {
    }

    /**
     * Deep copy: comparePeriods, compareAreas and series are rebuilt, so editing the copy leaves other
     * unchanged. The date object is shared.
     */
    public DashboardCard(DashboardCard other) {
        this.mode = other.mode;
        this.date = other.date;
        this.status = other.status;
        this.cardIndex = other.cardIndex;
        this.compareType = other.compareType;
        this.chartType = other.chartType;
        this.periodLength = other.periodLength;
        this.queryInterval = other.queryInterval;

        this.comparePeriods = new ArrayList<>();
        for (String s : other.comparePeriods) {
            this.comparePeriods.add(new String(s));
        }

        this.currentDataType = other.currentDataType;
        this.compareDataType = other.compareDataType;
        this.currentArea = other.currentArea;
        this.compareAreas = new ArrayList<>();
        for (Integer i : other.compareAreas) {
            this.compareAreas.add(new Integer(i.intValue()));
        }
        this.lastUpdatedTime = other.lastUpdatedTime;
        this.errorCode = other.errorCode;
        this.series = new ArrayList<>();
        for (CardSeries s : other.series) {
            CardSeries newOne = new CardSeries();
            newOne.dataType = s.dataType;
            newOne.queryInterval = s.queryInterval;
            newOne.startTime = s.startTime;
            newOne.endTime = s.endTime;
            newOne.areaIndex = s.areaIndex;
            newOne.values = new ArrayList<>();
            for (Integer v : s.values) {
                newOne.values.add(new Integer(v.intValue()));
            }
            this.series.add(newOne);
        }
    }

    /**
     * CardSeries is an inner class, so each one needs an owning card and is created as card.new
     * CardSeries().
     */
    public class CardSeries {
        public String dataType = "";
        public String queryInterval = "";
        public String startTime = "";
        public String endTime = "";
        public int areaIndex = 0;

        /**
         * values stays null until whoever fills the series sets it.
         */
        public List<Integer> values;
    }

    @Bindable
    public int getMode() {
        return mode;
    }

    /**
     * setMode notifies listeners under a fixed property id, so if the generated id for mode
     * changes, bindings to mode will stop updating.
     */
    public void setMode(int mode) {
        this.mode = mode;
        // property id from the generated binding class
        notifyPropertyChanged(8);
    }

    public String getChartType() {
        return this.chartType;
    }

    /**
     * Matching ignores case. "line" and "pie" give 0; "bar" gives 3 when series.size() equals
     * barSeriesLimit and 1 otherwise; anything else gives 2. chartType must not be null. Because
     * the bar result depends on the current series, call this again after the series change.
     */
    public void setChartType(String chartType) {
        this.chartType = chartType;

        if (this.chartType.equalsIgnoreCase("line")) {
            setMode(0);
        } else if (this.chartType.equalsIgnoreCase("bar")) {
            int mode = this.series.size() == barSeriesLimit ? 3 : 1;
            setMode(mode);
        } else if (this.chartType.equalsIgnoreCase("pie")) {
            setMode(0);
        } else {
            setMode(2);
        }
    }
}
