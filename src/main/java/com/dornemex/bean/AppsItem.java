package com.dornemex.bean;

/**
 * each app info
 */
public class AppsItem {
	/**
	 * app name
	 */
	public String name;
	/**
	 * app download url
	 */
	public String url;

	/**
	 * icon file url
	 */
	public String pic;

	/**
	 * description
	 */
	public String desc;
}
