/*
 * Click handler for the city label in the merchant list header, which opens CityListActivity for a
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.CityListActivity;
import com.dornemex.chenzao.MerchantActivity;

/**
 * The city in the list's header: opens the city list, whose result 20 (with "cityName") reloads
 * the list for that city.
 */
public class MerchantCityClickListener implements View.OnClickListener {

	private MerchantActivity activity;

	public MerchantCityClickListener(MerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Started with request code 1, which comes back with the result to the activity's
		// onActivityResult.
		activity.startActivityForResult(new Intent(activity, CityListActivity.class), 1);
	}
}
