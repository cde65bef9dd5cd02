/*
 * Reuses BackClickListener unchanged for the payment choice screen.
 */
package unnamed;

import com.dornemex.chenzao.PayStyleActivity;

public class PayStyleBackClickListener extends BackClickListener {

	public PayStyleBackClickListener(PayStyleActivity activity) {
		super(activity);
	}
}
