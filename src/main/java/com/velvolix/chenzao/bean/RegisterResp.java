/*
 * Registration reply: status and nickname as strings, the new uid as an int.
 */
package com.velvolix.chenzao.bean;

public class RegisterResp {
	public String status;
	public String nickname;
	
	public int uid;

}
