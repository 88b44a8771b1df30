// Calls a handful of SBAUtility's jobs on literal values and prints each result. Run from the
// project's root after the build (see README.md).
import java.math.BigDecimal;

import com.fs.sba.util.SBAUtility;

public class Example
{
	public static void main(String[] args)
	{
		System.out.println("fillStr: " + SBAUtility.fillStr("7", '0', 0, 3));
		System.out.println("formatDecimal: " + SBAUtility.formatDecimal(1234.567, "#,##0.00"));
		System.out.println("numberFormat: " + SBAUtility.numberFormat(new BigDecimal("-1234.5"), 2));
		System.out.println("prepareDateForExpire: " + SBAUtility.prepareDateForExpire(SBAUtility.strToDate("2024-02-29", SBAUtility.DEFAULTDATESQLFORMAT)));
		System.out.println("getTagByValue: " + SBAUtility.getTagByValue("status", "RJ"));
		System.out.println("getXMLValue: " + SBAUtility.getXMLValue("E002", "error"));
		System.out.println("getDomainDB: " + SBAUtility.getDomainDB("SALES"));
	}
}
