/*
 * Click handler for the home screen's recipe picture, which opens RecipeDetailActivity for the
 * first selected recipe.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.SelectedBreakfastResp;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The selected recipe's picture: opens that recipe. Does nothing until the picks have arrived.
 */
public class MenuImageClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public MenuImageClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SelectedBreakfastResp selected = HomeFragment.getSelectedBreakfast(fragment);
		// The picks are null until their reply has arrived, so early taps are ignored.
		if (selected == null) {
			return;
		}
		Intent intent = new Intent(fragment.activity, RecipeDetailActivity.class);
		// Only the first entry of selectedRecipe is used, and its id goes in the "recipe_id"
		// extra.
		intent.putExtra("recipe_id", selected.selectedRecipe.get(0).id);
		fragment.startActivity(intent);
	}
}
