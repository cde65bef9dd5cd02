/*
 * One food entry as listed in RecipeDetailResp.foods; count, unit, weight and every other value
 * here is a String.
 */
package com.dornemex.bean;

public class FoodItem {

	public String id;
	
	public String rid;
	
	public String name;
	
	public String count;
	
	public String unit;
	
	public String weight;
	
	public String energy;
	
	public String ca;
	
	public String na;
	
	public String cb;
	
	public String pro;
	
	public String fa;
	
	public String fid;
}
