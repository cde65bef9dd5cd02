package unnamed;

import android.view.View;

import com.dornemex.chenzao.OrderBreakfastDetailActivity;

public class DetailBackClickListener2 implements View.OnClickListener {

	private OrderBreakfastDetailActivity activity;

	public DetailBackClickListener2(OrderBreakfastDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
