package com.dornemex.bean;

public class YangshengItem {
	/**
	 * Every value is a String, views included.
	 */
	public String id;
	public String title;
	public String description;
	public String pic;
	public String views;
}
