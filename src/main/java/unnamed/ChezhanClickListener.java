package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;
import com.dornemex.chenzao.fragment.HomeFragment;
import com.dornemex.util.AnimationUtil;

/**
 * The station (车站) tile: opens the wake-up alarm page over home; back returns to home.
 */
public class ChezhanClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public ChezhanClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = fragment.frgm.beginTransaction();
		transaction.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
		transaction.add(R.id.content_layout, new AlarmFragment(), "alarm");
		transaction.addToBackStack("alarm");
		transaction.commit();
	}
}
