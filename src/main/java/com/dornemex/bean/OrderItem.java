/*
 * One order, made of a nested MerchantDetail, the delivery contact fields and the list of ordered
 * BreakfastItem entries. The breakfast, send, other and total prices are separate Strings, so
 * nothing here adds them up, and a caller must parse them before doing any arithmetic.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItem  implements Serializable{

	public String id;
	
	public String orderno;
	
	public MerchantDetail merchant;
	
	public String uid;
	
	public String realname;
	
	public String address;
	
	public String building;
	
	public String cell;
	
	public String phone;
	
	public String createtime;
	
	public String payway;
	
	public String status;
	
	public String remark;
	
	public String delivery_time;

	public String breakfast_price;
	
	public String send_price;
	
	public String other_price;
	
	public String total_price;

	public List<BreakfastItem> breakfasts;
}
