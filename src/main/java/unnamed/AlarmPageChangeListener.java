/*
 * Keeps the fragment's page index and dot in step with the pager; the scroll callbacks are left
 * empty.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Keeps the current joke page and its dot in step with the pager.
 */
public class AlarmPageChangeListener implements ViewPager.OnPageChangeListener {

	private AlarmFragment fragment;

	public AlarmPageChangeListener(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Manual swipes update the index too, so AlarmTimerHandler's next turn counts on from the
		// page the user reached.
		AlarmFragment.setCurrentPage(fragment, position);
		AlarmFragment.selectDot(fragment, position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
