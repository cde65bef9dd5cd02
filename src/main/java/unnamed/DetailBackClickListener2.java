package unnamed;

import com.dornemex.chenzao.OrderBreakfastDetailActivity;

public class DetailBackClickListener2 extends BackClickListener {

	public DetailBackClickListener2(OrderBreakfastDetailActivity activity) {
		super(activity);
	}
}
