/*
 * Serializable full merchant record, nested in order, comment and breakfast-detail replies and in
 * MerchantDetailResp; cost, coordinates and comments stay strings while score alone is an int.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantDetail implements Serializable{
	
	public String id;
	public String name;
	public String chainid;
	public String pic;
	public String tel;
	public String scope;
	public String send;
	public String cost;
	public String area;
	public String longitude;
	public String latitude;
	public String worktime;
	public String category;
	public String description;
	public String notification;
	/**
	 * Features arrive as a list of plain strings, not objects.
	 */
	public List<String> feature;
	public String address;
	public String editor;
	public int score;
	public String comments;
	public String createtime;
	public String updatetime;
	
	public String district;
	public String city;

}
