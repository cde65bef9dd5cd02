/*
 * One comment with an int score, a nested UserInfo and MerchantDetail, and separate id and _id
 * fields.
 */
package com.dornemex.bean;

public class CommentItem {

	public String id;
	
	public String uid;
	
	public String nickname;
	
	public String content;
	
	public int score;
	
	public String good;
	
	public String ddd;
	
	public String createtime;
	
	public String _id;
	
	public boolean isZan;
	
	public UserInfo user;
	
	public MerchantDetail merchant;
}
