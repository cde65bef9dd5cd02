package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BodyWeightFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Weight row of the personal data: opens BodyWeightFragment to change it.
 */
public class InfoWeightClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoWeightClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.contentFrame, new BodyWeightFragment(), "BodyWeightFragment");
		ft.addToBackStack("BodyWeightFragment");
		ft.commit();
	}
}
