/*
 * Click handler for the orders entry of my center. Each tap builds a fresh MyOrderFragment and
 * hands it to FragmentSlideIn.show with the content_layout container and the tag "myorder".
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyOrderFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

/**
 * My center's orders entry: shows the user's orders (MyOrderFragment) in place of my center.
 */
public class CenterOrdersClickListener implements View.OnClickListener {

	/**
	 * Fragment the new page is shown from; it is passed to FragmentSlideIn on every click.
	 */
	private MyCenterFragment fragment;

	public CenterOrdersClickListener(MyCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentSlideIn.show(fragment, R.id.content_layout, new MyOrderFragment(), "myorder");
	}
}
