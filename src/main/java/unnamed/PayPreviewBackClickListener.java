package unnamed;

import android.view.View;

import com.dornemex.chenzao.PayPreviewActivity;

public class PayPreviewBackClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public PayPreviewBackClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
