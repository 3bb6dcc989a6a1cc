/*
 * Static logging helpers that write every message under the fixed tag "afsdk". The debug, info and
 * warn methods always log because their flags are constant true. The error methods log only while
 * the static enabled field is true.
 */
package com.galvero.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "afsdk";
	private static final boolean debugEnabled = true;
	private static final boolean infoEnabled = true;
	private static final boolean warnEnabled = true;
	private static final boolean errorEnabled = true;
	/**
	 * enabled defaults to false and has no setter here, so error messages are dropped until code
	 * in this package sets it.
	 */
	static boolean enabled;
	/**
	 * This field is never read inside LogUtil.
	 */
	public static boolean UseExternalLogger;

	public static void d(String msg) {

		if (debugEnabled) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * The tag argument is ignored; the message goes out under TAG like the one-argument form. The
	 * tag overloads of i and w behave the same way.
	 */
	public static void d(String tag, String msg) {

		if (debugEnabled) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		try {
			if (enabled)
				Log.e(TAG, msg);

		} catch (Exception e) {
			// An exception thrown while logging is reported by logging its message under the same
			// tag.
			Log.e(TAG, e.getMessage());
		}
	}


	public static void e(String msg, Exception error) {
		if (enabled)
			Log.e(TAG, msg, error);
	}

	public static void i(String msg) {

		if (infoEnabled) {
			Log.i(TAG, msg);
		}

	}

	public static void i(String tag, String msg) {

		if (infoEnabled) {
			Log.i(TAG, msg);
		}

	}

	public static void w(String msg) {

		if (warnEnabled) {
			Log.w(TAG, msg);
		}

	}

	public static void w(String tag, String msg) {

		if (warnEnabled) {
			Log.w(TAG, msg);
		}

	}

}
