/*
 * Computes period boundaries (first and last day of a month, quarter or week), the quarter of a
 * date, and month/year shifts. The month and quarter results keep the current time of day, because
 * only date fields are set on Calendar.getInstance(). The Date overloads work out the year and
 * quarter and hand off to the Integer versions, which in turn use the month helpers.
 */
package telvelia.vivocloudbi.app;

import java.util.Calendar;
import java.util.Date;

public class DateRanges {

	public static Date firstDayOfMonth(Integer year, Integer month) {
		Calendar cal=Calendar.getInstance();
		if(year==null)
			year=cal.get(Calendar.YEAR);
				
		if(month==null)
			month=cal.get(Calendar.MONTH);
		
		cal.set(year, month, 1);
		return cal.getTime();
	}
	
	public static Date firstDayOfQuarter(Integer year, Integer quarter) {
		Calendar calendar=Calendar.getInstance();
		Integer month=new Integer(0);
		
		// Quarters 1 to 4 start at 0-based months 0, 3, 6 and 9; any other number falls back to
		// the current month.
		if(quarter==1)
			month=0;
		else
			if(quarter==2)
				month=3;
			else
				if(quarter==3)
					month=6;
				else
					if(quarter==4)
						month=9;
					else
						month=calendar.get(Calendar.MONTH);
		return firstDayOfMonth(year, month);
	}
	
	public static Date firstDayOfQuarter(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		int year=cal.get(Calendar.YEAR);
		int quarter=quarterOf(date);
		return firstDayOfQuarter(year, quarter);
	}

	public static Date firstDayOfWeek(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		cal.setTime(date);
		// With Sunday as the first day of the week, this moves back to that week's Sunday and
		// keeps the time of day.
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		return cal.getTime();
	}
	
	public static Date lastDayOfMonth(Integer year, Integer month) {
		Calendar cal=Calendar.getInstance();
		if(year==null)
			year=cal.get(Calendar.YEAR);
				
		if(month==null)
			month=cal.get(Calendar.MONTH);
		
		cal.set(year, month, 1);
		// roll changes only the day field, so day 1 rolled back by one wraps to the last day of
		// the same month, for example day 30 of a 30-day month.
		cal.roll(Calendar.DATE, -1);
		return cal.getTime();
	}
	
	public static Date lastDayOfQuarter(Integer year, Integer quarter) {
		Calendar calendar=Calendar.getInstance();
		Integer month=new Integer(0);
		
		if(quarter==1)
			month=2;
		else
			if(quarter==2)
				month=5;
			else
				if(quarter==3)
					month=8;
				else
					if(quarter==4)
						month=11;
					else
						month=calendar.get(Calendar.MONTH);
		return lastDayOfMonth(year, month);
	}
	public static Date lastDayOfQuarter(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		int year=cal.get(Calendar.YEAR);
		int quarter=quarterOf(date);
		return lastDayOfQuarter(year, quarter);
	}

	public static Date lastDayOfWeek(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		cal.setTime(date);
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek()+6);
		return cal.getTime();
	}
	
	
	public static int quarterOf(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		// The 0-based month divided by 3, plus 1: month 7 gives 7/3 + 1 = 3.
		return cal.get(Calendar.MONTH)/3+1;
	}

	@SuppressWarnings("deprecation")
	public static Date plusMonthsAndYears(Date in, int months, int years) {
	    Date out=new Date(in.getTime());

	    Calendar cal=Calendar.getInstance();
	    cal.set(Calendar.DATE, 1);
	    cal.set(Calendar.MONTH, in.getMonth()+months);
	    cal.set(Calendar.YEAR, in.getYear()+1900+years);
	    int maxDay=cal.getActualMaximum(Calendar.DAY_OF_MONTH);

	    // Clamps the day to the target month first, so the later setMonth cannot spill over: day
	    // 31 shifted into a 28-day month becomes day 28.
	    if (out.getDate()>maxDay)
	        out.setDate(maxDay);

	    int month=in.getMonth()+months;
	    int year=in.getYear()+years;
	    // Brings the month into 0..11 and carries into the year: month 0 minus 2 gives -2, which
	    // becomes 10 in the previous year.
	    while(month<0) {
	    	month=12+month;
	    	year=year-1;
	    }
	     
	    while(month>11) {
	    	month=month-12;
	    	year=year+1;
	    }
	    
	    out.setMonth(month);
	    out.setYear(year);
	    return out;
	}
}
