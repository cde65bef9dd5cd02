/*
 * Adds nothing to BackClickListener beyond handing it the merchant detail activity.
 */
package unnamed;

import com.dornemex.chenzao.MerchantDetailActivity;

public class DetailBackClickListener extends BackClickListener {

	public DetailBackClickListener(MerchantDetailActivity activity) {
		super(activity);
	}
}
