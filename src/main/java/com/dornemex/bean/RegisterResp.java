/*
 * Carries a status string, an int uid and a nickname.
 */
package com.dornemex.bean;

public class RegisterResp {

	public String status;
	
	public int uid;
	
	public String nickname;
}
