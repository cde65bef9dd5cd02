/*
 * One saved address of a user, with contact and building fields, fulladdress and a list of
 * MerchantItem entries. It is Serializable, so an instance can be serialized together with its
 * merchants.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class AddressItem implements Serializable{

	public String id;
	
	public String uid;
	
	public String realname;
	
	public String phone;
	
	public String address;
	
	public String building;
	
	public String ddd;
	
	public String createtime;
	
	public String fulladdress;
	
	public List<MerchantItem> merchant;
}
