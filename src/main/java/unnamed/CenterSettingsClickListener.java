package unnamed;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MoreFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;
import com.dornemex.util.AnimationUtil;

/**
 * My center's settings entry: shows MoreFragment in place of my center, tagged "more" (the tag
 * MoreFragment finds itself by).
 */
public class CenterSettingsClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterSettingsClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentTransaction ft = fragment.frgm.beginTransaction();
		ft.hide(fragment);
		AnimationUtil.startFragmentsAnimationWithRightInLeftOut(ft);
		ft.add(R.id.content_layout, new MoreFragment(), "more");
		ft.addToBackStack("more");
		ft.commit();
	}
}
