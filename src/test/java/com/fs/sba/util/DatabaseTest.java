/*
 * Checks SBAUtility's database jobs: getDomainDB builds a database prefix from JVM system
 * properties named after a site, and isHoliday looks dates up in an in-memory H2 holiday table.
 * The first test sets its properties and clears them afterwards. The second builds, fills and
 * closes its own database, and wraps the connection to see the statements opened through it.
 */
package com.fs.sba.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

public class DatabaseTest
{
	@Test
	public void crossDatabaseName()
	{
		// The URL names database salesdb and server sales_tcp, which the expected prefix joins as
		// "salesdb@sales_tcp:".
		System.setProperty("TESTSITE_URL", "jdbc:informix-sqli://localhost:1526/salesdb:INFORMIXSERVER=sales_tcp");
		try
		{
			assertEquals("salesdb@sales_tcp:", SBAUtility.getDomainDB("TESTSITE"));
			// Once a _CROSSDB property is set, its value takes the server's place in the prefix.
			System.setProperty("TESTSITE_CROSSDB", "cross_tcp");
			assertEquals("salesdb@cross_tcp:", SBAUtility.getDomainDB("TESTSITE"));
		}
		finally
		{
			// Cleared in finally, so a failed assertion does not leave the properties set for
			// later tests.
			System.clearProperty("TESTSITE_URL");
			System.clearProperty("TESTSITE_CROSSDB");
		}
		assertEquals("", SBAUtility.getDomainDB(""));
	}

	@Test
	public void holidaysFromTheHolidayTable() throws Exception
	{
		final Connection connection = DriverManager.getConnection("jdbc:h2:mem:holiday");
		try
		{
			InputStream schema = SBAUtility.class.getResourceAsStream("/holiday.sql");
			// The "\A" delimiter makes next() return the whole script as one token.
			connection.createStatement().execute(new Scanner(schema, "UTF-8").useDelimiter("\\A").next());
			PreparedStatement insert = connection.prepareStatement("INSERT INTO holiday (holiday_date) VALUES (?)");
			insert.setDate(1, java.sql.Date.valueOf("2024-12-25"));
			insert.executeUpdate();
			insert.setDate(1, java.sql.Date.valueOf("2025-01-01"));
			insert.executeUpdate();

			// Keeps every Statement the connection hands out, to see that isHoliday closes them.
			final List<Statement> statements = new ArrayList<Statement>();
			// Only the first isHoliday call below goes through this proxy, so only the statements
			// opened for that call are checked for closing.
			Connection watched = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args) throws Exception
				{
					Object result = method.invoke(connection, args);
					if (result instanceof Statement) statements.add((Statement) result);
					return result;
				}
			});

			SBAUtility util = new SBAUtility();
			assertTrue(util.isHoliday(watched, SBAUtility.strToDate("25/12/2024", "dd/MM/yyyy")));
			assertTrue(util.isHoliday(connection, SBAUtility.strToDate("2025-01-01", SBAUtility.DEFAULTDATESQLFORMAT)));
			assertFalse(util.isHoliday(connection, SBAUtility.strToDate("2024-12-24", SBAUtility.DEFAULTDATESQLFORMAT)));
			for (int i = 0; i < statements.size(); i++)
			{
				assertTrue(statements.get(i).isClosed());
			}
		}
		finally
		{
			connection.close();
		}
	}
}
