/*
 * Reads tile 1's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 1.
 */
public class SpecialItem1ClickListener extends SpecialItemClickListener {

	public SpecialItem1ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage1(activity),
				MerchantSpecialActivity.getLabel1(activity));
	}
}
