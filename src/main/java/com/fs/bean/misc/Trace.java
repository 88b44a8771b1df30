package com.fs.bean.misc;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug trace, logged through java.util.logging at FINE, so it is silent unless a caller turns FINE
 * on for this logger.
 */
public class Trace
{
	private static final Logger	logger	= Logger.getLogger(Trace.class.getName());

	public static void debug(String message)
	{
		logger.log(Level.FINE, message);
	}
}
