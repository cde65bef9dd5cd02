/*
 * Groups BreakfastItem entries under a category id and name; breakfastNum is kept as a String.
 */
package com.dornemex.bean;

import java.io.Serializable;
import java.util.List;

public class BreakfastCategorys implements Serializable{

	public String id;
	
	public String name;
	
	public String breakfastNum;
	
	public List<BreakfastItem> breakfast;
}
