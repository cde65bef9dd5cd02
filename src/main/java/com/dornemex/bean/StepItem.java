/*
 * One recipe step, listed in RecipeDetailResp, with a rid, a picture and its content text.
 */
package com.dornemex.bean;

public class StepItem {

	public String id;
	
	public String rid;
	
	public String pic;
	
	public String content;
}
