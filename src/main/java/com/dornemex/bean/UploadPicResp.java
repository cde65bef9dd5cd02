/*
 * Carries a status string, the uid as a String, and the avatar value.
 */
package com.dornemex.bean;

public class UploadPicResp {

	public String status;
	
	public String uid;
	
	public String avatar;
}
