/*
 * Serializable address record with owner, contact, address text and building, plus merchants tied
 * to it.
 */
package com.velvolix.chenzao.bean;

import java.io.Serializable;
import java.util.List;

public class AddressItem implements Serializable{
	/**
	 * "id": "1",
      "uid": "12345",
      "realname": "...",
      "phone": "...",
      "address": "13栋101",
      "createtime": "..."
	 */
	public String id;
	public String uid;
	public String realname;
	public String phone;
	public String address;
	public String createtime;
	
	public String ddd;
	public String fulladdress;
	public String building;
	/**
	 * Serializing an address also serializes this list, which works because MerchantItem
	 * implements Serializable.
	 */
	public List<MerchantItem>merchant;

}
