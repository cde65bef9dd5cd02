/*
 * Groups one RecipeDetail with its FoodItem list and its StepItem list.
 */
package com.dornemex.bean;

import java.util.List;

public class RecipeDetailResp {

	public RecipeDetail detail;
	
	public List<FoodItem> foods;
	
	public List<StepItem> steps;
}
