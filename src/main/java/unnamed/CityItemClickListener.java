package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dornemex.chenzao.CityListActivity;

/**
 * A tapped city goes back to the caller as "cityName" with result code 20; headers are not
 * selectable.
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {

	private CityListActivity activity;

	public CityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String cityName = (String) parent.getAdapter().getItem(position);
		if (!cityName.contains("城市")) {
			Intent data = new Intent();
			data.putExtra("cityName", cityName);
			activity.setResult(20, data);
			activity.finish();
		}
	}
}
