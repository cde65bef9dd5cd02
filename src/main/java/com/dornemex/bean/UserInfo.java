/*
 * A user's id, nickname, gender, building and avatar, as nested in CommentItem.
 */
package com.dornemex.bean;

public class UserInfo {

	public String id;
	
	public String nickname;
	
	public String gender;
	
	public String building;
	
	public String avatar;
}
