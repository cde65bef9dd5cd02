/*
 * Reads tile 3's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 3.
 */
public class SpecialItem3ClickListener extends SpecialItemClickListener {

	public SpecialItem3ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage3(activity),
				MerchantSpecialActivity.getLabel3(activity));
	}
}
