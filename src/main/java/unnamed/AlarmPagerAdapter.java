/*
 * Hands its base class the fragment's own pages list, the same list AlarmPageHandler fills.
 */
package unnamed;

import com.dornemex.chenzao.fragment.AlarmFragment;

/**
 * The joke pages of the alarm page, one per joke.
 */
public class AlarmPagerAdapter extends JokesPagerAdapter {

	public AlarmPagerAdapter(AlarmFragment fragment) {
		super(AlarmFragment.getPages(fragment));
	}
}
