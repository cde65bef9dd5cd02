/*
 * List adapter for the inventive recipes that reuses RecipeListAdapter's cells, taking the image
 * loader and display options from the owning InvetionRecipeView and asking that view for more
 * rows.
 */
package unnamed;

import android.content.Context;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.view.InvetionRecipeView;

import java.util.List;

/**
 * Cells of the inventive recipe list (see RecipeListAdapter).
 */
public class InvetionRecipeAdapter extends RecipeListAdapter {

	private InvetionRecipeView recipeView;

	public InvetionRecipeAdapter(InvetionRecipeView recipeView, Context context, List<RecipeItem> items) {
		super(context, items, InvetionRecipeView.getImageLoader(recipeView),
				InvetionRecipeView.getDisplayOptions(recipeView));
		this.recipeView = recipeView;
	}

	@Override
	protected void loadMore() {
		// The adapter fetches nothing itself; the request for more rows goes to the view's reload.
		InvetionRecipeView.reload(recipeView);
	}
}
