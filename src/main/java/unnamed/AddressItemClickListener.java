/*
 * An item listener with empty bodies: the constructor takes the fragment but keeps nothing, so a
 * tap changes no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dornemex.chenzao.fragment.AddressListFragment;

/**
 * A tap on an address in the profile's list does nothing; addresses are chosen at checkout.
 */
public class AddressItemClickListener implements AdapterView.OnItemClickListener {

	public AddressItemClickListener(AddressListFragment fragment) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
