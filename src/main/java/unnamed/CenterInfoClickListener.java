/*
 * Tap handler for the personal data entry; it passes my center and a new MyInfoFragment tagged
 * "MyInfoFragment" to FragmentSlideIn.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyInfoFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

/**
 * My center's personal data entry: shows MyInfoFragment in place of my center, in contentFrame
 * like the data steps it opens.
 */
public class CenterInfoClickListener implements View.OnClickListener {

	private MyCenterFragment fragment;

	public CenterInfoClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Unlike the other my center entries, this one uses contentFrame rather than
		// content_layout; changing the container would separate this page from the steps it opens
		// there.
		FragmentSlideIn.show(fragment, R.id.contentFrame, new MyInfoFragment(), "MyInfoFragment");
	}
}
