/*
 * Builds the request URL at click time from the app's cityNumber. The reply goes to a new
 * WeatherHandler, which fills home's weather views.
 */
package unnamed;

import android.view.View;

import com.dornemex.bean.WeatherinfoResp;
import com.dornemex.chenzao.fragment.HomeFragment;
import com.velvolix.chenzao.controller.CommonController;

/**
 * The weather block: asks again for the weather of the app's city, which may have changed since
 * home loaded (the location fix sets it).
 */
public class WeatherClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public WeatherClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Requests are not merged; every tap sends another one.
		CommonController.getInstance().get(
				"http://www.app.example/Api/weather/city/" + HomeFragment.getApp(fragment).cityNumber,
				fragment.context, new WeatherHandler(fragment), WeatherinfoResp.class);
	}
}
