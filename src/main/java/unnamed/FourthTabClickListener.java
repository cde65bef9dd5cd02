/*
 * Supplies BottomTabClickListener with the tag "mycenter", the bottom state 4 and a new
 * MyCenterFragment each time newPage is called.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.dornemex.chenzao.MainActivity;
import com.dornemex.chenzao.fragment.MyCenterFragment;

/**
 * My center tab: shows my center over home, popping any other tab first.
 */
public class FourthTabClickListener extends BottomTabClickListener {

	public FourthTabClickListener(MainActivity activity) {
		super(activity, "mycenter", 4);
	}

	@Override
	protected Fragment newPage() {
		return new MyCenterFragment();
	}
}
