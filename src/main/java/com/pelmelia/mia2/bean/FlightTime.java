/*
 * Wraps a list of FlightTimeItem entries under flights; the field stays null until it is set.
 */
package com.pelmelia.mia2.bean;

import java.util.List;

public class FlightTime {
	private List<FlightTimeItem> flights;

	public List<FlightTimeItem> getFlights() {
		return flights;
	}
}
