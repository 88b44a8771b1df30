/*
 * Checks SBAUtility's date jobs on java.sql.Date values made from text: parsing and printing,
 * dropping the time of day, day arithmetic, expiry dates and comparison by day. The day and time
 * helpers parse yyyy-MM-dd, with and without hours, in the JVM's default zone. One test switches
 * that zone and restores it afterwards.
 */
package com.fs.sba.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class DateTest
{
	private final SBAUtility	util	= new SBAUtility();

	private static java.sql.Date day(String text)
	{
		return SBAUtility.strToDate(text, SBAUtility.DEFAULTDATESQLFORMAT);
	}

	private static java.sql.Date time(String text)
	{
		return SBAUtility.strToDate(text, "yyyy-MM-dd HH:mm");
	}

	@Test
	public void dateTextRoundTrips()
	{
		java.sql.Date date = SBAUtility.strToDate("15/03/2024 14:05", "dd/MM/yyyy HH:mm");
		assertEquals("2024-03-15 14:05", SBAUtility.dateToStr(date, "yyyy-MM-dd HH:mm"));
		assertEquals("14:05:00", util.timestampToStr(new Timestamp(date.getTime()), "HH:mm:ss"));
		// Empty or unparsable text gives null rather than an exception.
		assertNull(SBAUtility.strToDate("", "dd/MM/yyyy"));
		assertNull(SBAUtility.strToDate("next week", "dd/MM/yyyy"));
	}

	@Test
	public void datesConvertToTheDayOrKeepTheTime()
	{
		java.sql.Date afternoon = time("2024-03-15 14:05");
		// The date keeps the 14:05 from its text, and SQLDateToutilDate brings it back to midnight
		// of the same day.
		assertEquals(day("2024-03-15").getTime(), SBAUtility.SQLDateToutilDate(afternoon).getTime());
		assertEquals(day("2024-03-15").getTime(), SBAUtility.SQLDateToutilDate(afternoon, "dd/MM/yyyy").getTime());
		assertNull(SBAUtility.SQLDateToutilDate(afternoon, "yyyyMMdd"));
		assertEquals(afternoon.getTime(), SBAUtility.utilDateToSQLDate(new java.util.Date(afternoon.getTime())).getTime());
		assertTrue(Math.abs(SBAUtility.now().getTime() - System.currentTimeMillis()) < 5000);
		assertTrue(Math.abs(SBAUtility.getCurrentDate().getTime() - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void dateArithmetic()
	{
		assertEquals(day("2024-02-28"), SBAUtility.minus(day("2024-03-01"), 2));
		assertEquals(day("2024-03-01"), util.add(day("2024-02-28"), 2));
		// The two times are 46 hours apart and one calendar day apart, and 1 is expected.
		assertEquals(1, util.minus(time("2024-03-10 23:00"), time("2024-03-09 01:00")));
		// 2025 has no 29 February. The expected values agree with going back a day and then
		// forward a year: 2024-02-29, then 2024-02-28, then 2025-02-28.
		assertEquals(day("2025-02-28"), SBAUtility.prepareDateForExpire(day("2024-02-29")));
		assertEquals(day("2024-03-14"), SBAUtility.prepareDateForExpire(day("2023-03-15")));
		assertEquals(day("2026-03-14"), SBAUtility.prepareDateForExpire(day("2023-03-15"), 3));

		// Two calendar days that span the 23-hour day of the spring clock change.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
		try
		{
			// Only 47 hours pass here, less than two full days, yet 2 is expected, so the count is
			// by calendar day.
			assertEquals(2, util.minus(day("2024-04-01"), day("2024-03-30")));
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void datesCompareByDayWithNullFirst()
	{
		java.sql.Date morning = time("2024-03-15 08:00");
		java.sql.Date evening = time("2024-03-15 20:00");
		java.sql.Date next = day("2024-03-16");
		assertEquals(0, util.compareDate(morning, evening));
		assertTrue(util.compareDate((java.util.Date) next, (java.util.Date) evening) > 0);
		// A null date sorts before any date.
		assertEquals(-1, util.compareDate((java.sql.Date) null, next));
		assertTrue(util.eq(morning, evening));
		assertTrue(util.gt(next, evening));
		assertTrue(util.ge(morning, evening));
		assertTrue(util.ge(morning, (java.sql.Date) null));
		assertTrue(util.lt((java.sql.Date) null, morning));
		assertFalse(util.lt(next, morning));
		assertTrue(util.le(evening, next));

		// The same instant is 15 March in UTC and 16 March in Bangkok.
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() zeroes the seconds and milliseconds that getInstance takes from the clock.
		utc.clear();
		utc.set(2024, Calendar.MARCH, 15, 20, 0);
		Calendar bangkok = Calendar.getInstance(TimeZone.getTimeZone("Asia/Bangkok"));
		bangkok.setTimeInMillis(utc.getTimeInMillis());
		// 20:00 UTC is 03:00 on 16 March at UTC+7, so each calendar is read as a day in its own
		// zone.
		assertTrue(util.compareDate(utc, bangkok) < 0);
	}
}
