/*
 * Takes the image loader and display options from the SpecialRecipeView. A load-more request is
 * answered by calling that view's reload.
 */
package unnamed;

import android.content.Context;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.view.SpecialRecipeView;

import java.util.List;

/**
 * Cells of the speciality recipe list (see RecipeListAdapter).
 */
public class SpecialRecipeAdapter extends RecipeListAdapter {

	private SpecialRecipeView recipeView;

	public SpecialRecipeAdapter(SpecialRecipeView recipeView, Context context, List<RecipeItem> items) {
		super(context, items, SpecialRecipeView.getImageLoader(recipeView),
				SpecialRecipeView.getDisplayOptions(recipeView));
		this.recipeView = recipeView;
	}

	@Override
	protected void loadMore() {
		// The view decides which page comes next; this adapter only keeps a reference to it.
		SpecialRecipeView.reload(recipeView);
	}
}
