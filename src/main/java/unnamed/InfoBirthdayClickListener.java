package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BirthdayFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Birthday row of the personal data: opens BirthdayFragment to change it.
 */
public class InfoBirthdayClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoBirthdayClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.contentFrame, new BirthdayFragment(), "BirthdayFragment");
		ft.addToBackStack("BirthdayFragment");
		ft.commit();
	}
}
