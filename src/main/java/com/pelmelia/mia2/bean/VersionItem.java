/*
 * Plain holder for one update entry: market name, latest and minimum version strings, and package
 * name, each with a getter and setter.
 */
package com.pelmelia.mia2.bean;

public class VersionItem {
	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * getters; all stay null until set.
	 */
	String market_name;//市场名称
	String last_version;//最新版本
	String min_version;//最小版本
	String market_package_name;//包名

	public String getMarket_name() {
		return market_name;
	}

	public void setMarket_name(String market_name) {
		this.market_name = market_name;
	}

	public String getLast_version() {
		return last_version;
	}

	public void setLast_version(String last_version) {
		this.last_version = last_version;
	}

	public String getMin_version() {
		return min_version;
	}

	public void setMin_version(String min_version) {
		this.min_version = min_version;
	}

	public String getMarket_package_name() {
		return market_package_name;
	}

	public void setMarket_package_name(String market_package_name) {
		this.market_package_name = market_package_name;
	}
}
