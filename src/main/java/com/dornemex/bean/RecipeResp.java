/*
 * Carries a list of RecipeItem entries together with an int count.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class RecipeResp implements Serializable{

	public int count;
	
	public List<RecipeItem> lists;
}
