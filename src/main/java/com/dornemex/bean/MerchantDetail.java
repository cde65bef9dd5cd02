/*
 * Full record of one merchant, used inside CommentItem, OrderItem, MerchantDetailResp and
 * BreakfastDetailResp. Compared with MerchantItem it adds notification, editor, createtime,
 * updatetime, category and comments, but it has no distance or breakfasts. Only score is an int,
 * and longitude and latitude stay Strings.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantDetail implements Serializable{

	public String id;
	
	public String name;
	
	public String tel;
	
	public String send;
	
	public String notification;
	
	public int score;
	
	public String cost;
	
	public String pic;
	
	public String worktime;
	
	public String chainid;
	
	public String address;

	public String description;
	
	public String editor;
	
	public String createtime;
	
	public String updatetime;
	
	public String city;
	
	public String district;
	
	public String area;
	
	public String longitude;
	
	public String latitude;
	
	public String category;
	
	public String scope;
	
	public String comments;
	
	public List<String> feature;
}
