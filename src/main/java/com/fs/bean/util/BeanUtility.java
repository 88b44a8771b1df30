package com.fs.bean.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Date parsing, the clock and the holiday table.
 */
public class BeanUtility
{
	/** The date texts SBAUtility writes: DEFAULTDATESQLFORMAT and day/month/year. */
	private static final String[]	DATE_FORMATS	= { "yyyy-MM-dd", "dd/MM/yyyy" };

	private Hashtable				holidays		= new Hashtable();

	public static Timestamp getCurrentTimestamp()
	{
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * Parses the whole text, not leniently, as yyyy-MM-dd or dd/MM/yyyy; null or any other text
	 * gives null.
	 */
	public Date parseDate(String text)
	{
		if (text == null)
		{
			return null;
		}
		for (int i = 0; i < DATE_FORMATS.length; i++)
		{
			SimpleDateFormat format = new SimpleDateFormat(DATE_FORMATS[i]);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(text, position);
			if (date != null && position.getIndex() == text.length())
			{
				return date;
			}
		}
		return null;
	}

	/**
	 * Every holiday_date of the holiday table, each java.sql.Date as both key and value.
	 */
	public Hashtable collectHolidayDate(Statement st) throws SQLException
	{
		Hashtable dates = new Hashtable();
		ResultSet rs = st.executeQuery("SELECT holiday_date FROM holiday");
		try
		{
			while (rs.next())
			{
				java.sql.Date date = rs.getDate(1);
				dates.put(date, date);
			}
		}
		finally
		{
			rs.close();
		}
		return dates;
	}

	/**
	 * Reads the holiday table and keeps it until the next read.
	 */
	public void readHoliday(Statement st) throws SQLException
	{
		holidays = collectHolidayDate(st);
	}

	/**
	 * Puts the holidays kept by the last readHoliday into the given table.
	 */
	public void assignHoliday(Hashtable table)
	{
		table.putAll(holidays);
	}
}
