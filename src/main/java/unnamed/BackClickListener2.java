package unnamed;

import android.view.View;

import com.dornemex.chenzao.OrderBreakfastActivity;

public class BackClickListener2 implements View.OnClickListener {

	private OrderBreakfastActivity activity;

	public BackClickListener2(OrderBreakfastActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
