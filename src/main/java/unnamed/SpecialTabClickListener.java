/*
 * ViewPager indexes are zero-based, so item 2 is the third page of the activity's pager.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.RecipeActivity;

/**
 * Tab title of the speciality recipes: shows page 2.
 */
public class SpecialTabClickListener implements View.OnClickListener {

	private RecipeActivity activity;

	public SpecialTabClickListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecipeActivity.getViewPager(activity).setCurrentItem(2);
	}
}
