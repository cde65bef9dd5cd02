/*
 * On each page selection it animates the tab cursor from the old tab's offset to the new one's.
 * Then it recolours the titles and records the new index.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dornemex.chenzao.RecipeActivity;

/**
 * Moves the cursor from the previous tab to the selected one and colours the tab titles.
 */
public class RecipePageChangeListener implements ViewPager.OnPageChangeListener {

	private RecipeActivity activity;

	public RecipePageChangeListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The old offset must be read before setCurrentIndex below, which overwrites the index it
		// comes from.
		int from = cursorOffset(RecipeActivity.getCurrentIndex(activity));
		RecipeActivity.startCursorAnimation(activity, from, cursorOffset(position));
		RecipeActivity.updateTabColors(activity, position);
		RecipeActivity.setCurrentIndex(activity, position);
	}

	/**
	 * The cursor's translation under tab index; the first tab is where the cursor was laid out.
	 */
	private int cursorOffset(int index) {
		// Tab 1 uses the cursor step itself, and tabs 2 and 3 use offsets kept in the activity.
		// For example, moving from tab 0 to tab 2 animates from 0 to getCursorOffset2.
		switch (index) {
		case 1:
			return RecipeActivity.getCursorStep(activity);
		case 2:
			return RecipeActivity.getCursorOffset2(activity);
		case 3:
			return RecipeActivity.getCursorOffset3(activity);
		default:
			return 0;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
