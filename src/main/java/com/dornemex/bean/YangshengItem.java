package com.dornemex.bean;

public class YangshengItem {
	/**
	 * views is a String.
	 */
	public String id;
	public String title;
	public String description;
	public String pic;
	public String views;
}
