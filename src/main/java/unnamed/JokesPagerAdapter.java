package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dornemex.chenzao.AlarmActivity;

/**
 * The joke pages of the morning page, one per joke.
 */
public class JokesPagerAdapter extends PagerAdapter {

	private AlarmActivity activity;

	public JokesPagerAdapter(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return AlarmActivity.getDots(activity).size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) AlarmActivity.getDots(activity).get(position);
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
