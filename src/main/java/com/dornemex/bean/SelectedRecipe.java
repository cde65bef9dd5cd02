/*
 * One selected recipe made of id, name, pic, energy and weight strings.
 */
package com.dornemex.bean;

public class SelectedRecipe {

	public String id;
	
	public String name;
	
	public String pic;
	
	public String energy;
	
	public String weight;
}
