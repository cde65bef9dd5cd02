/*
 * Back button of the checkout address list, using BackClickListener's one-argument constructor
 * with no animations passed.
 */
package unnamed;

import com.dornemex.chenzao.AddressListActivity;

public class AddressListBackClickListener extends BackClickListener {

	public AddressListBackClickListener(AddressListActivity activity) {
		super(activity);
	}
}
