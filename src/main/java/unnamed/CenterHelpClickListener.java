package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AddressListFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * My center's addresses entry: shows the user's delivery addresses (AddressListFragment) in
 * place of my center.
 */
public class CenterHelpClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterHelpClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.content_layout, new AddressListFragment(), "addresslistfragment");
		ft.addToBackStack("addresslistfragment");
		ft.commit();
	}
}
