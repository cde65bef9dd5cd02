package unnamed;

import android.content.Context;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.view.ChinaRecipeView;

import java.util.List;

/**
 * Cells of the Chinese recipe list (see RecipeListAdapter).
 */
public class ChinaRecipeAdapter extends RecipeListAdapter {

	/**
	 * Kept only so loadMore can call back into the view.
	 */
	private ChinaRecipeView recipeView;

	public ChinaRecipeAdapter(ChinaRecipeView recipeView, Context context, List<RecipeItem> items) {
		super(context, items, ChinaRecipeView.getImageLoader(recipeView),
				ChinaRecipeView.getDisplayOptions(recipeView));
		this.recipeView = recipeView;
	}

	@Override
	protected void loadMore() {
		ChinaRecipeView.reload(recipeView);
	}
}
