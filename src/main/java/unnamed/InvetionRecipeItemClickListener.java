/*
 * Item click handler for the inventive recipe list; all behaviour comes from
 * RecipeListItemClickListener, given the view's context.
 */
package unnamed;

import com.dornemex.chenzao.view.InvetionRecipeView;

/**
 * A tapped inventive recipe opens its detail.
 */
public class InvetionRecipeItemClickListener extends RecipeListItemClickListener {

	public InvetionRecipeItemClickListener(InvetionRecipeView recipeView) {
		super(InvetionRecipeView.getContext(recipeView));
	}
}
