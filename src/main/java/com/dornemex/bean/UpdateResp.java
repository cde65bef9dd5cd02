/*
 * Carries status and info strings, plus a url string.
 */
package com.dornemex.bean;

public class UpdateResp {

	public String status;
	
	public String info;
	
    public String url;
}
