/*
 * Wraps a list of Flight entries under flights; the field stays null until it is set.
 */
package com.pelmelia.mia2.bean;

import java.util.List;

public class FlightGroup {
	private List<Flight> flights;

	public List<Flight> getFlights() {
		return flights;
	}
}
