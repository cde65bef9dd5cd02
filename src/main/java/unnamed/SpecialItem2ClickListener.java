/*
 * Reads tile 2's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 2.
 */
public class SpecialItem2ClickListener extends SpecialItemClickListener {

	public SpecialItem2ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage2(activity),
				MerchantSpecialActivity.getLabel2(activity));
	}
}
