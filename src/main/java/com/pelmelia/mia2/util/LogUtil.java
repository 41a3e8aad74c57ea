/*
 * Thin wrappers over android.util.Log at info, error, debug and warn levels, each using either the
 * fixed tag or a caller's tag, and each skipped when FLAG is false.
 */
package com.pelmelia.mia2.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "--LogUtil--";
	/**
	 * A compile-time constant, so setting it to false lets the compiler drop every logging branch.
	 */
	public static final boolean FLAG = true;// 输出开关

	/** 输出 */
	public static void i(Object message) {
		// message.toString() is called directly, so a null message throws a NullPointerException
		// instead of logging.
		if (FLAG)
			Log.i(TAG, message.toString());
	}

	/*** 输出自定义TAG */
	public static void i(String tag, Object message) {
		if (FLAG)
			Log.i(tag, message.toString());
	}

	/** 输出 */
	public static void e(Object message) {
		if (FLAG)
			Log.e(TAG, message.toString());
	}

	/*** 输出自定义TAG */
	public static void e(String tag, Object message) {
		if (FLAG)
			Log.e(tag, message.toString());
	}

	/** 输出 */
	public static void d(Object message) {
		if (FLAG)
			Log.d(TAG, message.toString());
	}

	/*** 输出自定义TAG */
	public static void d(String tag, Object message) {
		if (FLAG)
			Log.d(tag, message.toString());
	}

	/** 输出 */
	public static void w(Object message) {
		if (FLAG)
			Log.w(TAG, message.toString());
	}

	/*** 输出自定义TAG */
	public static void w(String tag, Object message) {
		if (FLAG)
			Log.w(tag, message.toString());
	}

	/*** 输出异常 */
	public static void w(Object message, Throwable tr) {
		if (FLAG)
			Log.w(TAG, message.toString(), tr);
	}

	/*** 输出自定义TAG和异常 */
	public static void w(String tag, Object message, Throwable tr) {
		if (FLAG)
			Log.w(tag, message.toString(), tr);
	}
}
