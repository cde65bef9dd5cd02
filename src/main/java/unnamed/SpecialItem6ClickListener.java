/*
 * Reads tile 6's checkmark and label from the activity at construction, so those views must
 * already be set.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;

/**
 * Feature tile 6.
 */
public class SpecialItem6ClickListener extends SpecialItemClickListener {

	public SpecialItem6ClickListener(MerchantSpecialActivity activity) {
		super(activity, MerchantSpecialActivity.getImage6(activity),
				MerchantSpecialActivity.getLabel6(activity));
	}
}
