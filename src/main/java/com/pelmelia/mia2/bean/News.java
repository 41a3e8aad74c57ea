/*
 * A news list item with an id, title and timestamp; it matches HomeNews minus the thumbnail.
 */
package com.pelmelia.mia2.bean;

public class News {
	private String news_id;
	private String title;
	private String timestamp;

	public String getNews_id() {
		return news_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
