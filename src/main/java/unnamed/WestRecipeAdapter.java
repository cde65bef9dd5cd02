/*
 * Uses RecipeListAdapter with the view's image loader and display options, and only overrides
 * loadMore, which forwards to WestRecipeView.refreshPage.
 */
package unnamed;

import android.content.Context;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.view.WestRecipeView;

import java.util.List;

/**
 * Cells of the Western recipe list (see RecipeListAdapter).
 */
public class WestRecipeAdapter extends RecipeListAdapter {

	private WestRecipeView recipeView;

	public WestRecipeAdapter(WestRecipeView recipeView, Context context, List<RecipeItem> items) {
		super(context, items, WestRecipeView.getImageLoader(recipeView),
				WestRecipeView.getDisplayOptions(recipeView));
		this.recipeView = recipeView;
	}

	@Override
	protected void loadMore() {
		WestRecipeView.refreshPage(recipeView);
	}
}
