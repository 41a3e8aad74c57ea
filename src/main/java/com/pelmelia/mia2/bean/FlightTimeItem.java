/*
 * A scheduled flight: its number, airline, city, aircraft, a start date and an end date, departure
 * and arrival times, and week_days. Every value is a string, so whoever reads them decides how
 * dates, times and week_days are interpreted; this class only holds them behind getters.
 */
package com.pelmelia.mia2.bean;

public class FlightTimeItem {
	private String flight_number;
	private String airline;
	private String city;
	private String aircraft;
	private String start_date;
	private String end_date;
	private String departure_time;
	private String arrival_time;
	private String week_days;

	public String getFlight_number() {
		return flight_number;
	}

	public String getAirline() {
		return airline;
	}

	public String getCity() {
		return city;
	}

	public String getAircraft() {
		return aircraft;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public String getArrival_time() {
		return arrival_time;
	}

	public String getWeek_days() {
		return week_days;
	}
}
