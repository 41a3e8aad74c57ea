/*
 * A city that carries only a name, read through a getter.
 */
package com.pelmelia.mia2.bean;

public class City {
	private String name;

	public String getName() {
		return name;
	}
}
