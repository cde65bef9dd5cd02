/*
 * Full record of one recipe, carried by RecipeDetailResp alongside its foods and steps. Cooktime,
 * level, cal, energy and every other value are Strings rather than numbers.
 */
package com.dornemex.bean;

public class RecipeDetail {

	public String id;
	
	public String name;
	
	public String category;
	
	public String description;
	
	
	public String pic;
	
	public String appraise;
	
	public String cooktime;
	
	public String level;
	
	public String cal;
	
	public String author;

	public String ca;

	public String cb;
	
	public String energy;
	
	public String fa;
	
	public String pro;
	
	public String na;

	public String recommend;
	
	public String weight;
	
	public String createtime;
	
	public String updatetime;
}
