/*
 * Handler for one page of inventive recipes that caches page 1 in the view's cache and then passes
 * the reply to the view's applyResponse for display.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.RecipeResp;
import com.dornemex.chenzao.view.InvetionRecipeView;

/**
 * Reply to a page of the inventive recipes. The first page is also cached under "reciperesp_invetion", which
 * the list shows from then on instead of asking again.
 */
public class InvetionRecipeHandler extends Handler {

	private InvetionRecipeView recipeView;

	public InvetionRecipeHandler(InvetionRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a RecipeResp; any other type throws ClassCastException here.
		RecipeResp resp = (RecipeResp) msg.obj;
		// Only page 1 is cached, so later pages are shown but never replace the cached first page.
		if (InvetionRecipeView.getPage(recipeView) == 1) {
			InvetionRecipeView.getCache(recipeView).put("reciperesp_invetion", resp);
		}
		InvetionRecipeView.applyResponse(recipeView, resp);
	}
}
