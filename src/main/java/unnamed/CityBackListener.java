package unnamed;

import com.dornemex.chenzao.CityListActivity;

/**
 * The back button: closes the city list without a choice.
 */
public class CityBackListener extends BackClickListener {

	public CityBackListener(CityListActivity activity) {
		super(activity);
	}
}
