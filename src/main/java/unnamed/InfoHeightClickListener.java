package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.BodyHeightFragment;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.util.AnimationUtil;

/**
 * Height row of the personal data: opens BodyHeightFragment to change it.
 */
public class InfoHeightClickListener implements View.OnClickListener {

	private MyInfoFragment fragment;

	public InfoHeightClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.contentFrame, new BodyHeightFragment(), "BodyHeightFragment");
		ft.addToBackStack("BodyHeightFragment");
		ft.commit();
	}
}
