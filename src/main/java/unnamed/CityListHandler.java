package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dornemex.chenzao.CityListActivity;

import java.util.List;

/**
 * Reply to /Api/city (a list of names): the list shows a "定位城市" header with the located city,
 * then an "其他城市" header with the server's cities.
 */
public class CityListHandler extends Handler {

	private CityListActivity activity;

	public CityListHandler(CityListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		List<String> cities = (List<String>) msg.obj;
		List<String> names = CityListActivity.getCityNames(activity);
		// Both header strings contain "城市", which makes CityAdapter draw them as headers and
		// CityItemClickListener ignore taps on them.
		names.add("定位城市");
		names.add(CityListActivity.getMyApplication(activity).cityName);
		names.add("其他城市");
		names.addAll(cities);
		CityListActivity.setCityAdapter(activity, new CityAdapter(activity, names));
		CityListActivity.getCityListView(activity).setAdapter(CityListActivity.getCityAdapter(activity));
	}
}
