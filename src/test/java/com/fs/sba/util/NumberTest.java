/*
 * Checks SBAUtility's number jobs: formatting with patterns and decimal places, negative amounts
 * in parentheses, a sign colour, BigDecimal arithmetic, and comparisons across BigDecimal, int and
 * String. One test formats from two threads at once to see that each caller gets its own text
 * back.
 */
package com.fs.sba.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class NumberTest
{
	private final SBAUtility	util	= new SBAUtility();

	private static BigDecimal big(String value)
	{
		return new BigDecimal(value);
	}

	@Test
	public void numberText()
	{
		assertEquals("1,234.57", SBAUtility.formatDecimal(1234.567, "#,##0.00"));
		// The test expects getFormat to give back the text of the last formatDecimal call.
		assertEquals("1,234.57", SBAUtility.getFormat());
		assertEquals("0.13", SBAUtility.formatDecimal(big("0.125"), "0.00"));
		assertEquals("(1,234.50)", SBAUtility.numberFormat(big("-1234.5"), 2));
		assertEquals("7", SBAUtility.numberFormat(big("6.5"), 0));
		assertEquals("(0.13)", SBAUtility.numberFormat(big("-0.125"), "0.00"));
		assertEquals("0.00", SBAUtility.numberFormat(null, "0.00"));
		assertEquals("red", SBAUtility.Show_Color("-0.01"));
		assertEquals("green", SBAUtility.Show_Color("0"));
	}

	@Test
	public void formatDecimalGivesEachCallerItsOwnResult() throws Exception
	{
		// This is a one-element array because the anonymous thread can only reach a final local.
		final int[] wrong = new int[1];
		Thread other = new Thread()
		{
			public void run()
			{
				for (int i = 0; i < 100000; i++)
				{
					if (!"2.00".equals(SBAUtility.formatDecimal(2, "0.00"))) wrong[0]++;
				}
			}
		};
		other.start();
		for (int i = 0; i < 100000; i++)
		{
			assertEquals("1.00", SBAUtility.formatDecimal(1, "0.00"));
		}
		// join waits for all 100000 iterations, and makes the thread's count visible here, before
		// the count is checked.
		other.join();
		assertEquals(0, wrong[0]);
	}

	@Test
	public void pictureWithoutPointRoundsToOnePlaceFirst()
	{
		// 3.45 becomes 3.5 before DecimalFormat, whose half-even rounding then gives 4.
		assertEquals("4", SBAUtility.formatDecimal(3.45, "0"));
	}

	@Test
	public void bigDecimalArithmetic()
	{
		// assertEquals uses BigDecimal.equals, which also compares scale, so "3.75" must come back
		// with scale 2.
		assertEquals(big("3.75"), util.add(big("1.5"), big("2.25")));
		assertEquals(big("-0.75"), util.minus(big("1.5"), big("2.25")));
		assertEquals(big("3.375"), util.multiply(big("1.5"), big("2.25")));
		assertEquals(big("2"), util.abs(big("-2")));
		// With no scale given, 10/3 comes back with 20 decimal places, while 1.5/3 comes back
		// exact as 0.5.
		assertEquals(big("3.33333333333333333333"), util.divide(big("10"), big("3")));
		assertEquals(big("0.5"), util.divide(big("1.5"), big("3")));
		assertEquals(big("0.67"), util.divide(big("2"), big("3"), 2));
		assertEquals(big("0.66"), util.divide(big("2"), big("3"), 2, BigDecimal.ROUND_DOWN));
		// The remainder takes the dividend's sign: -7 = -2 × 3 - 1.
		assertEquals(big("-1"), util.mod(big("-7"), big("3")));
		assertNull(util.add(null, big("1")));
		assertNull(util.divide(big("1"), null));
	}

	@Test
	public void valuesCompare()
	{
		assertTrue(util.eq(big("2.00"), 2));
		assertTrue(util.eq(big("2.00"), big("2")));
		assertTrue(util.eq("2", big("2.00")));
		assertTrue(util.gt(big("2.5"), "2"));
		assertTrue(util.ge("2", big("2.00")));
		assertTrue(util.lt(big("1"), 2));
		assertTrue(util.le(big("2.00"), "2"));
		assertFalse(util.ge((BigDecimal) null, big("1")));
		// Two Strings compare as text, and "10" comes before "9" because '1' < '9'.
		assertTrue(util.lt("10", "9"));
		assertFalse(util.gt("10", "9"));
		assertTrue(util.eq((String) null, (String) null));
	}
}
