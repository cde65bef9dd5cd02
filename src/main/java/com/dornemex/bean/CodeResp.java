/*
 * Carries an int code together with a status string.
 */
package com.dornemex.bean;

public class CodeResp {

	public int code;
	
	public String status;
}
