/*
 * Formatting and parsing of dates and numbers, XML lookup-file reading, null-tolerant BigDecimal
 * and date arithmetic and comparison, and small string helpers. The XML readers join xml_path with
 * a file name and pass the stream to DOMReader. Only getElementByRow, and the getTagByValue
 * methods built on it, keep the parsed rows in xmlCache; getXMLVector, getXMLValue and openFile
 * read the file again on every call. The static fields xml_path, xmlfile, lastFormat, Type,
 * xmlCache and G_holiday are shared by every caller. Comparisons, arithmetic and isHoliday are
 * instance methods, so they need an SBAUtility object; the date comparisons format both sides as
 * yyyyMMdd, so the time of day is ignored.
 */
package com.fs.sba.util;

import com.fs.bean.misc.Trace;
import com.fs.bean.util.BeanFormat;
import com.fs.bean.util.BeanUtility;
import com.fs.bean.util.GlobalVariable;
import com.fs.dom.DOMReader;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SBAUtility
{
	/**
	 * Resolved once at class load. setXMLPath replaces it, but files already cached in xmlCache are
	 * not reread.
	 */
	private static String		xml_path	= GlobalVariable.getVariable("PATH") + System.getProperty("file.separator") + "xml" + System.getProperty("file.separator");
	/**
	 * Default file for the overloads that take no file name; setXMLFilename changes it for every
	 * caller.
	 */
	private static String		xmlfile		= "errorcode.xml";
	/**
	 * Divisor that formatDecimal uses to rescale a value with rounding, without changing the
	 * value.
	 */
	private static BigDecimal	one			= new BigDecimal(1);

	public static final int		STRING		= 0;
	/**
	 * Set back to STRING by setFormat and read through getType.
	 */
	private static int			Type		= STRING;

	/**
	 * Holds the last string from formatDecimal or setFormat. It is static, so concurrent callers
	 * overwrite each other's value.
	 */
	private static StringBuffer	lastFormat		= new StringBuffer();

	/**
	 * Keyed by file name joined to depth, so "errorcode.xml" at depth 1 becomes "errorcode.xml1".
	 * Nothing in this class removes entries, so a file edited after its first read keeps its
	 * cached rows.
	 */
	private static HashMap		xmlCache		= new HashMap();
	/**
	 * Shared formatter that both numberFormat overloads use.
	 */
	private static BeanFormat	bformat		= new BeanFormat();

    /**
     * Pattern that prepareDateForExpire and SQLDateToutilDate use to turn a date into text and
     * back.
     */
    public static final String DEFAULTDATESQLFORMAT = "yyyy-MM-dd";

	public static final int		NAV_DECIMAL		= 4;
    public static final int        AMT_DECIMAL        = 2;
	public static final int		PERCENT_DECIMAL	= 2;

	/**
	 * Holiday table shared by every instance and read by isHoliday.
	 */
	private static Hashtable G_holiday = new Hashtable();

	private static String formatDateTime(Object pdate, String pic)
	{
		if (pdate == null)
		{
			return "";
		}

    	// java.sql.Date, Time and Timestamp all extend java.util.Date, so any Date passes this
    	// test. Anything else, such as a Calendar or a String, gives "".
    	if ((pdate instanceof java.util.Date) == false &&
        	(pdate instanceof java.sql.Date) == false &&
            (pdate instanceof java.sql.Time) == false &&
            (pdate instanceof java.sql.Timestamp) == false)
		{
			return "";
        }

        // A new SimpleDateFormat is made for each call because instances of that class are not
        // thread-safe. An invalid pic throws IllegalArgumentException, and nothing here catches
        // it.
        SimpleDateFormat dformat = new SimpleDateFormat(pic);
        Calendar         calendar= Calendar.getInstance();
        dformat.setTimeZone(calendar.getTimeZone());
        return dformat.format(pdate);
	}

	public static String dateToStr(java.sql.Date param, String pic)
	{
        return formatDateTime(param, pic);
	}

	public static String dateToStr(java.util.Date param, String pic)
	{
        return formatDateTime(param, pic);
	}

	/**
	 * fillStr
	 *
	 * @param str String
	 * @param ch char
	 * @param flag int
	 * @param len int
	 * @return String
	 */
	public static String fillStr(String str, char ch, int flag, int len)
	{
		// Pads with ch on the right when flag is 1 and on the left for any other flag, until the
		// string has len characters. For example, "7" with '0', flag 0 and len 3 gives "007". A
		// null str is padded as if it were "".
		if (str == null) {
			str = "";
		}

		// Longer input is cut to its first len characters: "12345" with len 3 gives "123". A
		// negative len reaches substring here and throws.
		if (str.length() >= len)
		{
			return str.substring(0, len);
		}

		while (str.length() < len)
		{
			if (flag == 1)
			{
				str = str + ch;
			}
			else
			{
				str = ch + str;
			}
		}
		return str;
	}

	/**
	 * FindFirstChar
	 *
	 * @param Str String the string to find the thai first characters
	 * @return String the string of first characters if there not found it will return ""
	 */
	public static String FindFirstChar(String Str)
	{
		// A null Str throws here. Otherwise the method returns the first character whose code lies
		// between 3585 and 3630 inclusive, and logs the code of each character it checks through
		// Trace.debug.
		if (Str.equals("")==true)
		{
			return "";
		}

		int len = Str.length();

		for (int i=0;i<len;i++)
		{
			Trace.debug("ch["+i+"] : "+(int)Str.charAt(i));
			if ((Str.charAt(i)>=3585)&&(Str.charAt(i)<=3630))
			{
				return String.valueOf(Str.charAt(i));
			}
		}
		return "";
	}

	/**
	 * Rounds half-up to as many places as the picture has after its '.', or to one place when no
	 * '.' follows its first character, before DecimalFormat sees the value. Rounding works on the
	 * double's exact binary value, so 1.005 with "0.00" gives "1.00". The result is also left in
	 * lastFormat and Type is reset to STRING.
	 */
	public static String formatDecimal(double value, String picture)
	{
		if (picture == null) {
			return "";
		}

		int index = picture.indexOf(".");
		int scale = 1;

		// The test is index > 0, so a picture that starts with '.' keeps scale 1. The scale counts
		// every character after the '.': "#,##0.00" gives 2 and rounds 1234.567 to 1234.57, but
		// "0.00%" gives 3.
		if (index > 0)
		{
			scale = picture.substring(index + 1).length();
		}

		BigDecimal a = new BigDecimal(value);
		BigDecimal b = a.divide(one, scale, BigDecimal.ROUND_HALF_UP);
		DecimalFormat form = new DecimalFormat(picture);

		// The rounded value goes back to a double. DecimalFormat then applies its own HALF_EVEN
		// rounding to the picture's fraction digits.
		String result = form.format(b.doubleValue());
		setFormat(result);
		return result;
	}

	public static String formatDecimal(BigDecimal value, String picture)
	{
		// Passes through a double, so digits beyond double precision are lost; a null value
		// throws.
		return formatDecimal(value.doubleValue(),picture);
	}

	public static String getAllTrim(String src)
	{
		// Removes only the space character ' ', wherever it appears, so "a b c " gives "abc" and
		// tabs stay. A null src throws.
		StringBuffer rs = new StringBuffer("");
		int len = src.length();
		for (int i=0;i<len;i++)
		{
			if (src.charAt(i)!=' ')
			{
				rs.append(src.charAt(i));
			}
		}
		return rs.toString();
	}

	public static Date getCurrentDate()
	{
		return new java.util.Date();
	}

	/**
	 * Builds "dbname@server:" from the site's _URL variable. The server is the text after the
	 * first '=', replaced by a non-empty _CROSSDB value when one is set.
	 */
	public static String getDomainDB(String strSite)
	{
		if (strSite == null || strSite.equals("")) {
			return "";
		}

		//get crossdb
		String url         = (String) GlobalVariable.getVariable(strSite.concat("_URL"));
		String online      = url.substring(url.indexOf("=") + 1);
		String cross       = (String) GlobalVariable.getVariable(strSite.concat("_CROSSDB"));
		if (cross != null && !cross.equals("")) {
			online = cross;
		}

		//get dbname
		String temp        = url.substring(url.indexOf("/"), url.lastIndexOf(":"));
		String dbname      = temp.substring(temp.lastIndexOf("/") + 1);
		return dbname.concat("@").concat(online).concat(":");
	}

	public static Hashtable getElementByRow(String rowname)
	{
		// Reads the default file at depth 1.
		return getElementByRow(getXMLFilename(), rowname, 1);
	}

	public static Hashtable getElementByRow(String filename, String rowname)
	{
		return getElementByRow(filename, rowname, 1);
	}

	/**
	 *
	 * @param filename String
	 * @param rowname String
	 * @param depth int
	 * @return Hashtable
	 */
	public static synchronized Hashtable getElementByRow(String filename, String rowname, int depth)
	{
		// Returns the first row whose "name" equals rowname ignoring case, or an empty Hashtable.
		// The row returned is the cached object itself, so a caller that changes it changes what
		// later calls return. xmlCache is used only here, and the method locks the class, so the
		// check and the put on the plain HashMap cannot interleave.
		Hashtable hash = new Hashtable();
		Vector vect;

		if (xmlCache != null && xmlCache.containsKey(filename + depth))
		{
			vect = (Vector) xmlCache.get(filename + depth);
		}
		else
		{
			vect = SBAUtility.openFile(filename, depth);
			// Whatever openFile returns is cached, including the empty Vector it gives after a
			// read error, so the file is not read again for this key.
			xmlCache.put(filename + depth, vect);
		}

		if (vect != null && vect.size() > 0)
		{
			for (int i = 0; i < vect.size(); i++)
			{
				if (((Hashtable) vect.elementAt(i)).get("name") != null)
				{
					String attname = ((Hashtable) vect.elementAt(i)).get("name").toString();

					// A null rowname throws here once any row has a name.
					if (rowname.equalsIgnoreCase(attname))
					{
						hash = (Hashtable) vect.elementAt(i);
						break;
					}
				}
			}
		}
		return hash;
	}

	public static String getFormat()
	{
		// Returns the string that the last formatDecimal or setFormat left, by any caller.
		return lastFormat.toString();
	}

	public static String getTagByValue(String rowname, String value)
	{
		// Returns the key of a row entry, other than "row" and "name", whose comma list holds
		// value exactly; inset does the matching. When several keys match, Hashtable enumeration
		// order decides which one is returned.
		Hashtable row = getElementByRow(getXMLFilename(), rowname);
		Trace.debug("row " + row);

		Enumeration ekey = row.keys();
		// Keys and values are read in parallel, which relies on keys() and elements() walking the
		// table in the same order.
		Enumeration evalue = row.elements();

		while (ekey.hasMoreElements())
		{
			String ind = (String) ekey.nextElement();
			// Each value is cast to String, so a non-String value in the row throws
			// ClassCastException.
			String dataset = (String) evalue.nextElement();

			if (!ind.equals("row") && (!ind.equals("name")))
			{
				if (SBAUtility.inset(value, dataset))
				{
					return ind;
				}
			}
		}
		return "";
	}

	public static String getTagByValue(String filename, String rowname, String value)
	{
		// Same search as the overload above, but in the given file instead of xmlfile; it still
		// goes through the cache.
		Hashtable row = getElementByRow(filename, rowname);
		Trace.debug("row " + row);

		Enumeration ekey = row.keys();
		Enumeration evalue = row.elements();

		while (ekey.hasMoreElements())
		{
			String ind = (String) ekey.nextElement();
			String dataset = (String) evalue.nextElement();

			if (!ind.equals("row") && (!ind.equals("name")))
			{
				if (SBAUtility.inset(value, dataset))
				{
					return ind;
				}
			}
		}
		return "";
	}

	public static Hashtable getTagByValue1(String rowname, String value)
	{
        Hashtable row = getElementByRow(getXMLFilename(), rowname);
		Trace.debug("row " + row);

		// Collects every matching key, each mapped to itself, and returns an empty table when none
		// match.
		Hashtable hash =new Hashtable();
        Enumeration ekey = row.keys();
		Enumeration evalue = row.elements();

		while (ekey.hasMoreElements())
		{
			String ind = (String) ekey.nextElement();
			String dataset = (String) evalue.nextElement();

			if (!ind.equals("row") && (!ind.equals("name")))
			{
				if (SBAUtility.inset(value, dataset))
				{
					hash.put(ind,ind);
				}
			}
		}
		return hash;
	}

	public static boolean getTagByValue2(String rowname, String value)
	{
		// True as soon as any key other than "row" and "name" lists value.
		Hashtable row = getElementByRow(getXMLFilename(), rowname);
		Trace.debug("row " + row);

		Enumeration ekey = row.keys();
		Enumeration evalue = row.elements();

		while (ekey.hasMoreElements())
		{
			String ind = (String) ekey.nextElement();
			String dataset = (String) evalue.nextElement();

			if (!ind.equals("row") && (!ind.equals("name")))
			{
				if (SBAUtility.inset(value, dataset))
                {
                   return true;
				}
			}
		}
        return false;
	}

	public static int getType()
	{
		return Type;
	}

	public static String	getXMLFilename() {
		return xmlfile;
	}	

	
	/**
	 * Reads strXML as a file under xml_path on every call, bypassing xmlCache. The tokenizer
	 * switches to "," on the first nextToken call and does not trim, so in "a, b" the second item
	 * is " b". break ends only the inner loop, so when several attributes list value, the last one
	 * enumerated wins.
	 */
	public static String getXMLGroup(String value, String att_Name, String strXML)
	{
		// getXMLTag reads through getXMLVector, so this call parses the file again.
		Hashtable hash = getXMLTag(att_Name, strXML, 1);
		String group = "";
		Enumeration ekey = hash.keys();
		Enumeration evalue = hash.elements();

		while (ekey.hasMoreElements())
		{
			String ind = (String) ekey.nextElement();
			String val = (String) evalue.nextElement();

			if (!ind.equals("row") && (!ind.equals("name")))
			{

				StringTokenizer st = new StringTokenizer(val);

				//search for val

				while (st.hasMoreTokens())
				{
					// A null value throws here when the row has any non-empty entry.
					if (value.equals(st.nextToken(",")))
					{
						group = ind;
						break;
					}
				}
			}
		}

		return group;
	}

	public static String getXMLPath() {
		return xml_path;
	}

	public static Hashtable getXMLStream(String att_Name, String strXML, int depth)
	{
		// Passes strXML to DOMReader.loadXML as it is, without the xml_path prefix that the file
		// readers add. It then returns the first element whose "name" matches att_Name ignoring
		// case, or an empty table.
		Vector xml_Vector = getXMLStreamVector(strXML, depth);
        Hashtable att_Hash = new Hashtable();

		if (xml_Vector != null && xml_Vector.size() > 0)
		{
			for (int i = 0; i < xml_Vector.size(); i++)
			{
				if (((Hashtable) xml_Vector.elementAt(i)).get("name") != null)
				{
					String xml_attName = ((Hashtable) xml_Vector.elementAt(i)).get("name").toString();

					if (xml_attName.equalsIgnoreCase(att_Name))
					{
						att_Hash = (Hashtable) xml_Vector.elementAt(i);
						break;
					}
				}
			}
		}
        return att_Hash;
	 }


	 public static Vector getXMLStreamVector(String strXML, int depth)
	 {
		 // Null or empty input gives null. If parsing throws, the stack trace is printed and an
		 // empty Vector is returned.
		 if ((strXML != null) && (!"".equals(strXML)))
		 {
			 Vector xml_Vector = new Vector();
			 try
			 {
				 DOMReader xml_Reader = new DOMReader();
				 // The depth must be set before loadXML runs.
				 xml_Reader.setDepth(depth);
				 xml_Vector = xml_Reader.loadXML(strXML);
			 }
			 catch (Exception e)
			 {
				  e.printStackTrace();
			 }
			 return xml_Vector;
		 }
		 else
		 {
			 return null;
		 }
	 }

	 public static Hashtable getXMLTag(String att_Name)
	 {
		  // Searches the default file at depth 1.
		  return getXMLTag(att_Name, xmlfile, 1);
	 }

 public static Hashtable getXMLTag(String att_Name, String filename)
 {
	 return getXMLTag(att_Name, filename, 1);
 }

 /**
	 *
	 * @param att_Name String
	 * @param filename String
	 * @param depth int
	 * @return Hashtable
	 */
	public static Hashtable getXMLTag(String att_Name, String filename, int depth)
	{
		// Parses the file on every call, unlike getElementByRow; the matching rule is the same.
		Vector xml_Vector = getXMLVector(filename, depth);
        Hashtable att_Hash = new Hashtable();

		if (xml_Vector != null && xml_Vector.size() > 0)
		{
			for (int i = 0; i < xml_Vector.size(); i++)
			{
				if (((Hashtable) xml_Vector.elementAt(i)).get("name") != null)
				{
					String xml_attName = ((Hashtable) xml_Vector.elementAt(i)).get("name").toString();

					if (xml_attName.equalsIgnoreCase(att_Name))
					{
						att_Hash = (Hashtable) xml_Vector.elementAt(i);
						break;
					}
				}
			}
		}
        return att_Hash;
	}

	public static String getXMLValue(String rowname, String att_Name)
	{
		// Looks the row up in the default file.
		return getXMLValue(rowname, att_Name, xmlfile);
	}

	/**
	 * Reads the file on every call, bypassing xmlCache. Matches elements tagged att_Name in upper
	 * case whose "name" equals rowname ignoring case, and returns that element's "value" as it is.
	 * Gives "" when nothing matches or the read throws.
	 */
	public static String getXMLValue(String rowname, String att_Name, String filename)
	{
		try
		{
			FileInputStream file = new FileInputStream(xml_path + filename);
			
			DOMReader dom = new DOMReader(1);
			dom.loadXML(file);
			Vector vec = dom.getElementsByTagName(att_Name.toUpperCase(), 1);
			Hashtable ht = null;

			int cnt = vec.size();

			for (int i = 0; i < cnt; i++)
			{
				ht = (Hashtable) vec.elementAt(i);
				String str = (String) ht.get("name");

				// Any exception in the try block, including the one a null rowname causes here, is
				// caught below, and the method returns "".
				if (str != null && str.toUpperCase().equals(rowname.toUpperCase())) {
					return (String) ht.get("value");
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return "";
	}

	public static Vector getXMLVector()
	{
		return getXMLVector(xmlfile, 1);
	}

	/**
	 * getXMLVector
	 *
	 * @param filename String
	 * @param depth int
	 * @return Vector
	 */
	public static Vector getXMLVector(String filename, int depth)
	{
		// A null or empty filename gives null. A read or parse error is printed and leaves the
		// empty Vector to be returned.
		if ((filename != null) && (!"".equals(filename)))
		{
			Vector xml_Vector = new Vector();

			try
			{
				// The reader is given a PrintWriter that writes UTF-8 to System.out and flushes
				// automatically.
				OutputStreamWriter outWriter = new OutputStreamWriter(System.out, "UTF-8");
				DOMReader xml_Reader = new DOMReader(new PrintWriter(outWriter, true));

				// create a stream
				FileInputStream fin = new FileInputStream(xml_path + filename);
				DataInputStream din = new DataInputStream(new BufferedInputStream(fin));

				// The depth must be set before loadXML runs.
				xml_Reader.setDepth(depth);
				xml_Vector = xml_Reader.loadXML(din);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return xml_Vector;
		}
		else
		{
			return null;
		}
	}

	public static boolean inset(String val, String str)
	{
		// Splits on ',' and compares exactly, without trimming: "A,B" holds "B" but "A, B" does
		// not. split drops trailing empty items, so "" matches in "a,,b" but not in "a,". The
		// instance inset, by contrast, trims its items.
		if (val == null) {
			return false;
		}
		if (str == null) {
			return false;
		}

		String[] set = str.split(",");

		for (int i = 0; i < set.length; i++)
		{
			if (set[i].equals(val)) {
				return true;
			}
		}
		return false;
	}

	public static String Lower(String _value)
	{
		// Trims the input, then lowers only A to Z (codes 65 to 90) and leaves every other
		// character as it is, so " AbÇ " gives "abÇ". A null input throws.
		String tresult = "";
		_value = _value.trim();
		char dchar[] = _value.toCharArray();

		for (int i = 0; i < dchar.length; i++)
		{
			int ascii_data = dchar[i];

			//lower case conversion  dchar[i]=65-90
			if ((ascii_data >= 65 && ascii_data <= 90))
			{
				dchar[i] = Character.toLowerCase(dchar[i]);
			}
			tresult = tresult + dchar[i];
		}
		return tresult;
	}

	public static void main(String args[])
	{
	}

	public static java.sql.Date minus(java.sql.Date param, int days) {
		// Moves back by days times 86,400,000 ms and gives null for a null param. A day is a fixed
		// length here, so across a clock change the time of day moves by the size of the shift.
		java.sql.Date resultDate = null;

		if (param != null) {
			resultDate = new java.sql.Date(param.getTime() - (days * MilliSecPerDay));
		}

		return resultDate;
	}

	/**
	 * now
	 *
	 * @return Timestamp
	 */
	public static Timestamp now()
	{
		return BeanUtility.getCurrentTimestamp();
	}

	public static String numberFormat(BigDecimal number, int decimal)
	{
		if (number == null)
		{
			number = new BigDecimal(0);
		}

		if (number.doubleValue() < 0)
			return "(".concat(bformat.formatDecimal( number.multiply(new BigDecimal(-1)), decimal)).concat(")");
		else
			return bformat.formatDecimal(number, decimal);
	}

	public static String numberFormat(BigDecimal number, String pattern)
	{
		if (number == null)
		{
			number = new BigDecimal(0);
		}

		if (number.doubleValue() < 0)
			return "(".concat(bformat.formatDecimal( number.multiply(new BigDecimal(-1)), pattern)).concat(")");
		else
			return bformat.formatDecimal(number, pattern);
	}

	/**
	 *
	 * @param filename String
	 * @param depth int
	 * @return Vector
	 */
	public static Vector openFile(String filename, int depth)
	{
		// Loads the file for getElementByRow and logs the path, the file name and the time taken
		// through Trace.debug. A read error is printed, and the empty Vector, or whatever loadXML
		// had returned, is handed back.
		Vector vect = new Vector();

		long t1 = System.currentTimeMillis();

		try
		{
			OutputStreamWriter outWriter = new OutputStreamWriter(System.out, "UTF-8");
			DOMReader xml_Reader = new DOMReader(new PrintWriter(outWriter, true));
            Trace.debug("  xml_path="+xml_path);
            Trace.debug("  filename="+filename);
			FileInputStream fin = new FileInputStream(xml_path + filename);
			DataInputStream din = new DataInputStream(new BufferedInputStream(fin));
			xml_Reader.setDepth(depth);
			vect = xml_Reader.loadXML(din);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		long t2 = System.currentTimeMillis();
		Trace.debug(" *OpenFile : " + filename + " " + (t2 - t1) + " ms.");

		return vect;
	}

	public static java.sql.Date prepareDateForExpire(java.util.Date date) {
		// Adds one year through text and then steps back a day: 2024-03-15 gives "15/03/2025",
		// which becomes 2025-03-14. 2024-02-29 gives "29/02/2025", which lenient parsing reads as
		// 2025-03-01, so the result is 2025-02-28. A null date gives "", and the substring call
		// throws.
		String applyDate = SBAUtility.dateToStr(date, SBAUtility.DEFAULTDATESQLFORMAT);
		String yearOfApply = applyDate.substring(0,4); //yyyy-MM-dd -> yyyy
		String dayMoApp = applyDate.substring(8,10) + "/" + applyDate.substring(5,7) + "/";
		int year = Integer.parseInt(yearOfApply) + 1;
		String expireDate = dayMoApp + String.valueOf(year);

		java.sql.Date eDate = SBAUtility.strToDate(expireDate,"dd/MM/yyyy");
		//expires one day before the anniversary
		return SBAUtility.minus(eDate, 1);
	}

	public static java.sql.Date prepareDateForExpire(java.util.Date date, int yearAdd) {
		// Works like the one-year version with yearAdd years added: 2024-03-15 with 3 gives
		// 2027-03-14, and with 0 gives the day before date.
		String applyDate = SBAUtility.dateToStr(date, SBAUtility.DEFAULTDATESQLFORMAT);
		String yearOfApply = applyDate.substring(0,4); //yyyy-MM-dd -> yyyy
		String dayMoApp = applyDate.substring(8,10) + "/" + applyDate.substring(5,7) + "/";
		int year = Integer.parseInt(yearOfApply) + yearAdd;
		String expireDate = dayMoApp + String.valueOf(year);

		java.sql.Date eDate = SBAUtility.strToDate(expireDate,"dd/MM/yyyy");
		//expires one day before the anniversary
		return SBAUtility.minus(eDate, 1);
	}

	public static void setFormat(String format)
	{
		// Also resets Type to STRING. A null format is stored as "".
		setType(STRING);
		if (format == null) {
			format = "";
		}
		lastFormat = new StringBuffer(format);
	}

	public static void setType(int type)
	{
		Type = type;
	}


	/**
	 * setXMLFilename
	 *
	 * @param newXmlfilename String
	 */
	public static void setXMLFilename(String newXmlfilename)
	{
		// Affects every caller. Cache keys include the file name, so a new name is read fresh by
		// getElementByRow.
		xmlfile = newXmlfilename;
	}

	/**
	 *
	 * @param newXmlPath String
	 */
	public static void setXMLPath(String newXmlPath) {
		xml_path = newXmlPath;
	}

    public static String Show_Color(String value)
	{
      // Zero counts as "green". Text that BigDecimal cannot parse throws NumberFormatException,
      // and a null value throws.
      BigDecimal val = new BigDecimal(value);

      if (val.doubleValue() < 0)
		  return "red";
	  else
		  return "green";
	  }

	public static Date SQLDateToutilDate(java.sql.Date sqldate) {
        // Converts through text: dateToStr, then BeanUtility.parseDate. The result depends on
        // parseDate reading the pattern produced, and in the overload below dateformat affects
        // only the formatting step.
        BeanUtility butil = new BeanUtility();
        return butil.parseDate(dateToStr(sqldate, DEFAULTDATESQLFORMAT));
	}

	public static Date SQLDateToutilDate(java.sql.Date sqldate, String dateformat) {
        BeanUtility butil = new BeanUtility();
        return butil.parseDate(dateToStr(sqldate, dateformat));
	}

	/**
	 * Parses from position 0 and ignores trailing text, so "15/03/2024xyz" reads as 15/03/2024.
	 * Parsing is lenient and uses the default time zone. Null, empty or unparseable input gives
	 * null.
	 */
	public static java.sql.Date strToDate(String strDate, String strFormat)
	{
		if (strDate == null || strDate.equals("")) return null;

		java.sql.Date result = null;

		try
		{
			Date          pdate   = null;
			Calendar      cal     = Calendar.getInstance();
			// An invalid strFormat throws IllegalArgumentException, which the catch below does not
			// handle.
			SimpleDateFormat format  = new SimpleDateFormat(strFormat);
			format.setTimeZone(cal.getTimeZone());
			// The ParsePosition form does not throw on bad text; it returns null, so the method
			// returns null.
			pdate   = format.parse(strDate, new ParsePosition(0));
			if (pdate != null)
			{
				result  = new java.sql.Date(pdate.getTime());
			}
		}
		catch (NumberFormatException ex)
		{
			result  = null;
		}
		return result;
	}

	public static String Upper(String _value)
	{
		// Same as Lower, but raises only a to z (codes 97 to 122).
		String tresult="";
		_value = _value.trim();
		char dchar[] = _value.toCharArray();
		for(int i=0;i<dchar.length;i++)
		{
			int ascii_data = dchar[i];
			//uppercase conversion  dchar[i]=97-122
			if((ascii_data >= 97 && ascii_data <= 122) )
			{
				dchar[i] = Character.toUpperCase(dchar[i]);
			}
			tresult = tresult + dchar[i];
		}
		return tresult;
	}

	public static java.sql.Date utilDateToSQLDate(java.util.Date udate)
	{
        return utilDateToSQLDate(udate, DEFAULTDATESQLFORMAT);
	}

	public static java.sql.Date utilDateToSQLDate(java.util.Date udate, String dateformat)
	{
        // Keeps the full millisecond value, including the time of day; a null udate throws.
        return new java.sql.Date(udate.getTime());
	}

	/**
	 * abs
	 * preform Abs(BigDecimal param)
	 *
	 * @param param BigDecimal
	 * @return BigDecimal
	 */
    public BigDecimal abs ( BigDecimal param ) {
	    // Null in gives null out.
	    if ( param == null )
            return null;
        else
		    return param.abs();
	}

	public BigDecimal add(BigDecimal x, BigDecimal y)
	{
		// Gives null if either operand is null, instead of throwing.
		if ( x == null || y == null )
            return null;

		return x.add(y);
	}
	
	public java.sql.Date add(java.sql.Date param, int days) {
		// Steps by a fixed 86,400,000 ms per day; negative days move back, and a null param gives
		// null.
		java.sql.Date resultDate = null;

		if (param != null) {
			resultDate = new java.sql.Date(param.getTime() + (days * MilliSecPerDay));
		}

		return resultDate;
	}

	public Date add(Date param, int days) {
		Date resultDate = null;

		if (param != null) {
			resultDate = new Date(param.getTime() + (days * MilliSecPerDay));
		}

		return resultDate;
	}

	public int compareDate(java.sql.Date aDate, java.sql.Date bDate) {
		// Nulls sort first: two nulls give 0, a null aDate gives -1, and a null bDate gives 1.
		if (aDate == null && bDate == null) {
			return 0;
		} else if (aDate == null && bDate != null) {
			return -1;
		} else if (aDate != null && bDate == null) {
			return 1;
		} else if (aDate == null) {
			return -99;
		} else if (bDate == null) {
			return -99;
		}

		// Comparing yyyyMMdd strings ignores the time of day. The result is String.compareTo, so
		// its size is not limited to -1 or 1: "20240315" against "20240312" gives 3.
		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(aDate, "yyyyMMdd");
		String bdate = formatter.formatDate(bDate, "yyyyMMdd");
		return adate.compareTo(bdate);
	}

	public int compareDate(Calendar aCalendar, Calendar bCalendar) {
		// Same null order and day-level comparison as the java.sql.Date version.
		if (aCalendar == null && bCalendar == null) {
			return 0;
		} else if (aCalendar == null && bCalendar != null) {
			return -1;
		} else if (aCalendar != null && bCalendar == null) {
			return 1;
		} else if (aCalendar == null) {
			return -99;
		} else if (bCalendar == null) {
			return -99;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(aCalendar, "yyyyMMdd");
		String bdate = formatter.formatDate(bCalendar, "yyyyMMdd");
		return adate.compareTo(bdate);
	}

	public int compareDate(Date aDate, Date bDate) {
		// Same null order and day-level comparison as the java.sql.Date version.
		if (aDate == null && bDate == null) {
			return 0;
		} else if (aDate == null && bDate != null) {
			return -1;
		} else if (aDate != null && bDate == null) {
			return 1;
		} else if (aDate == null) {
			return -99;
		} else if (bDate == null) {
			return -99;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(aDate, "yyyyMMdd");
		String bdate = formatter.formatDate(bDate, "yyyyMMdd");
		return adate.compareTo(bdate);
	}

	public String convertQuoteToNull(String sqlStmt) {
		//remove ''
		String str2 = "";
		int a;
		StringTokenizer st = new StringTokenizer(sqlStmt);
		while (st.hasMoreTokens()) {
			String splited = st.nextToken();
			if (splited.equalsIgnoreCase("select") || splited.equalsIgnoreCase("where")) {
				str2 = str2.trim().concat(" " + splited.toLowerCase());
			}
			else {
				str2 = str2.trim().concat(" " + splited);
			}
		}
		sqlStmt = "";
		// Each '' found after position 0 becomes null, and a preceding '=' becomes "is" when the
		// last where comes after the last select. "SELECT * FROM t WHERE a = '' AND b = ''" gives
		// "select * FROM t where a is null AND b is null" with one trailing space, because str2 is
		// empty at the end.
		while ((a = str2.indexOf("''")) > 0) {
			sqlStmt = sqlStmt.trim().concat(" " + str2.substring(0, a));
			sqlStmt = sqlStmt.trim();
			if (sqlStmt.charAt(sqlStmt.length() - 1) == '=') {
				int wherePos = sqlStmt.lastIndexOf("where");
				int selectPos = sqlStmt.lastIndexOf("select");

				if (wherePos > selectPos) {
					sqlStmt = sqlStmt.substring(0, sqlStmt.length() - 1);
					sqlStmt = sqlStmt.trim().concat(" is");
				}
			}

			str2 = str2.substring(a + 2).trim();
			sqlStmt = sqlStmt.trim().concat(" null");
		}
		sqlStmt = sqlStmt.trim().concat(" " + str2);

		return sqlStmt;
	}

    public BigDecimal divide(BigDecimal x, BigDecimal y)
	{
		if (x == null || y == null)
			return null;

		// The default scale is the sum of both scales, or 20 when that sum is 0 or less. 10
		// divided by 3 gives 3.33333333333333333333, and 1.5 divided by 0.3 gives 5.00. A zero y
		// throws ArithmeticException.
		int scale = x.scale() + y.scale();

		if (scale <= 0)
			scale = 20;
		return divide(x, y, scale, BigDecimal.ROUND_HALF_UP);

	}

	public BigDecimal divide(BigDecimal x, BigDecimal y, int scale)
	{
		if (x == null || y == null)
			return null;

		// Rounds half-up at the given scale.
		return divide(x, y, scale, BigDecimal.ROUND_HALF_UP);
	}

	public BigDecimal divide(BigDecimal x, BigDecimal y, int scale, int roundingMode)
	{
		if (x == null || y == null)
			return null;

		// Null operands give null. A zero y throws ArithmeticException, as does a result that
		// needs rounding when roundingMode is ROUND_UNNECESSARY.
		return x.divide(y, scale, roundingMode);
	}

	public boolean eq(BigDecimal val1, int val2) {
		// A null val1 equals no int. The comparison ignores scale, so 2.00 against 2 is true.
		if (val1 == null) {
			return false;
		}

		//Use compareTo() to preserve value instead of equals().
		if (val1.compareTo(new BigDecimal(val2 + "")) == 0) return true;
		return false;
	}

	public boolean eq(BigDecimal val1, BigDecimal val2) {
		// Two nulls count as equal, and one null makes the values unequal.
		if (val1 == null && val2 == null) {
			return true;
		}
		if (val1 != null && val2 != null) {
			//Use compareTo() to preserve value instead of equals().
			if (val1.compareTo(val2) == 0) return true;
			return false;
		}
		return false;
	}

	public boolean eq(BigDecimal val1, String val2) {
		// A val2 that is not a number throws NumberFormatException from toBigDecimal.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null || val2 == null) {
			return false;
		}
		return eq(val1, toBigDecimal(val2));
	}

	public boolean eq(java.sql.Date val1, java.sql.Date val2) {
		// Two nulls are equal and one null is not. Otherwise two dates are equal when they fall on
		// the same yyyyMMdd day, whatever their times.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null && val2 != null) {
			return false;
		}
		else if (val1 != null && val2 == null) {
			return false;
		}
		else if (val1 == null) {
			return false;
		} else if (val2 == null) {
			return false;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(val1, "yyyyMMdd");
		String bdate = formatter.formatDate(val2, "yyyyMMdd");

		if (adate.compareTo(bdate) == 0) return true;
		return false;
	}

	public boolean eq(java.sql.Date val1, Date val2) {
		// Same rule as above: dates on the same day are equal, and two nulls are equal.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null && val2 != null) {
			return false;
		}
		else if (val1 != null && val2 == null) {
			return false;
		}
		else if (val1 == null) {
			return false;
		} else if (val2 == null) {
			return false;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(val1, "yyyyMMdd");
		String bdate = formatter.formatDate(val2, "yyyyMMdd");

		if (adate.compareTo(bdate) == 0) return true;
		return false;
	}

	public boolean eq(Date val1, java.sql.Date val2) {
		// Same rule as above: dates on the same day are equal, and two nulls are equal.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null && val2 != null) {
			return false;
		}
		else if (val1 != null && val2 == null) {
			return false;
		}
		else if (val1 == null) {
			return false;
		} else if (val2 == null) {
			return false;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(val1, "yyyyMMdd");
		String bdate = formatter.formatDate(val2, "yyyyMMdd");

		if (adate.compareTo(bdate) == 0) return true;
		return false;
	}

	public boolean eq(Date val1, Date val2) {
		// Same rule as above: dates on the same day are equal, and two nulls are equal.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null && val2 != null) {
			return false;
		}
		else if (val1 != null && val2 == null) {
			return false;
		}
		else if (val1 == null) {
			return false;
		} else if (val2 == null) {
			return false;
		}

		BeanFormat formatter = new BeanFormat();
		String adate = formatter.formatDate(val1, "yyyyMMdd");
		String bdate = formatter.formatDate(val2, "yyyyMMdd");

		if (adate.compareTo(bdate) == 0) return true;
		return false;
	}

	public boolean eq(String val1, BigDecimal val2) {
		// A val1 that is not a number throws NumberFormatException.
		if (val1 == null && val2 == null) {
			return true;
		}
		else if (val1 == null || val2 == null) {
			return false;
		}
		return eq(toBigDecimal(val1), val2);
	}

	public boolean eq(String val1, String val2) {
		// Exact, case-sensitive comparison, and two nulls are equal.
		if (val1 == null && val2 == null) {
			return true;
		}
		if (val1 != null && val2 != null) {
			if (val1.compareTo(val2) == 0) return true;
			return false;
		}
		return false;
	}

	public boolean ge(BigDecimal val1, int val2) {
		// A null val1 gives false.
		if (val1 == null) {
			return false;
		}

		if (val1.compareTo(new BigDecimal(val2 + "")) >= 0) return true;
		return false;
	}

	public boolean ge(BigDecimal val1, BigDecimal val2) {
		// A null on either side gives false, unlike the date comparisons.
		if (val1 == null || val2 == null) {
			return false;
		}
		if (val1.compareTo(val2) >= 0) return true;
		return false;
	}

	public boolean ge(BigDecimal val1, String val2) {
		if (val1 == null || val2 == null) {
			return false;
		}
		// A val2 that is not a number throws NumberFormatException.
		if (val1.compareTo(new BigDecimal(val2)) >= 0) return true;
		return false;
	}

	public boolean ge(java.sql.Date val1, java.sql.Date val2) {
		// Built from gt and eq, so nulls sort first: ge(date, null) and ge(null, null) are true,
		// and ge(null, date) is false.
		if (gt(val1, val2) || eq(val1, val2)) return true;
		return false;

	}

	public boolean ge(java.sql.Date val1, Date val2) {
		if (gt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean ge(Date val1, java.sql.Date val2) {
		if (gt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean ge(Date val1, Date val2)
	{
		if (gt(val1, val2) || eq(val1, val2))
			return true;
		else
			return false;
	}

	public boolean ge(String val1, BigDecimal val2) {
		if (val1 == null || val2 == null) {
			return false;
		}

		// A val1 that is not a number throws NumberFormatException.
		if (new BigDecimal(val1).compareTo(val2) >= 0) return true;
		return false;
	}

	public boolean ge(String val1, String val2) {
		if (val1 == null || val2 == null) {
			return false;
		}
		// Compares lexicographically, so "10" is less than "9".
		if (val1.compareTo(val2) >= 0) return true;
		return false;
	}

	public boolean gt(BigDecimal val1, int val2) {
		// Converts the int exactly before comparing.
		return gt(val1, new BigDecimal(val2));
	}

	public boolean gt(BigDecimal val1, BigDecimal val2) {
		if (val1 == null || val2 == null) {
			return false;
		}
		if (val1.compareTo(val2) > 0) return true;
		return false;
	}

	public boolean gt(BigDecimal val1, String val2) {
		// A null val2 becomes null and gives false; a val2 that is not a number throws.
		return gt(val1 , toBigDecimal(val2));
	}

	public boolean gt(java.sql.Date val1, java.sql.Date val2)
	{
		// Compares at day level with nulls first, so gt(date, null) is true.
		if (compareDate(val1, val2) > 0)
			return true;
		else
			return false;
	}

	public boolean gt(java.sql.Date val1, Date val2) {
		if (compareDate(val1, val2) > 0) return true;
		return false;
	}

	public boolean gt(Date val1, java.sql.Date val2) {
		if (compareDate(val1, val2) > 0) return true;
		return false;
	}

	public boolean gt(Date val1, Date val2) {
		if (compareDate(val1, val2) > 0) return true;
		return false;
	}

	public boolean gt(String val1, BigDecimal val2) {
		// A null val1 gives false; a val1 that is not a number throws.
		return gt(toBigDecimal(val1) , val2);
	}

	public boolean gt(String val1, String val2) {
		if (val1 == null || val2 == null) {
			return false;
		}
		// Compares lexicographically and case-sensitively.
		if (val1.compareTo(val2) > 0) return true;
		return false;
	}

	public boolean inset(String str, String set, String delim)
	{
		// Unlike the static inset, this goes through strToken, so items are trimmed: "A, B" holds
		// "B", and "a,,b" holds "".
		if (str == null || set == null) {
			return false;
		}

		boolean result = false;
		Vector vec = strToken(set, delim);

		for (int i = 0; i < vec.size(); i++)
		{
			if (eq(str, (String) vec.elementAt(i)) == true)
			{
				result = true;
				break;

			}
		}
		return result;
	}

	public boolean isHoliday(Connection centerConnection, java.util.Date aDate) throws SQLException {
		// Runs readHoliday on one Statement. It calls collectHolidayDate on a second Statement
		// only when G_holiday is null, then passes G_holiday to assignHoliday. Each Statement is
		// closed before the next step, and an SQLException reaches the caller.
		boolean result = false;

		//Check this date in Holiday table in Centre.
		try (Statement st = centerConnection.createStatement())
		{
			butil.readHoliday(st);
		}
		try (Statement stmt = centerConnection.createStatement())
		{
			if (G_holiday == null)
			G_holiday = butil.collectHolidayDate(stmt);
		}
		butil.assignHoliday(G_holiday);

		// The lookup uses the stored entries' equals, so for Date entries it needs the same
		// millisecond value, not only the same day.
		if (G_holiday.containsKey(aDate) || G_holiday.containsValue(aDate)) {
			result = true;
		}

		return result;
	}

	public boolean isInsetIgnoreCase(String str, String set)
	{
		// Both arguments are lower-cased, so a null for either throws.
		str = str.toLowerCase();
		set = set.toLowerCase();
		return inset(str, set, ",");
	}

	public boolean le(BigDecimal val1, int val2) {
		// A null val1 gives false.
		if (val1 == null) {
			return false;
		}
		if (val1.compareTo(new BigDecimal(val2 + "")) <= 0) return true;
		return false;
	}

	public boolean le(BigDecimal val1, BigDecimal val2) {
		// A null on either side gives false.
		if (val1 == null || val2 == null) return false;
		if (val1.compareTo(val2) <= 0) return true;
		return false;
	}

	public boolean le(BigDecimal val1, String val2) {
		if (val1 == null || val2 == null) {
			return false;
		}
		// A val2 that is not a number throws NumberFormatException.
		if (val1.compareTo(new BigDecimal(val2)) <= 0) return true;
		return false;
	}

	public boolean le(java.sql.Date val1, java.sql.Date val2) {
		// Built from lt and eq, so le(null, date) and le(null, null) are true, and le(date, null)
		// is false.
		if (lt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean le(java.sql.Date val1, Date val2) {
		if (lt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean le(Date val1, java.sql.Date val2) {
		if (lt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean le(Date val1, Date val2) {
		if (lt(val1, val2) || eq(val1, val2)) return true;
		return false;
	}

	public boolean le(String val1, BigDecimal val2) {
		if (val1 == null || val2 == null) return false;
		// A val1 that is not a number throws NumberFormatException.
		if (new BigDecimal(val1).compareTo(val2) <= 0) return true;
		return false;
	}

	public boolean le(String val1, String val2) {
		if (val1 == null || val2 == null) return false;
		// Compares lexicographically, so "10" is at most "9".
		if (val1.compareTo(val2) <= 0) return true;
		return false;
	}

    public String lowerCase(String param) {
        // Null in gives null out.
        if (param == null)
		    return null;
        else
		    return param.toLowerCase();
	}

	public boolean lt(BigDecimal val1, int val2) {
		// Converts the int exactly before comparing.
		return lt(val1, new BigDecimal(val2));
	}

	public boolean lt(BigDecimal val1, BigDecimal val2) {
		if (val1 == null || val2 == null) return false;
		if (val1.compareTo(val2) < 0) return true;

		return false;
	}

	public boolean lt(BigDecimal val1, String val2) {
		// A null val2 gives false; a val2 that is not a number throws.
		return lt(val1, toBigDecimal(val2));
	}

	public boolean lt(java.sql.Date val1, java.sql.Date val2)
	{
		// Compares at day level with nulls first, so lt(null, date) is true.
		if (compareDate(val1, val2) < 0)
			return true;
		else
			return false;
	}

	public boolean lt(java.sql.Date val1, Date val2) {
		if (compareDate(val1, val2) < 0) return true;
		return false;
	}

	public boolean lt(Date val1, java.sql.Date val2)
	{
		if (compareDate(val1, val2) < 0)
			return true;
		else
			return false;
	}

	public boolean lt(Date val1, Date val2)
	{
		if (compareDate(val1, val2) < 0)
			return true;
		else
			return false;
	}

	public boolean lt(String val1, BigDecimal val2) {
		// A null val1 gives false; a val1 that is not a number throws.
		return lt(toBigDecimal(val1) , val2);
	}

	public boolean lt(String val1, String val2) {
		if (val1 == null || val2 == null) return false;
		if (val1.compareTo(val2) < 0) return true;

		return false;
	}

	public BigDecimal minus(BigDecimal x, BigDecimal y)
	{
		// Gives null if either operand is null.
		if (x == null || y == null)
			return null;

		return x.subtract(y);
	}

    public int minus(java.sql.Date _pdate1, java.sql.Date _pdate2)
	{
		// Counts whole days by moving each date back to local midnight, using its HHmmssSSS text.
		// For 18:30 that text is "183000000", which removes 66,600,000 ms. The difference is then
		// rounded to whole days, which absorbs a one-hour clock shift; 18:30 on the 15th against
		// 09:00 on the 10th gives 5. Nulls throw.
		String strDate    = dateToStr(_pdate1, "HHmmssSSS");
		long   ltime      = Long.parseLong(strDate.substring(0, 2)) * 3600000
							+ Long.parseLong(strDate.substring(2, 4)) * 60000
							+ Long.parseLong(strDate.substring(4, 6)) * 1000
							+ Long.parseLong(strDate.substring(6, 9));

		_pdate1           = new java.sql.Date(_pdate1.getTime() - ltime);
		strDate           = dateToStr(_pdate2, "HHmmssSSS");
		ltime             = Long.parseLong(strDate.substring(0, 2)) * 3600000
							+ Long.parseLong(strDate.substring(2, 4)) * 60000
							+ Long.parseLong(strDate.substring(4, 6)) * 1000
							+ Long.parseLong(strDate.substring(6, 9));

		_pdate2           = new java.sql.Date(_pdate2.getTime() - ltime);
		ltime             = _pdate1.getTime() - _pdate2.getTime();
		ltime             = Math.round((double) ltime / MilliSecPerDay);
		return (int) ltime;
	}

     public java.util.Date minus(java.util.Date param, int days) {
		// Steps by a fixed 86,400,000 ms per day and gives null for a null param.
		java.util.Date resultDate = null;

		if (param != null) {
			resultDate = new java.util.Date(param.getTime() - (days * MilliSecPerDay));
		}

		return resultDate;
	}

	public int minus(java.util.Date _pdate1, java.util.Date _pdate2) {
		// Converts both values to java.sql.Date and counts days as above.
		return minus(new java.sql.Date(_pdate1.getTime()), new java.sql.Date(_pdate2.getTime()));
	}

    public BigDecimal mod ( BigDecimal x, BigDecimal y ) {
        // Truncates the quotient toward zero, so the remainder takes x's sign: -7 mod 3 gives -2,
        // then -6, then -1, and 7.5 mod 2 gives 1.5. A zero y throws.
        if ( x == null || y == null )
            return null;
        else {
            BigDecimal temp = x.divide( y, 0, BigDecimal.ROUND_DOWN);
            temp = temp.multiply(y);
            return x.subtract(temp);
        }
    }

    public BigDecimal multiply( BigDecimal x, BigDecimal y )
	{
		// Gives null if either operand is null.
		if ( x == null || y == null )
            return null;

		return x.multiply(y);
	}

    public String replaceStr(String str, String desc, String change)
	{
		// Each pass replaces occurrences left to right and resumes after the inserted text. The
		// second pass catches matches the first one created: ",,," with ",," to ", ," becomes ",
		// ,," after the first pass and ", , ," after the second. desc must be non-empty, and a
		// null desc or change throws when str is not null.
		int  index  = 0;
		int  i      = 0;
		String result = str;
		if (result != null) {
			int desc_length   = desc.length();
			int change_length = change.length();
			while ((i = result.indexOf(desc, index)) != -1)
			{
				result = result.substring(0, i).concat(change).concat(result.substring(i + desc_length));
				index  = i + change_length;
			}
			index    = 0;
			//second pass over the replaced result
			while ((i = result.indexOf(desc, index)) != -1)
			{
				result = result.substring(0, i).concat(change).concat(result.substring(i + desc_length));
				index  = i + change_length;
			}
		}
		return result;
	}

	public Vector strToken(String str, String delim)
	{
		// The padding gives each empty slot between two delimiters a " " that trims to "": "a,,b"
		// gives a, "" and b. Leading and trailing delimiters still yield no token, so ",a," gives
		// only a. StringTokenizer treats delim as a set of characters but replaceStr treats it as
		// one string, and the two agree only for single-character delimiters.
		Vector vec = new Vector();
		String result = str;
		if (result != null)
		{
			//add parameter " " mean delim to preserve number of token.
			result = replaceStr(result, delim + delim, delim + " " + delim);
			StringTokenizer st = new StringTokenizer(result, delim);
			while (st.hasMoreTokens())
			{
				vec.addElement(st.nextToken().trim());
			}
		}
		return vec;
	}

	public String timestampToStr(Timestamp datetime, String pic)
	{
        // Same rules as formatDateTime: null gives "".
        return formatDateTime(datetime, pic);
	}

	public BigDecimal toBigDecimal(String val) {
		// Null gives null; "" or other text that is not a number throws NumberFormatException.
		if (val == null) {
			return null;
		}
		return new BigDecimal( val);
	}

	/**
	 * 24 × 60 × 60 × 1000. It is a long, so days times this value is worked out in long arithmetic
	 * and cannot overflow an int.
	 */
	private static final long MilliSecPerDay = 86400000;
	/**
	 * Per-instance helper that isHoliday uses to read and assign holidays.
	 */
	private BeanUtility butil = new BeanUtility();
}
