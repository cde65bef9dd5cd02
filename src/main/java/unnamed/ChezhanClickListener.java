package unnamed;

import android.view.View;

import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.AlarmFragment;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The station (车站) tile: opens the wake-up alarm page over home; back returns to home.
 */
public class ChezhanClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public ChezhanClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FragmentSlideIn.show(fragment, R.id.content_layout, new AlarmFragment(), "alarm");
	}
}
