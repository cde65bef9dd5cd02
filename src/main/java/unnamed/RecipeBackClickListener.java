package unnamed;

import android.app.Activity;
import android.view.View;

import com.dornemex.chenzao.RecipeActivity;
import com.dornemex.chenzao.RecipeDetailActivity;

/**
 * Back button of the recipe list and of the recipe detail: closes the screen.
 */
public class RecipeBackClickListener implements View.OnClickListener {

	private Activity activity;

	public RecipeBackClickListener(RecipeActivity activity) {
		this.activity = activity;
	}

	public RecipeBackClickListener(RecipeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
