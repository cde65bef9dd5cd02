package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.view.InvetionRecipeView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped inventive recipe opens its detail.
 */
public class InvetionRecipeItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private InvetionRecipeView recipeView;

	public InvetionRecipeItemClickListener(InvetionRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		RecipeItem item = (RecipeItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(InvetionRecipeView.getContext(recipeView), RecipeDetailActivity.class);
		intent.putExtra("recipe_id", item.id);
		InvetionRecipeView.getContext(recipeView).startActivity(intent);
	}
}
