/*
 * Serializable order record: buyer contact and address, price parts as strings, payment way,
 * remark, delivery slot and status, with the merchant and the ordered BreakfastItem list nested
 * inside.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {
	/*
	 * {
              "id": "1",
              "uid": "1",
              "orderno": "1234567890",
              "realname": "...",
              "phone": "...",
              "address": "7号楼102",
              "breakfast_price": "10.00",
              "other_price": "10.00",
              "send_price": "2.00",
              "payway": "1",
              "remark": "尽快送到",
              "delivery_time": "12:00",
              "status": "0",
              "createtime": "...",
              "merchant": {
              }
            }
	 */
	public String id;
	public String uid;
	public String orderno;
	public String realname;
	public String phone;
	public String address;
	public String breakfast_price;//早餐费用
	public String other_price;
	public String send_price;
	
	/**
	 * Stored as sent, not computed here: breakfast 10.00, other 10.00 and send 2.00 add up to
	 * 22.00 only if the server says so.
	 */
	public String total_price;

	public String payway;
	public String remark;
	
	public String delivery_time;//"11:15-12:00";
	public String status;
	public String createtime;
	public MerchantDetail merchant;
	/**
	 * Serializing an order also serializes these items, which works because BreakfastItem
	 * implements Serializable.
	 */
	public List<BreakfastItem>breakfasts;
	
	public String building;
	public String cell;

}
