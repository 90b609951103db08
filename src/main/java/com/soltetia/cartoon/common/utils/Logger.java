/*
 * Wraps android.util.Log behind one shared instance. Every print method does nothing unless the
 * static enabled flag is true, and it stays false until setDebugEnabled(true). The static log
 * methods forward to the shared instance. The print methods prefix each message with the thread
 * name, thread id and the file:line found by getCallerLocation, and log under the instance tag,
 * which setTag can change.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Log;

public class Logger {
    /**
     * Static, so setDebugEnabled switches output for every logging path at once.
     */
    public static boolean enabled = false;
    public static Logger instance = new Logger();
    public String tag = "ManHuaRenLog";


    public static void logDebugException(Exception e) {
        // A null exception logs the literal text "null".
        String debugInfo = "null";

        if (e != null) {
            debugInfo = e.toString();
        }

        instance.printDebug(debugInfo);
    }

    public static void logDebug(String msg) {

        instance.printDebug(msg);
    }


    public static void logErrorException(Exception e) {
        instance.printErrorStack(e);
    }

    public static void logError(String msg) {
        instance.printError(msg);
    }

    public static void logStackTrace(Throwable e) {
        // Logs one error entry per frame (class, file, method and line), unlike printErrorStack,
        // which builds the whole trace into a single entry.
        if (enabled) {
            if ((e != null) && (e.getStackTrace() != null)) {
                StackTraceElement[] elements = e.getStackTrace();
                if (elements != null) {
                    for (StackTraceElement element : elements) {
                        if (element != null) {
                            instance.printError("ClassName:" + element.getClassName() + ",FileName:" + element.getFileName() + ",MethodName:" + element.getMethodName() + ",LineNumber:" + element.getLineNumber());
                        }
                    }
                }
            }
        }
    }

    public static Logger getInstance() {
        return instance;
    }

    public static void logInfoException(Exception e) {
        String debugInfo = "null";

        if (e != null) {
            debugInfo = e.toString();
        }

        instance.printInfo(debugInfo);
    }


    public static void logInfo(String msg) {
        instance.printInfo(msg);
    }

    public static void setDebugEnabled(boolean bEnabled) {
        enabled = bEnabled;
    }


    public static void logWarningException(Exception e) {
        String debugInfo = "null";

        if (e != null) {
            debugInfo = e.toString();
        }

        instance.printWarning(debugInfo);
    }

    public static void logWarning(String msg) {
        instance.printWarning(msg);
    }

    /**
     * If no caller frame is found, the message is logged without a prefix.
     */
    public final String formatMessage(String msg) {
        String callerLocation = getCallerLocation();
        if (callerLocation == null) {
            return msg;
        }

        return callerLocation + " - " + msg;
    }

    public void printDebug(String msg) {
        if (enabled) {
            String fmtMsg = formatMessage(msg);
            Log.d(tag, fmtMsg);
        }
    }

    public void printErrorStack(Exception e) {
        if (enabled) {
            StringBuffer errorInfo = new StringBuffer();
            String callerLocation = getCallerLocation();
            StackTraceElement[] elements = e.getStackTrace();

            if (callerLocation != null) {
                // The exception text comes first, followed by one "[file:line]" line per frame.
                errorInfo.append(callerLocation + " - " + e + "\r\n");
            } else {
                errorInfo.append(e + "\r\n");
            }

            if ((elements != null) && (elements.length > 0)) {
                for (StackTraceElement element : elements) {
                    if (element != null) {
                        errorInfo.append("[ " + element.getFileName() + ":" + element.getLineNumber() + " ]\r\n");
                    }
                }
            }

            Log.e(tag, errorInfo.toString());
        }
    }

    public void printError(String msg) {
        if (enabled) {
            String formatMsg = formatMessage(msg);
            Log.e(tag, formatMsg);
        }
    }

    /**
     * Walks the current thread's stack from the top and returns the first non-native frame whose
     * class is neither Thread nor this logger's runtime class, so frames inside the logger are
     * skipped. The result is formatted as "[threadName(id): File.java:line]".
     */
    public final String getCallerLocation() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();

        if (trace == null) {
            return null;
        }

        for (StackTraceElement el : trace) {
            if ((!el.isNativeMethod()) && (!el.getClassName().equals(Thread.class.getName())) && (!el.getClassName().equals(getClass().getName()))) {

                StringBuilder fmtLocation = new StringBuilder();
                fmtLocation.append("[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + el.getFileName() + ":" + el.getLineNumber() + "]");
                return fmtLocation.toString();
            }
        }

        return null;
    }

    public void printInfo(String msg) {
        if (enabled) {
            String formMsg = formatMessage(msg);
            Log.i(tag, formMsg);
        }
    }

    public void setTag(String t) {
        this.tag = t;
    }

    /**
     * These are instance methods, but they still log through the shared instance, not the object
     * they are called on.
     */
    public void logVerboseException(Exception e) {
        String debugInfo = "null";

        if (e != null) {
            debugInfo = e.toString();
        }

        instance.printVerbose(debugInfo);
    }

    public void logVerbose(String msg) {
        instance.printVerbose(msg);
    }

    public void printVerbose(String msg) {
        if (enabled) {
            String formatedMsg = formatMessage(msg);
            Log.v(tag, formatedMsg);
        }
    }

    public void printWarning(String msg) {
        if (enabled) {
            String formatedMsg = formatMessage(msg);
            Log.w(tag, formatedMsg);
        }
    }

}
