/*
 * Back button of the address form; all behaviour comes from BackClickListener.
 */
package unnamed;

import com.dornemex.chenzao.EditAddressActivity;

public class EditAddressBackListener extends BackClickListener {

	public EditAddressBackListener(EditAddressActivity activity) {
		super(activity);
	}
}
