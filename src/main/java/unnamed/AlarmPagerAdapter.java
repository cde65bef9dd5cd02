package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * The joke pages of the alarm page, one per joke.
 */
public class AlarmPagerAdapter extends PagerAdapter {

	private AlarmFragment fragment;

	public AlarmPagerAdapter(AlarmFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return AlarmFragment.getDots(fragment).size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) AlarmFragment.getDots(fragment).get(position);
		((ViewPager) container).addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
