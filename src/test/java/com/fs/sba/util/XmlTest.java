/*
 * Checks SBAUtility's XML settings: rows are read from files in a settings folder and from XML
 * text, then found by row name, tag or attribute value. write puts each file in a temporary folder
 * and points the XML path there. The @After method restores the path and the default file name
 * errorcode.xml, which shippedErrorCodes reads.
 */
package com.fs.sba.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * getElementByRow caches by file name, so each test reads a file name of its own.
 */
public class XmlTest
{
	@Rule
	public TemporaryFolder	folder	= new TemporaryFolder();

	private String			path;

	@Before
	public void keepDefaults()
	{
		path = SBAUtility.getXMLPath();
	}

	@After
	public void restoreDefaults()
	{
		SBAUtility.setXMLPath(path);
		SBAUtility.setXMLFilename("errorcode.xml");
	}

	private void write(String name, String rows) throws IOException
	{
		FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name));
		// Each row is a child of the settings root, which puts it at depth 1 for the readers.
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><settings>" + rows + "</settings>").getBytes("UTF-8"));
		out.close();
		SBAUtility.setXMLPath(folder.getRoot().getPath() + File.separator);
	}

	@Test
	public void settingsFromFiles() throws IOException
	{
		write("rows.xml", "<row name=\"status\" approve=\"A,AP\" reject=\"R,RJ\" any=\"A,R\"/>"
				+ "<ERROR name=\"E1\" value=\"Not found\"/>");
		SBAUtility.setXMLFilename("rows.xml");

		Vector rows = SBAUtility.getXMLVector();
		assertEquals(2, rows.size());
		// Rows come back in document order, each with its tag name under "row".
		assertEquals("ERROR", ((Hashtable) rows.get(1)).get("row"));
		// Row names match regardless of case: "STATUS" finds the row named status.
		assertEquals("A,AP", SBAUtility.getXMLTag("STATUS").get("approve"));
		assertEquals("R,RJ", SBAUtility.getElementByRow("status").get("reject"));
		// Each attribute holds a comma list, and the result is the name of the attribute whose
		// list holds RJ.
		assertEquals("reject", SBAUtility.getTagByValue("status", "RJ"));
		assertEquals("approve", SBAUtility.getTagByValue("rows.xml", "status", "AP"));
		// A is listed in both approve and any, so both come back.
		assertEquals(2, SBAUtility.getTagByValue1("status", "A").size());
		assertTrue(SBAUtility.getTagByValue1("status", "A").containsKey("any"));
		assertTrue(SBAUtility.getTagByValue2("status", "R"));
		assertFalse(SBAUtility.getTagByValue2("status", "X"));
		assertEquals("reject", SBAUtility.getXMLGroup("RJ", "status", "rows.xml"));
		// The tag and the name also match regardless of case, and the value attribute is returned.
		assertEquals("Not found", SBAUtility.getXMLValue("e1", "error"));

		assertTrue(SBAUtility.getElementByRow("missing").isEmpty());
		assertEquals("", SBAUtility.getTagByValue("missing", "A"));
		assertEquals("", SBAUtility.getXMLValue("E2", "error"));
	}

	@Test
	public void shippedErrorCodes()
	{
		assertEquals("reject", SBAUtility.getTagByValue("status", "RJ"));
		assertEquals("Record not found", SBAUtility.getXMLValue("E001", "error"));
	}

	@Test
	public void rowsStayCachedAfterTheFileChanges() throws IOException
	{
		write("cache.xml", "<row name=\"status\" approve=\"A\"/>");
		assertEquals("A", SBAUtility.getElementByRow("cache.xml", "status").get("approve"));
		write("cache.xml", "<row name=\"status\" approve=\"B\"/>");
		// getElementByRow still gives the cached row, while getXMLTag reads the rewritten file.
		assertEquals("A", SBAUtility.getElementByRow("cache.xml", "status").get("approve"));
		assertEquals("B", SBAUtility.getXMLTag("status", "cache.xml").get("approve"));
	}

	@Test
	public void missingFileGivesNoRows()
	{
		SBAUtility.setXMLPath(folder.getRoot().getPath() + File.separator);
		// A missing file gives an empty Vector, while an empty name gives null.
		assertTrue(SBAUtility.getXMLVector("missing.xml", 1).isEmpty());
		assertNull(SBAUtility.getXMLVector("", 1));
	}

	@Test
	public void settingsFromText()
	{
		String xml = "<a><b name=\"X\" k=\"v\"><c name=\"inner\" k=\"w\"/></b></a>";
		// Depth 1 reaches b, and depth 2 reaches c, which is nested inside it.
		assertEquals("v", SBAUtility.getXMLStream("x", xml, 1).get("k"));
		assertEquals("w", SBAUtility.getXMLStream("inner", xml, 2).get("k"));
		assertEquals(1, SBAUtility.getXMLStreamVector(xml, 2).size());
		assertNull(SBAUtility.getXMLStreamVector(null, 1));
	}
}
