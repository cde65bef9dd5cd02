/*
 * Back button of the merchant map screen; all of its behaviour comes from BackClickListener.
 */
package unnamed;

import com.dornemex.chenzao.MapMerchantActivity;

public class MapBackClickListener extends BackClickListener {

	public MapBackClickListener(MapMerchantActivity activity) {
		super(activity);
	}
}
