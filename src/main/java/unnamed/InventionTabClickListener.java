/*
 * Tab title click that switches the recipe screen's pager to the inventive recipes page.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RecipeActivity;

/**
 * Tab title of the inventive recipes: shows page 3.
 */
public class InventionTabClickListener implements View.OnClickListener {

	private RecipeActivity activity;

	public InventionTabClickListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Pager pages count from zero, so item 3 is the fourth page.
		RecipeActivity.getViewPager(activity).setCurrentItem(3);
	}
}
