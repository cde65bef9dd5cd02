/*
 * Summary of one merchant as it is listed in MerchantResp and AddressItem. It shares most fields
 * with MerchantDetail and adds distance and breakfasts, both of which are Strings. Only score is
 * an int.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantItem  implements Serializable{

	public String id;
	
	public String name;
	
	public String tel;
	
	public String send;
	
	public int score;
	
	public String pic;
	
	public String cost;
	
	public String worktime;
	
	public String chainid;
	
	public String address;

	public String description;
	
	public String city;
	
	public String district;
	
	public String area;
	
	public String longitude;
	
	public String latitude;
	
	public String scope;
	
	public List<String> feature;
	
	public String distance;
	
	public String breakfasts;
}
