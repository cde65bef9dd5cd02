package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantDetailActivity;

public class DetailBackClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailBackClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
