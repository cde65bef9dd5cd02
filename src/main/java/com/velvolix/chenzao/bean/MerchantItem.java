/*
 * Serializable merchant entry listed by MerchantResp and attached to AddressItem; it shares many
 * field names with MerchantDetail, adds distance and breakfasts, and keeps score as its only int.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

public class MerchantItem implements Serializable {
	/*  {
    

        id": "1",
        "name": "...",
        "pic": "https://1.png",
        "tel": "...",
        "scope": "600",
        "send": "3",
        "cost": "10.00",
        "area": "9",
       "longitude": "39.925232",
       "latitude" "116.445118",
       "worktime": "8:00-13:00,15:00-20:00",
       "category": "1",
       "description": "",
       "district": "海淀区"

	    },
	*/
	public String id;
	/**
	 * One string may hold several comma-separated ranges: 8:00-13:00,15:00-20:00 gives two open
	 * spans.
	 */
	public String worktime;
	public String scope;
	public String send;
	public String pic;
	public String name;
	public String cost;
	public String tel;
	public List<String> feature;
	public String area;
	public String longitude;
	public String latitude;
	public String description;
	public String district;
	public String city;
	public String distance;
	public int score;
	public String breakfasts;
	public String address;
	public String chainid;

}
