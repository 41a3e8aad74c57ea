/*
 * One realtime flight: its number, airline, origin, destination, date, time, status text with its
 * status code, and gate. Every value is a string, so any parsing or comparison of date, time or
 * gate is left to the code that reads it.
 */
package com.pelmelia.mia2.bean;

public class Flight {
	private String flight_number;
	private String airline;
	private String origin;
	private String destination;
	private String date;
	private String time;
	private String status;
	private String status_code;
	private String gate;

	public String getFlight_number() {
		return flight_number;
	}

	public String getAirline() {
		return airline;
	}

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_code() {
		return status_code;
	}

	public String getGate() {
		return gate;
	}
}
