/*
 * Turns chart x-axis positions into text labels, picking the label set from the card's
 * periodLength and queryInterval. The constructor fills a 24-entry table of hour labels.
 * getFormattedValue rounds each axis value to an index and maps it to an hour, a day name, a month
 * name or a numbered D/W/M/Q label. A negative value, an unmatched period/interval pair or an
 * index past a name table gives an empty label.
 */
package telvelia.vivocloudbi.app;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class AxisLabelFormatter extends ValueFormatter {

	public static String[] MONTH_NAMES= {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	public static String[] DAY_NAMES= {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
	/**
	 * Index i holds i as two digits plus ":00", so 7 becomes "07:00" and 13 becomes "13:00".
	 */
	protected String[] hourLabels=new String[24];
	private DashboardCard settings;
	
	public AxisLabelFormatter(final Context context, final BarLineChartBase<?> chart, DashboardCard settings) {
		super();
		this.settings=settings;
		for(int i=0;i<24;i++) {
			if(i<10) {
				hourLabels[i]="0"+i+":00";
			}
			else {
				hourLabels[i]=String.valueOf(i)+":00";
			}
		}
	}
	
	@Override
	public String getFormattedValue(final float value) {
		float rounded=0;
		String result="";
		if(value<0)
			return "";
		// Rounding to the nearest whole number makes 2.6 label as index 3, so the int casts below
		// only drop an already-zero fraction.
		rounded=Math.round(value);
		
		switch(settings.periodLength) {
		case "day":
			// Hourly for day
			if(settings.queryInterval.equalsIgnoreCase("hour"))
				result=(int)rounded<hourLabels.length?hourLabels[(int)rounded]:"";
			break;
		case "week":
			// Daily for week
			if(settings.queryInterval.equalsIgnoreCase("day"))
				result=(int)rounded<DAY_NAMES.length?DAY_NAMES[(int)rounded]:"";
			// Hourly for week, one day label per 24 values
			if(settings.queryInterval.equalsIgnoreCase("hour")){
				// Each day spans 24 hourly points, so value 50 gives 50/24 = 2.08, truncated to 2,
				// which is "Tue".
				result=(int)(rounded/24f)<DAY_NAMES.length?DAY_NAMES[(int)(rounded/24f)]:"";
			}
			break;
		case "month":
			if(settings.queryInterval.equalsIgnoreCase("day"))
				result="D"+((int)rounded+1);
			if(settings.queryInterval.equalsIgnoreCase("week"))
				result="W"+((int)rounded+1);
			break;
		case "quarter":
			if(settings.queryInterval.equalsIgnoreCase("day"))
				result="D"+((int)rounded+1);
			if(settings.queryInterval.equalsIgnoreCase("week"))
				result="W"+((int)rounded+1);
			if(settings.queryInterval.equalsIgnoreCase("month"))
				result="M"+((int)rounded+1);
			break;
		case "year":
			if(settings.queryInterval.equalsIgnoreCase("week"))
				result="W"+((int)rounded+1);
			if(settings.queryInterval.equalsIgnoreCase("month"))
				result=(int)rounded<MONTH_NAMES.length?MONTH_NAMES[(int)rounded]:"";
			if(settings.queryInterval.equalsIgnoreCase("quarter"))
				result="Q"+((int)rounded+1);
			break;
		}
		return result;
	}
	/**
	 * Uses case-sensitive matches, unlike getFormattedValue. Only week with hour returns day names; every other
	 * case returns an empty array.
	 */
	public String[] getLabels() {
		if(settings.periodLength.equals("week")) {
			if(settings.queryInterval.equals("hour")) {
				return DAY_NAMES;
			}
		}
		return new String[] {};
	}
}
