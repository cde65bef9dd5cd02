/*
 * Switches the favourites screen to its article tab. It clears the fragment's showing-recipes
 * flag, swaps the two tab colours and hides the recipe list. It then reads the fragment's
 * collection and shows either the empty message or the article list. The article adapter is
 * created on the first click that finds articles and kept on the fragment; later clicks only
 * change visibility and reuse that adapter over the same collectionYangshengs list.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.CollectionBean;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;

/**
 * Articles tab of the favourites: marks the tab, hides the recipes and shows the favourite
 * articles, or the empty message when there are none. The list's adapter is made here the first
 * time.
 */
public class YangshengTabClickListener implements View.OnClickListener {

	private MyCollectionFragment fragment;

	public YangshengTabClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before any view changes, so it is updated even when the empty branch is
		// taken.
		MyCollectionFragment.setShowingRecipes(fragment, false);
		MyCollectionFragment.getYangshengTabButton(fragment).setTextColor(
				fragment.getResources().getColor(R.color.tab_text_selected));
		MyCollectionFragment.getRecipeTabButton(fragment).setTextColor(
				fragment.getResources().getColor(R.color.tab_text_normal));
		MyCollectionFragment.getRecipeListView(fragment).setVisibility(View.GONE);
		CollectionBean collection = MyCollectionFragment.getCollection(fragment);
		// A null collection, a null list and an empty list all count as no favourites. The empty
		// view is shown, the article list is hidden and no adapter is made.
		if (collection == null || collection.collectionYangshengs == null
				|| collection.collectionYangshengs.size() <= 0) {
			MyCollectionFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
			MyCollectionFragment.getYangshengListView(fragment).setVisibility(View.GONE);
		} else {
			MyCollectionFragment.getEmptyView(fragment).setVisibility(View.GONE);
			MyCollectionFragment.getYangshengListView(fragment).setVisibility(View.VISIBLE);
			// An adapter is created and attached only when none is set yet. It wraps
			// collectionYangshengs, the list the favourite button adds to and removes from.
			if (MyCollectionFragment.getYangshengAdapter(fragment) == null) {
				MyCollectionFragment.setYangshengAdapter(fragment, new YangshengCollectionAdapter(
						fragment, fragment.context, collection.collectionYangshengs));
				MyCollectionFragment.getYangshengListView(fragment).setAdapter(
						MyCollectionFragment.getYangshengAdapter(fragment));
			}
		}
	}
}
