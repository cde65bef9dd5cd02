/*
 * Back button of the location screen; all of its behaviour comes from BackClickListener.
 */
package unnamed;

import com.dornemex.chenzao.LocationSourceActivity;

public class LocationBackClickListener extends BackClickListener {

	public LocationBackClickListener(LocationSourceActivity activity) {
		super(activity);
	}
}
