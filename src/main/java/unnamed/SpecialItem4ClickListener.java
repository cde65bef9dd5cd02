/*
 * Reads tile 4's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 4.
 */
public class SpecialItem4ClickListener extends SpecialItemClickListener {

	public SpecialItem4ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage4(activity),
				MerchantSpecialActivity.getLabel4(activity));
	}
}
