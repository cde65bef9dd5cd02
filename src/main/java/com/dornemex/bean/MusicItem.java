/*
 * One track entry made of name, artist and url strings.
 */
package com.dornemex.bean;

public class MusicItem {

	public String name;
	
	public String artist;
	
	public String url;
}
