/*
 * Keeps its RecipeActivity and, on each tap, fetches the activity's view pager through a static
 * accessor and selects item 0.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RecipeActivity;

/**
 * Tab title of the Chinese recipes: shows page 0.
 */
public class ChinaTabClickListener implements View.OnClickListener {

	private RecipeActivity activity;

	public ChinaTabClickListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecipeActivity.getViewPager(activity).setCurrentItem(0);
	}
}
