/*
 * Carries a status string and an info message after an address update.
 */
package com.dornemex.bean;

public class UpdateAddressResp {

	public String status;
	
	public String info;
}
