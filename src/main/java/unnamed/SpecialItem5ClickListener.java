/*
 * Reads tile 5's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 5.
 */
public class SpecialItem5ClickListener extends SpecialItemClickListener {

	public SpecialItem5ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage5(activity),
				MerchantSpecialActivity.getLabel5(activity));
	}
}
