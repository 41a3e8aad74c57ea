/*
 * Integer status codes: -1 marks a discarded item and 1 a normal one.
 */
package com.pelmelia.mia2.util;

public class AppStatus {

	public static final int STATUS_RECYCLE = -1;// 已废弃
	public static final int STATUS_NORMAL = 1;// 正常
}
