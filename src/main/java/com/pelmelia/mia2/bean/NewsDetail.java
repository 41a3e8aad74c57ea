/*
 * One news article: its title, timestamp and content, all strings read through getters.
 */
package com.pelmelia.mia2.bean;

public class NewsDetail {
	private String title;
	private String timestamp;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getContent() {
		return content;
	}
}
