/*
 * Wraps android.util.Log with a global on/off switch and caller tagging. Both the static and the
 * instance entry points route through the shared instance, which prefixes each message with the
 * calling thread and source position found by scanning the current stack. Nothing is logged until
 * setEnabled(true), because enabled starts false.
 */
package melsavex.com.yqadvertising_comm;

import android.util.Log;

public class Logger
{
	public String tag;
	/**
	 * Static, so one switch governs every Logger object; it is checked on each log call before any
	 * formatting work.
	 */
	public static boolean enabled = false;

	/**
	 * Every helper, including the instance methods verbose and verboseException, logs through this
	 * object, so calling setTag on another Logger has no effect on those calls.
	 */
	public static Logger instance = new Logger();

	public Logger()
	{
		tag = "ManHuaRenLog";
	}
	public void setTag(final String tag)
	{
		this.tag = tag;
	}
	public static void setEnabled(final boolean enabled)
	{
		Logger.enabled = enabled;
	}
	public static Logger getInstance()
	{
		return instance;
	}
	public void verbose(final String msg)
	{
		instance.logVerbose(msg);
	}

	public void verboseException(final Exception e)
	{
		instance.logVerbose(e != null ? e.toString() : "null");
	}

	public static void debug(final String msg)
	{
		instance.logDebug(msg);
	}

	public static void debugException(final Exception e)
	{
		instance.logDebug(e != null ? e.toString() : "null");
	}

	public static void info(final String msg)
	{
		instance.logInfo(msg);
	}

	public static void infoException(final Exception e)
	{
		instance.logInfo(e != null ? e.toString() : "null");
	}

	public static void warn(final String msg)
	{
		instance.logWarn(msg);
	}

	public static void warnException(final Exception e)
	{
		instance.logWarn(e != null ? e.toString() : "null");
	}

	public static void error(final String msg)
	{
		instance.logError(msg);
	}

	/**
	 * Requires a non-null exception when logging is enabled: logException calls e.getStackTrace
	 * without a null check, whereas the other exception helpers substitute the text null.
	 */
	public static void exception(final Exception e)
	{
		instance.logException(e);
	}

	/**
	 * Logs each element of the stack trace as an error
	 * 
	 * @param e
	 */
	public static void logStackTrace(final Throwable e)
	{
		// Each frame goes out as its own error line, and each line carries caller info from
		// formatMessage.
		if (enabled && (e != null) && (e.getStackTrace() != null))
		{
			final StackTraceElement[] elements = e.getStackTrace();
			if (elements != null)
			{
				for (final StackTraceElement element : elements)
				{
					if (element != null)
					{
						instance.logError("ClassName:" + element.getClassName() + ",FileName:" + element.getFileName() + ",MethodName:" + element.getMethodName() + ",LineNumber:" + element.getLineNumber());
					}
				}
			}
		}
	}

	public final String formatMessage(final String msg)
	{
		final String callerInfo = getCallerInfo();
		// Without caller info, the message is returned unchanged with no prefix.
		if (callerInfo == null)
		{
			return msg;
		}
		else
		{
			return callerInfo + " - " + msg;
		}
	}

	public void logVerbose(final String msg)
	{
		if (enabled)
		{
			final String formatMessage = formatMessage(msg);
			Log.v(tag, formatMessage);
		}
	}
	public void logInfo(final String msg)
	{
		if (enabled)
		{
			final String formatMessage = formatMessage(msg);
			Log.i(tag, formatMessage);
		}
	}
	public void logDebug(final String msg)
	{
		if (enabled)
		{
			final String formatMessage = formatMessage(msg);
			Log.d(tag, formatMessage);
		}
	}
	public void logWarn(final String msg)
	{
		if (enabled)
		{
			final String formatMessage = formatMessage(msg);
			Log.w(tag, formatMessage);
		}
	}
	public void logError(final String msg)
	{
		if (enabled)
		{
			final String formatMessage = formatMessage(msg);
			Log.e(tag, formatMessage);
		}
	}
	public void logException(final Exception e)
	{
		if (enabled)
		{
			final StringBuffer sb = new StringBuffer();
			final String callerInfo = getCallerInfo();
			final StackTraceElement[] stackTraceElements = e.getStackTrace();
			if (callerInfo != null)
			{
				// After this header, frames follow one per line as [ File.java:12 ], separated by
				// CRLF, and all are sent in a single Log.e call.
				sb.append(callerInfo + " - " + e + "\r\n");
			}
			else
			{
				sb.append(e + "\r\n");
			}
			if ((stackTraceElements != null) && (stackTraceElements.length > 0))
			{
				for (final StackTraceElement stackTraceElement : stackTraceElements)
				{
					if (stackTraceElement != null)
					{
						sb.append("[ " + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + " ]\r\n");
					}
				}
			}
			Log.e(tag, sb.toString());
		}
	}

	public final String getCallerInfo()
	{
		final StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
		if (stacktrace == null)
		{
			return null;
		}

		for (final StackTraceElement element : stacktrace)
		{
			if (element.isNativeMethod())
			{
				continue;
			}
			if (element.getClassName().equals(Thread.class.getName()))
			{
				continue;
			}
			if (element.getClassName().equals(this.getClass().getName()))
			{
				continue;
			}
			final StringBuilder info = new StringBuilder("[");
			info.append(Thread.currentThread().getName()).append("(").append(Thread.currentThread().getId()).append("): ");
			info.append(element.getFileName()).append(":").append(element.getLineNumber()).append("]");
			return info.toString();
		}
		// Reached only when every frame was skipped.
		return null;
	}
}
