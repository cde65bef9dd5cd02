package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.view.ChinaRecipeView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped Chinese recipe opens its detail.
 */
public class ChinaRecipeItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private ChinaRecipeView recipeView;

	public ChinaRecipeItemClickListener(ChinaRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		RecipeItem item = (RecipeItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(ChinaRecipeView.getContext(recipeView), RecipeDetailActivity.class);
		intent.putExtra("recipe_id", item.id);
		ChinaRecipeView.getContext(recipeView).startActivity(intent);
	}
}
