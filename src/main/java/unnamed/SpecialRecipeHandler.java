/*
 * Expects msg.obj to be a RecipeResp, and reads the view's current page to decide whether to cache
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.RecipeResp;
import com.dornemex.chenzao.view.SpecialRecipeView;

/**
 * Reply to a page of the speciality recipes. The first page is also cached under "reciperesp_special", which
 * the list shows from then on instead of asking again.
 */
public class SpecialRecipeHandler extends Handler {

	private SpecialRecipeView recipeView;

	public SpecialRecipeHandler(SpecialRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void handleMessage(Message msg) {
		RecipeResp resp = (RecipeResp) msg.obj;
		// The cache write happens before applyResponse, so it uses the page number as it was when
		// the reply arrived. Later pages go to applyResponse only.
		if (SpecialRecipeView.getPage(recipeView) == 1) {
			SpecialRecipeView.getCache(recipeView).put("reciperesp_special", resp);
		}
		SpecialRecipeView.applyResponse(recipeView, resp);
	}
}
