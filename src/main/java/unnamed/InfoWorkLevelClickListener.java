package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.WorkLevelFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Work level row of the personal data: opens WorkLevelFragment to change it.
 */
public class InfoWorkLevelClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoWorkLevelClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.contentFrame, new WorkLevelFragment(), "WorkLevelFragment");
		ft.addToBackStack("WorkLevelFragment");
		ft.commit();
	}
}
