/*
 * Reuses BackClickListener unchanged for the payment preview screen.
 */
package unnamed;

import com.dornemex.chenzao.PayPreviewActivity;

public class PayPreviewBackClickListener extends BackClickListener {

	public PayPreviewBackClickListener(PayPreviewActivity activity) {
		super(activity);
	}
}
