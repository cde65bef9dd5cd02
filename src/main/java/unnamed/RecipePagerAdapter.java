/*
 * A PagerAdapter whose pages are plain Views. instantiateItem adds the page view to the container
 * and returns the view itself as the key, which isViewFromObject compares by identity. pageAt
 * builds the page views lazily and stores them in activity fields through setters. destroyItem
 * only detaches them, so a page that comes back is the same view.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.chenzao.RecipeActivity;
import com.dornemex.chenzao.view.ChinaRecipeView;
import com.dornemex.chenzao.view.InvetionRecipeView;
import com.dornemex.chenzao.view.SpecialRecipeView;
import com.dornemex.chenzao.view.WestRecipeView;

/**
 * The four recipe pages. Each page's view is made the first time the pager asks for it and kept
 * in the activity, so a page shown again keeps its list and its paging.
 */
public class RecipePagerAdapter extends PagerAdapter {

	private RecipeActivity activity;

	public RecipePagerAdapter(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count comes from the activity; in pageAt every position from 3 up maps to the
		// invention page.
		return RecipeActivity.getTabCount(activity);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pageAt(position);
		// A cached view is added again each time the pager brings its page back.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This only detaches the view; the view stays cached in the activity, and pageAt returns
		// it again.
		container.removeView((View) object);
	}

	/**
	 * Each case checks the stored page and, only when it is null, builds the view object and
	 * stores both the object and the page it returns.
	 */
	private View pageAt(int position) {
		switch (position) {
		case 0:
			if (RecipeActivity.getChinaPage(activity) == null) {
				ChinaRecipeView chinaView = new ChinaRecipeView(activity);
				RecipeActivity.setChinaView(activity, chinaView);
				RecipeActivity.setChinaPage(activity, chinaView.getview());
			}
			return RecipeActivity.getChinaPage(activity);
		case 1:
			if (RecipeActivity.getWestPage(activity) == null) {
				WestRecipeView westView = new WestRecipeView(activity);
				RecipeActivity.setWestView(activity, westView);
				RecipeActivity.setWestPage(activity, westView.getview());
			}
			return RecipeActivity.getWestPage(activity);
		case 2:
			if (RecipeActivity.getSpecialPage(activity) == null) {
				SpecialRecipeView specialView = new SpecialRecipeView(activity);
				RecipeActivity.setSpecialView(activity, specialView);
				RecipeActivity.setSpecialPage(activity, specialView.getview());
			}
			return RecipeActivity.getSpecialPage(activity);
		// Any position other than 0, 1 or 2 lands here.
		default:
			if (RecipeActivity.getInventionPage(activity) == null) {
				InvetionRecipeView inventionView = new InvetionRecipeView(activity);
				RecipeActivity.setInventionView(activity, inventionView);
				RecipeActivity.setInventionPage(activity, inventionView.getview());
			}
			return RecipeActivity.getInventionPage(activity);
		}
	}
}
