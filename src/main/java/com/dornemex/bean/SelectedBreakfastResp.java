/*
 * Both lists, selectedBreakfast and selectedRecipe, hold SelectedBreakfast entries rather than
 * SelectedRecipe entries.
 */
package com.dornemex.bean;

import java.util.List;

public class SelectedBreakfastResp {

	public List<SelectedBreakfast> selectedBreakfast;
	
	public List<SelectedBreakfast> selectedRecipe;
}
