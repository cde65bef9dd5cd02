package unnamed;

import android.view.View;

import com.dornemex.chenzao.MerchantSpecialActivity;
import com.dornemex.chenzao.R;

/**
 * Leaves the feature picker without a result.
 */
public class SpecialBackClickListener implements View.OnClickListener {

	private MerchantSpecialActivity activity;

	public SpecialBackClickListener(MerchantSpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
	}
}
