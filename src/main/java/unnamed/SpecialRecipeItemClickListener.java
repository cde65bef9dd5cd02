package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.view.SpecialRecipeView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped speciality recipe opens its detail.
 */
public class SpecialRecipeItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private SpecialRecipeView recipeView;

	public SpecialRecipeItemClickListener(SpecialRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		RecipeItem item = (RecipeItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(SpecialRecipeView.getContext(recipeView), RecipeDetailActivity.class);
		intent.putExtra("recipe_id", item.id);
		SpecialRecipeView.getContext(recipeView).startActivity(intent);
	}
}
