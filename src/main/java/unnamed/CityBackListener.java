package unnamed;

import android.view.View;

import com.dornemex.chenzao.CityListActivity;

/**
 * The back button: closes the city list without a choice.
 */
public class CityBackListener implements View.OnClickListener {

	private CityListActivity activity;

	public CityBackListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
