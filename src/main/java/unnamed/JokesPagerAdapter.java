/*
 * Pager adapter whose pages are ready-made views, held in a list it shares with the alarm screen;
 * each stored view serves as its own page key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.chenzao.AlarmActivity;

import java.util.List;

/**
 * The joke pages of the morning page, one per joke.
 */
public class JokesPagerAdapter extends PagerAdapter {

	private List pages;

	public JokesPagerAdapter(AlarmActivity activity) {
		this(AlarmActivity.getPages(activity));
	}

	protected JokesPagerAdapter(List pages) {
		// The list is kept by reference, so refilling it on the activity changes what this adapter
		// serves.
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detached from the pager; the view stays in the list and can be added again later.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the view itself as the key.
		return view == object;
	}
}
