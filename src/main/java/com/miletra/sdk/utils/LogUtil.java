/*
 * Thin wrappers over android.util.Log, one per level. The Throwable form uses the exception's
 * string as the message and also logs its stack trace.
 */
package com.miletra.sdk.utils;

import android.util.Log;

public class LogUtil
{
    public static void debug(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg)
    {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg)
    {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable e)
    {
        Log.e(tag, String.valueOf(e), e);
    }
}
