/*
 * Pops the fragment manager's back stack to return to the previous screen.
 */
package unnamed;

import android.view.View;

import com.dornemex.chenzao.fragment.AddressListFragment;

/**
 * The top-left image of the profile's address list (back_image) leaves the list, as the back
 * image of every other fragment does.
 */
public class AddressFragmentBackClickListener implements View.OnClickListener {

	private AddressListFragment fragment;

	public AddressFragmentBackClickListener(AddressListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.frgm.popBackStack();
	}
}
