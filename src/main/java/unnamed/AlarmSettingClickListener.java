package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;
import com.dornemex.chenzao.fragment.AlarmSettingFragment;
import com.dornemex.util.AnimationUtil;

/**
 * The alarm icon of the alarm page: opens the alarm settings over it; back returns to it.
 */
public class AlarmSettingClickListener implements View.OnClickListener {

	private AlarmFragment fragment;

	public AlarmSettingClickListener(AlarmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction transaction = fragment.frgm.beginTransaction();
		transaction.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(transaction);
		transaction.add(R.id.content_layout, new AlarmSettingFragment(), "alarmsetting");
		transaction.addToBackStack("alarmsetting");
		transaction.commit();
	}
}
