package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornemex.chenzao.CityListActivity;
import com.dornemex.chenzao.R;

import java.util.List;

/**
 * City list rows. Names containing "城市" are section headers; the rest are cities.
 */
public class CityAdapter extends ArrayAdapter<String> {

	/**
	 * Built once from the activity and used for every inflation.
	 */
	private LayoutInflater inflater;

	public CityAdapter(CityListActivity activity, List<String> names) {
		super(activity, R.layout.city_list_item, names);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: "定位城市" contains the marker and is drawn as a header, while a city name without
		// it goes into the name text.
		String name = getItem(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.city_list_item, parent, false);
		}
		TextView headerText = (TextView) convertView.findViewById(R.id.city_header_text);
		TextView nameText = (TextView) convertView.findViewById(R.id.city_name_text);
		// Rows are reused across headers and cities, so both views are set every time.
		if (name.contains("城市")) {
			headerText.setText(name);
			headerText.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.GONE);
		} else {
			nameText.setText(name);
			nameText.setVisibility(View.VISIBLE);
			headerText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
