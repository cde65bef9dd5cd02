/*
 * Describes one breakfast dish that is tied to its category by parentId and parentName, with
 * price, pictures and other values all kept as Strings.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class BreakfastItem implements Serializable{
	
	public String id;
	
	public String parentId;
	
	public String parentName;
	
	public String name;
	
	public String price;
	
	public String thumb;
	
	public String pic;
	
	public String pro;
	
	public String nums;
	
	public String ca;
	
    public String chainid;
	
	public String energy;
	
	public String health_level;
	
	public String merchant;
	
	public String na;
	
	public String weight;
	
	public String cb;
	
	public String fa;
	
	public String orderNum;
	
	/**
	 * This is the only boolean field, and it stays false unless something sets it.
	 */
	public boolean isZan;

}
