/*
 * An airline's code and its name, read through getters.
 */
package com.pelmelia.mia2.bean;

public class Airline {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
