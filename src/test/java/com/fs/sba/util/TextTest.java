/*
 * Checks SBAUtility's text jobs: padding, trimming, case, token splitting, set membership, and
 * rewriting SQL so that comparisons with '' become null tests.
 */
package com.fs.sba.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class TextTest
{
	private final SBAUtility	util	= new SBAUtility();

	@Test
	public void stringHelpers()
	{
		// Mode 0 pads on the left and mode 1 on the right; text longer than the width is cut to
		// it.
		assertEquals("007", SBAUtility.fillStr("7", '0', 0, 3));
		assertEquals("ab  ", SBAUtility.fillStr("ab", ' ', 1, 4));
		assertEquals("abc", SBAUtility.fillStr("abcdef", ' ', 1, 3));
		assertEquals("ab\tc", SBAUtility.getAllTrim(" a b\tc "));
		assertEquals("abc\u0e01", SBAUtility.Lower(" ABc\u0e01 "));
		assertEquals("ABC\u0e01", SBAUtility.Upper(" abC\u0e01 "));
		assertEquals("\u0e02", SBAUtility.FindFirstChar("ab\u0e02\u0e01"));
		assertEquals("", SBAUtility.FindFirstChar("abc"));
		// A single pass would leave ", ,,", but the expected text has no two commas side by side.
		assertEquals(", , ,", util.replaceStr(",,,", ",,", ", ,"));
		assertEquals(Arrays.asList("a", "", "b"), util.strToken("a,,b", ","));
		assertEquals("abc", util.lowerCase("AbC"));
		assertNull(util.lowerCase(null));
	}

	@Test
	public void setMembership()
	{
		assertTrue(SBAUtility.inset("b", "a,b"));
		// Without a separator argument the list items are not trimmed, so " b" does not match "b".
		assertFalse(SBAUtility.inset("b", "a, b"));
		assertTrue(util.inset("b", "a, b", ","));
		assertFalse(util.inset("c", "a, b", ","));
		assertTrue(util.isInsetIgnoreCase("B", "a, b"));
	}

	@Test
	public void quotesBecomeNull()
	{
		assertEquals("select * FROM t where a is null AND b is null",
				util.convertQuoteToNull("SELECT  * FROM t WHERE a = '' AND b = ''").trim());
		assertEquals("update t set a = null", util.convertQuoteToNull("update t set a = ''").trim());
	}
}
