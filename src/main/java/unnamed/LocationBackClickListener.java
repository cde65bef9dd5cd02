package unnamed;

import android.view.View;

import com.dornemex.chenzao.LocationSourceActivity;

public class LocationBackClickListener implements View.OnClickListener {

	private LocationSourceActivity activity;

	public LocationBackClickListener(LocationSourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
