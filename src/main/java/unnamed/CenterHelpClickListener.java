/*
 * Tap handler that passes my center, the content_layout container, a new AddressListFragment and
 * the tag "addresslistfragment" to FragmentSlideIn.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AddressListFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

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
		// Each tap builds a fresh fragment, so no fragment state carries over from an earlier
		// visit through this listener.
		FragmentSlideIn.show(fragment, R.id.content_layout, new AddressListFragment(), "addresslistfragment");
	}
}
