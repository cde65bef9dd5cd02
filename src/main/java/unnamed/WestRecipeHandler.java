/*
 * The page number is read when the reply arrives, so it must still be the page that was asked for.
 * Only page 1 is written to the cache, and every reply is then applied to the view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.RecipeResp;
import com.dornemex.chenzao.view.WestRecipeView;

/**
 * Reply to a page of the Western recipes. The first page is also cached under "reciperesp_west", which
 * the list shows from then on instead of asking again.
 */
public class WestRecipeHandler extends Handler {

	private WestRecipeView recipeView;

	public WestRecipeHandler(WestRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void handleMessage(Message msg) {
		RecipeResp resp = (RecipeResp) msg.obj;
		if (WestRecipeView.getPage(recipeView) == 1) {
			WestRecipeView.getCache(recipeView).put("reciperesp_west", resp);
		}
		WestRecipeView.applyResponse(recipeView, resp);
	}
}
