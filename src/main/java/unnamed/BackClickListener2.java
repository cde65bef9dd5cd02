package unnamed;

import com.dornemex.chenzao.OrderBreakfastActivity;

public class BackClickListener2 extends BackClickListener {

	public BackClickListener2(OrderBreakfastActivity activity) {
		super(activity);
	}
}
