package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.SexFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Sex row of the personal data: opens SexFragment to change it.
 */
public class InfoSexClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoSexClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.contentFrame, new SexFragment(), "SexFragment");
		ft.addToBackStack("SexFragment");
		ft.commit();
	}
}
