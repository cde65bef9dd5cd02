/*
 * Only passes the view's context to RecipeListItemClickListener, which opens the detail.
 */
package unnamed;

import com.dornemex.chenzao.view.WestRecipeView;

/**
 * A tapped Western recipe opens its detail.
 */
public class WestRecipeItemClickListener extends RecipeListItemClickListener {

	public WestRecipeItemClickListener(WestRecipeView recipeView) {
		super(WestRecipeView.getContext(recipeView));
	}
}
