/*
 * Listener for the home fragment's focus banner; it keeps a reference to the fragment for as long
 * as the listener lives.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The focus banner. The focus reply carries only the image URL, no target, so a tap leads nowhere.
 */
public class BannerClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public BannerClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
