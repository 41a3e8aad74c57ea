/*
 * A hot-news item with its id, title, timestamp and thumbnail. HomeFragment passes news_id as the
 * "news_id" extra when a row is tapped.
 */
package com.pelmelia.mia2.bean;

public class HomeNews {
	private String news_id;
	private String title;
	private String timestamp;
	private String thumbnail;

	public String getNews_id() {
		return news_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getThumbnail() {
		return thumbnail;
	}
}
