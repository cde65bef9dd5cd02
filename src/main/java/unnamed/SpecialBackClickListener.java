/*
 * BackClickListener does the closing. The zoom_in and zoom_out animations passed here are the same
 * ones the confirm path uses.
 */
package unnamed;

import com.dornemex.chenzao.MerchantSpecialActivity;
import com.dornemex.chenzao.R;

/**
 * Leaves the feature picker without a result.
 */
public class SpecialBackClickListener extends BackClickListener {

	public SpecialBackClickListener(MerchantSpecialActivity activity) {
		super(activity, R.anim.zoom_in, R.anim.zoom_out);
	}
}
