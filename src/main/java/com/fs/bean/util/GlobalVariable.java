package com.fs.bean.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings: a JVM system property of the name when set, else the key in
 * global.properties read once from the class path, else null.
 */
public class GlobalVariable
{
	private static final Properties	settings	= new Properties();

	static
	{
		InputStream in = GlobalVariable.class.getResourceAsStream("/global.properties");
		if (in != null)
		{
			try
			{
				settings.load(in);
				in.close();
			}
			catch (IOException e)
			{
				throw new ExceptionInInitializerError(e);
			}
		}
	}

	public static Object getVariable(String name)
	{
		String value = System.getProperty(name);
		if (value != null)
		{
			return value;
		}
		return settings.getProperty(name);
	}
}
