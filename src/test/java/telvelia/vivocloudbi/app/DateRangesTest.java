/*
 * Checks DateRanges' month, quarter and week arithmetic on fixed dates built by day(), with
 * results compared as unpadded year-month-day strings from ymd().
 */
package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;

public class DateRangesTest {

	/**
	 * The month is zero-based as in Calendar, so day(2024, 0, 31) is 31 January; clear() zeroes
	 * the time fields.
	 */
	private static Date day(int year, int month, int date) {
		Calendar cal=Calendar.getInstance();
		cal.clear();
		cal.set(year, month, date);
		return cal.getTime();
	}

	private static String ymd(Date date) {
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR)+"-"+(cal.get(Calendar.MONTH)+1)+"-"+cal.get(Calendar.DATE);
	}

	@Test
	public void monthStepClampsToTheShorterMonth() {
		// 31 January plus one month clamps to 29 February, as 2024 is a leap year.
		assertEquals("2024-2-29", ymd(DateRanges.plusMonthsAndYears(day(2024, 0, 31), 1, 0)));
		assertEquals("2023-12-31", ymd(DateRanges.plusMonthsAndYears(day(2024, 0, 31), -1, 0)));
		assertEquals("2026-2-15", ymd(DateRanges.plusMonthsAndYears(day(2024, 0, 15), 25, 0)));
	}

	@Test
	public void quarterAndWeekBounds() {
		assertEquals(2, DateRanges.quarterOf(day(2024, 4, 15)));
		assertEquals("2024-4-1", ymd(DateRanges.firstDayOfQuarter(day(2024, 4, 15))));
		assertEquals("2024-6-30", ymd(DateRanges.lastDayOfQuarter(day(2024, 4, 15))));
		// 15 May 2024 is a Wednesday; the expected week runs Sunday 12 to Saturday 18 May.
		assertEquals("2024-5-12", ymd(DateRanges.firstDayOfWeek(day(2024, 4, 15))));
		assertEquals("2024-5-18", ymd(DateRanges.lastDayOfWeek(day(2024, 4, 15))));
	}
}
