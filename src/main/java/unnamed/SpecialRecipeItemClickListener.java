/*
 * Only passes the view's context to RecipeListItemClickListener, which handles the tap.
 */
package unnamed;

import com.dornemex.chenzao.view.SpecialRecipeView;

/**
 * A tapped speciality recipe opens its detail.
 */
public class SpecialRecipeItemClickListener extends RecipeListItemClickListener {

	public SpecialRecipeItemClickListener(SpecialRecipeView recipeView) {
		super(SpecialRecipeView.getContext(recipeView));
	}
}
