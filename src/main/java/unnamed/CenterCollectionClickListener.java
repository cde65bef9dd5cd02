package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * My center's favourites entry: shows MyCollectionFragment in place of my center.
 */
public class CenterCollectionClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterCollectionClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.content_layout, new MyCollectionFragment(), "mycollection");
		ft.addToBackStack("mycollection");
		ft.commit();
	}
}
