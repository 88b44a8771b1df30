package com.fs.bean.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Number and date text, in the JVM's default locale.
 */
public class BeanFormat
{
	/**
	 * Rounds half-up to decimal places and groups thousands: 1234.5 with 2 gives "1,234.50".
	 */
	public String formatDecimal(BigDecimal value, int decimal)
	{
		StringBuffer pattern = new StringBuffer("#,##0");
		if (decimal > 0)
		{
			pattern.append('.');
			for (int i = 0; i < decimal; i++)
			{
				pattern.append('0');
			}
		}
		return formatDecimal(value, pattern.toString());
	}

	/**
	 * DecimalFormat with pattern, rounding half-up.
	 */
	public String formatDecimal(BigDecimal value, String pattern)
	{
		DecimalFormat format = new DecimalFormat(pattern);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	public String formatDate(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Formats in the calendar's own time zone.
	 */
	public String formatDate(Calendar calendar, String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}
}
