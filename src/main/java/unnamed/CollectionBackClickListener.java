package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.MyCollectionFragment;

/**
 * Back button of the favourites: returns to the screen they were opened from.
 */
public class CollectionBackClickListener implements View.OnClickListener {

	private MyCollectionFragment fragment;

	public CollectionBackClickListener(MyCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
