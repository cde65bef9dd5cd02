/*
 * One listener type serves two screens, and the constructor that was used fixes which screen it
 * acts for.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MoreFragment;
import com.dornemex.chenzao.fragment.more.AboutUsFragment;

/**
 * In More, the about row opens the about page; on the about page, the back image closes it.
 */
public class AboutUsClickListener implements View.OnClickListener {

	private MoreFragment moreFragment;
	private AboutUsFragment aboutUsFragment;

	public AboutUsClickListener(MoreFragment moreFragment) {
		this.moreFragment = moreFragment;
	}

	public AboutUsClickListener(AboutUsFragment aboutUsFragment) {
		this.aboutUsFragment = aboutUsFragment;
	}

	@Override
	public void onClick(View v) {
		// Only one of the two fields is ever set, so a non-null moreFragment means the listener
		// sits in More; otherwise it belongs to the about page.
		if (moreFragment != null) {
			MoreFragment.showAboutUsFragment(moreFragment);
		} else {
			AboutUsFragment.getFrgm(aboutUsFragment).popBackStack();
		}
	}
}
