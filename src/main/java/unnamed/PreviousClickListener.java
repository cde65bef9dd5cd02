/*
 * A NextClickListener given a step of -1; all moving and playing happens in that superclass.
 */
package unnamed;

import com.dornemex.chenzao.AlarmActivity;

/**
 * 前一首: moves to the previous song of the list (wrapping round) and plays it while the music is on.
 */
public class PreviousClickListener extends NextClickListener {

	public PreviousClickListener(AlarmActivity activity) {
		super(activity, -1);
	}
}
