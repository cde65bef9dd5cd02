/*
 * Opens the favourites page from my center by passing the fragment, the content_layout container,
 * a new MyCollectionFragment and the tag "mycollection" to FragmentSlideIn.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;
import com.dornemex.chenzao.fragment.MyCenterFragment;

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
		// A new fragment is made on every tap, and the tag is the name it can be found by later.
		FragmentSlideIn.show(fragment, R.id.content_layout, new MyCollectionFragment(), "mycollection");
	}
}
