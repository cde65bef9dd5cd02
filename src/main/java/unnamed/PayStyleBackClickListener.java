package unnamed;

import android.view.View;

import com.dornemex.chenzao.PayStyleActivity;

public class PayStyleBackClickListener implements View.OnClickListener {

	private PayStyleActivity activity;

	public PayStyleBackClickListener(PayStyleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
