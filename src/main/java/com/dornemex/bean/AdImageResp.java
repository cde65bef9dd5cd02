/*
 * Carries ad image entries in a map keyed by string, together with count, success and ad values.
 */
package com.dornemex.bean;

import java.util.Map;

public class AdImageResp {

	public String success;
	
	public int count;
	
	public String ad;
	
	public Map<String,AdImageItem> list;
}
