package unnamed;

import com.dornemex.chenzao.view.WestRecipeView;

/**
 * A tapped Western recipe opens its detail.
 */
public class ItemClickListener extends RecipeListItemClickListener {

	public ItemClickListener(WestRecipeView recipeView) {
		super(WestRecipeView.getContext(recipeView));
	}
}
