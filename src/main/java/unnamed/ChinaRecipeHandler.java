package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.bean.RecipeResp;
import com.dornemex.chenzao.view.ChinaRecipeView;

/**
 * Reply to a page of the Chinese recipes. The first page is also cached under "RecipeResp", which
 * the list shows from then on instead of asking again.
 */
public class ChinaRecipeHandler extends Handler {

	private ChinaRecipeView recipeView;

	public ChinaRecipeHandler(ChinaRecipeView recipeView) {
		this.recipeView = recipeView;
	}

	@Override
	public void handleMessage(Message msg) {
		RecipeResp resp = (RecipeResp) msg.obj;
		// Later pages are not cached, so the cache only ever holds the first page.
		if (ChinaRecipeView.getPage(recipeView) == 1) {
			ChinaRecipeView.getCache(recipeView).put("RecipeResp", resp);
		}
		ChinaRecipeView.applyResponse(recipeView, resp);
	}
}
