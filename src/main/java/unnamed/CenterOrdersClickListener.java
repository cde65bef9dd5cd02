package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyOrderFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * My center's orders entry: shows the user's orders (MyOrderFragment) in place of my center.
 */
public class CenterOrdersClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterOrdersClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.content_layout, new MyOrderFragment(), "myorder");
		ft.addToBackStack("myorder");
		ft.commit();
	}
}
