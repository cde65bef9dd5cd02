/*
 * One city list entry in which every field, isabroad included, is a String.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class CityListItem implements Serializable{

	public String key;
	
	public String name;
	
	public String guideid;
	
	public String appid;
	
	public String list_image;
	
	public String isabroad;
}
