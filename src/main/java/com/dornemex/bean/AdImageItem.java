/*
 * Holds one ad image entry, and every field is a String, including starttime and endtime.
 */
package com.dornemex.bean;

public class AdImageItem {

	public String id;
	
	public String imageUrl;
	
	public String title;
	
	public String starttime;
	
	public String endtime;
}
