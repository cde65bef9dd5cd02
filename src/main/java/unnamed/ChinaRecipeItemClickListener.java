package unnamed;

import com.dornemex.chenzao.view.ChinaRecipeView;

/**
 * A tapped Chinese recipe opens its detail.
 */
public class ChinaRecipeItemClickListener extends RecipeListItemClickListener {

	public ChinaRecipeItemClickListener(ChinaRecipeView recipeView) {
		super(ChinaRecipeView.getContext(recipeView));
	}
}
