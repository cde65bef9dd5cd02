package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.view.WestRecipeView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped Western recipe opens its detail.
 */
public class ItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private WestRecipeView recipeView;

	public ItemClickListener(WestRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		RecipeItem item = (RecipeItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(WestRecipeView.getContext(recipeView), RecipeDetailActivity.class);
		intent.putExtra("recipe_id", item.id);
		WestRecipeView.getContext(recipeView).startActivity(intent);
	}
}
