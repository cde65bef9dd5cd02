/*
 * Carries a status string and pm25 as an int.
 */
package com.dornemex.bean;

public class PMResp {

	public String status;
	
	public int pm25;
}
