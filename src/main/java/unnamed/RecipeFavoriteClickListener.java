/*
 * Toggles the current recipe's favourite state using the activity's isFavorite flag, its
 * CollectionRecipe object and collectionBean. Then it updates the button icon and writes the whole
 * bean to the cache.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.CollectionRecipe;
import com.dornemex.bean.RecipeDetail;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.RecipeDetailActivity;

/**
 * Favourite button of the recipe detail: takes the recipe out of the favourites when it is in,
 * otherwise adds it with its name and picture, and stores the favourites under "collection_bean".
 */
public class RecipeFavoriteClickListener implements View.OnClickListener {

	private RecipeDetailActivity activity;

	public RecipeFavoriteClickListener(RecipeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The add branch fills this same object, and the remove branch removes it, so both
		// branches work on one instance.
		CollectionRecipe collectionRecipe = RecipeDetailActivity.getCollectionRecipe(activity);
		if (RecipeDetailActivity.isFavorite(activity)) {
			activity.collectionBean.collectionRecipes.remove(collectionRecipe);
			RecipeDetailActivity.setFavorite(activity, false);
			RecipeDetailActivity.getFavoriteButton(activity).setImageResource(R.drawable.ic_like_normal);
		} else {
			// This reads the stored detail reply, so the reply must have arrived before the first
			// add; until then getDetailResp has nothing to give.
			RecipeDetail detail = RecipeDetailActivity.getDetailResp(activity).detail;
			collectionRecipe.id = RecipeDetailActivity.getRecipeId(activity);
			collectionRecipe.title = detail.name;
			collectionRecipe.image_url = detail.pic;
			activity.collectionBean.collectionRecipes.add(collectionRecipe);
			RecipeDetailActivity.setFavorite(activity, true);
			RecipeDetailActivity.getFavoriteButton(activity).setImageResource(R.drawable.ic_like_normal_pressed);
		}
		// This runs after both branches, so the cache always holds the list as it stands after the
		// toggle.
		activity.mCache.put("collection_bean", activity.collectionBean);
	}
}
