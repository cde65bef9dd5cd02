/*
 * The base listener gets the tag "alarm" and position 3; this class only supplies a fresh
 * AlarmFragment from newPage.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * Third ("cheerlf") tab: shows the wake-up alarm page over home, popping any other tab first.
 */
public class ThirdTabClickListener extends BottomTabClickListener {

	public ThirdTabClickListener(MainActivity activity) {
		super(activity, "alarm", 3);
	}

	@Override
	protected Fragment newPage() {
		return new AlarmFragment();
	}
}
