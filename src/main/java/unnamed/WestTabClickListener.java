/*
 * Selects pager position 1; positions are zero-based, so this is the pager's second page.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RecipeActivity;

/**
 * Tab title of the Western recipes: shows page 1.
 */
public class WestTabClickListener implements View.OnClickListener {

	private RecipeActivity activity;

	public WestTabClickListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecipeActivity.getViewPager(activity).setCurrentItem(1);
	}
}
