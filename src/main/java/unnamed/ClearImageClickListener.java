package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MoreFragment;

/**
 * Clear cache row: on a worker thread empties the image loader's disc and memory caches and the
 * cached recipe lists, then tells the fragment's mainHandler (message 0).
 */
public class ClearImageClickListener implements View.OnClickListener {

	private MoreFragment fragment;

	public ClearImageClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new Thread() {
			@Override
			public void run() {
				fragment.imageLoader.clearDiscCache();
				fragment.imageLoader.clearMemoryCache();
				// These four keys are the cached recipe lists; ChinaRecipeHandler stores the first
				// Chinese page as "RecipeResp", so removing it makes that list ask the server
				// again.
				fragment.mCache.remove("RecipeResp");
				fragment.mCache.remove("reciperesp_invetion");
				fragment.mCache.remove("reciperesp_special");
				fragment.mCache.remove("reciperesp_west");
				// Sent last, after every removal, so the handler only runs once all caches are
				// cleared.
				fragment.mainHandler.sendEmptyMessage(0);
			}
		}.start();
	}
}
