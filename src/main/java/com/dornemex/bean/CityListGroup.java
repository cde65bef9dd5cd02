/*
 * Groups CityListItem entries, keyed by string, under one groupName.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.Map;

public class CityListGroup implements Serializable{

	public Map<String,CityListItem> list;
	
	public String groupName;
}
