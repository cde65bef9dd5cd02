/*
 * Carries a list of SelectedRecipe entries under the name selectedRecipe.
 */
package com.dornemex.bean;

import java.util.List;

public class SelectedRecipeResp {

	public List<SelectedRecipe> selectedRecipe;
}
