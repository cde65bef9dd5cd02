/*
 * An item-click listener for the favourites grid, a PLA_AdapterView, that starts
 * RecipeDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.bean.CollectionRecipe;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.chenzao.fragment.MyCollectionFragment;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped favourite recipe opens its detail.
 */
public class RecipeCollectionItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private MyCollectionFragment fragment;

	public RecipeCollectionItemClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// The adapter must hold CollectionRecipe items, as RecipeCollectionAdapter does; otherwise
		// this cast fails.
		CollectionRecipe item = (CollectionRecipe) parent.getAdapter().getItem(position);
		Intent intent = new Intent(fragment.context, RecipeDetailActivity.class);
		// Only the id is passed, under the same "recipe_id" key that RecipeListItemClickListener
		// uses.
		intent.putExtra("recipe_id", item.id);
		fragment.startActivity(intent);
	}
}
