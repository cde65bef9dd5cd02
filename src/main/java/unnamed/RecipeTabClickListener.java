/*
 * Switches the favourites fragment to the recipe tab by setting its showing flag, the tab colours
 * and the visibility of the lists.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.CollectionBean;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;

/**
 * Recipes tab of the favourites: marks the tab, hides the articles and shows the favourite
 * recipes, or the empty message when there are none.
 */
public class RecipeTabClickListener implements View.OnClickListener {

	private MyCollectionFragment fragment;

	public RecipeTabClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before anything else, so it already reads as recipes even when the
		// collection turns out to be empty.
		MyCollectionFragment.setShowingRecipes(fragment, true);
		MyCollectionFragment.getRecipeTabButton(fragment).setTextColor(
				fragment.getResources().getColor(R.color.tab_text_selected));
		MyCollectionFragment.getYangshengTabButton(fragment).setTextColor(
				fragment.getResources().getColor(R.color.tab_text_normal));
		MyCollectionFragment.getYangshengListView(fragment).setVisibility(View.GONE);
		CollectionBean collection = MyCollectionFragment.getCollection(fragment);
		// A null collection, a null list and an empty list all count as no favourites, so the
		// empty message shows.
		if (collection == null || collection.collectionRecipes == null
				|| collection.collectionRecipes.size() <= 0) {
			MyCollectionFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
			MyCollectionFragment.getRecipeListView(fragment).setVisibility(View.GONE);
		} else {
			MyCollectionFragment.getEmptyView(fragment).setVisibility(View.GONE);
			MyCollectionFragment.getRecipeListView(fragment).setVisibility(View.VISIBLE);
			// The adapter is made once, on the first tap that finds favourites, and it wraps
			// collection.collectionRecipes directly. Later taps reuse it and make no notify call.
			if (MyCollectionFragment.getRecipeAdapter(fragment) == null) {
				MyCollectionFragment.setRecipeAdapter(fragment, new RecipeCollectionAdapter(fragment,
						fragment.context, collection.collectionRecipes));
				MyCollectionFragment.getRecipeListView(fragment).setAdapter(
						MyCollectionFragment.getRecipeAdapter(fragment));
			}
		}
	}
}
