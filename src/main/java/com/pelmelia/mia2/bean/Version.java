/*
 * Holds the list of Android update entries, each a VersionItem; the list stays null until set.
 */
package com.pelmelia.mia2.bean;

import java.util.List;

/**
 * App版本更新
 */
public class Version {
	private List<VersionItem> version_android;

	public List<VersionItem> getVersion_android() {
		return version_android;
	}

	public void setVersion_android(List<VersionItem> version_android) {
		this.version_android = version_android;
	}
}
