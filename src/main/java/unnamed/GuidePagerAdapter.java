/*
 * PagerAdapter that serves page views SplashActivity has already built, instead of creating them.
 * It adds a page to the container when shown and removes it when destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.chenzao.SplashActivity;

import java.util.List;

/**
 * The guide's pages, in the order SplashActivity added them.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private SplashActivity activity;

	public GuidePagerAdapter(SplashActivity activity) {
		this.activity = activity;
	}

	/**
	 * The list is read through on each call, not copied, so the count and positions follow the
	 * activity's list.
	 */
	private List pages() {
		return SplashActivity.getPages(activity);
	}

	@Override
	public int getCount() {
		return pages().size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) pages().get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) pages().get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key object returned by instantiateItem, so matching is by
		// identity.
		return view == object;
	}
}
