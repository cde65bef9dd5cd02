/*
 * Summary of one recipe as listed in RecipeResp; its fields are a subset of RecipeDetail's, and
 * all of them are Strings.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class RecipeItem  implements Serializable{

	public String id;
	
	public String name;
	
	public String level;
	
	public String energy;
	
	public String category;
	
	public String description;
	
	public String pic;
	
	public String cooktime;
	
	public String appraise;
}
