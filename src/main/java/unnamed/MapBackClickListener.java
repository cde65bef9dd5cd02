package unnamed;

import android.view.View;

import com.dornemex.chenzao.MapMerchantActivity;

public class MapBackClickListener implements View.OnClickListener {

	private MapMerchantActivity activity;

	public MapBackClickListener(MapMerchantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
