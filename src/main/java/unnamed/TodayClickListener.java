/*
 * Each click builds a new HealthPlanFragment and shows it through FragmentSlideIn in
 * content_layout, under the tag "healthplan".
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.HealthPlanFragment;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The date block: opens the day's health plan (meal and bed reminders) over home; back returns
 * to home.
 */
public class TodayClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public TodayClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A fresh instance on every tap, so no page state carries over between openings.
		FragmentSlideIn.show(fragment, R.id.content_layout, new HealthPlanFragment(), "healthplan");
	}
}
