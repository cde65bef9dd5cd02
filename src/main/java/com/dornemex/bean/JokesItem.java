/*
 * One joke with an id, its content text, and views kept as a String.
 */
package com.dornemex.bean;

public class JokesItem {

	public String id;
	
	public String content;
	
	public String views;
}
