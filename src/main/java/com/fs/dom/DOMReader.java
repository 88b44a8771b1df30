package com.fs.dom;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads an XML document into rows: one Hashtable for each element at the depth (1 is the children
 * of the root element, 2 theirs, and so on), holding the element's attributes by name and its tag
 * name under "row", in document order.
 */
public class DOMReader
{
	private int			depth	= 1;
	private PrintWriter	out;
	private Document	document;

	public DOMReader()
	{
	}

	public DOMReader(int depth)
	{
		this.depth = depth;
	}

	/**
	 * Parser warnings and errors are written to out.
	 */
	public DOMReader(PrintWriter out)
	{
		this.out = out;
	}

	public void setDepth(int depth)
	{
		this.depth = depth;
	}

	/**
	 * Parses XML text.
	 */
	public Vector loadXML(String xml) throws Exception
	{
		return load(new InputSource(new StringReader(xml)));
	}

	public Vector loadXML(InputStream in) throws Exception
	{
		return load(new InputSource(in));
	}

	/**
	 * The rows of the document loaded last whose element at depth is tagged tag.
	 */
	public Vector getElementsByTagName(String tag, int depth)
	{
		Vector rows = new Vector();
		if (document != null)
		{
			collect(document.getDocumentElement(), 0, tag, depth, rows);
		}
		return rows;
	}

	private Vector load(InputSource source) throws Exception
	{
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		if (out != null)
		{
			builder.setErrorHandler(new ErrorHandler()
			{
				public void warning(SAXParseException e)
				{
					report("Warning", e);
				}

				public void error(SAXParseException e)
				{
					report("Error", e);
				}

				public void fatalError(SAXParseException e) throws SAXException
				{
					report("Fatal Error", e);
					throw e;
				}
			});
		}
		document = builder.parse(source);
		return getElementsByTagName(null, depth);
	}

	private void report(String kind, SAXParseException e)
	{
		out.println("[" + kind + "] " + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage());
	}

	/**
	 * Adds the rows of element's descendants at depth, any tag when tag is null.
	 */
	private void collect(Element element, int level, String tag, int depth, Vector rows)
	{
		if (level == depth)
		{
			if (tag == null || tag.equals(element.getTagName()))
			{
				rows.addElement(toRow(element));
			}
			return;
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				collect((Element) children.item(i), level + 1, tag, depth, rows);
			}
		}
	}

	private Hashtable toRow(Element element)
	{
		Hashtable row = new Hashtable();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			row.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		row.put("row", element.getTagName());
		return row;
	}
}
