package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.HealthPlanFragment;
import com.dornemex.chenzao.fragment.HomeFragment;
import com.dornemex.util.AnimationUtil;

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
		FragmentTransaction transaction = fragment.frgm.beginTransaction();
		transaction.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
		transaction.add(R.id.content_layout, new HealthPlanFragment(), "healthplan");
		transaction.addToBackStack("healthplan");
		transaction.commit();
	}
}
