/*
 * Back button of the breakfast detail; it finishes with the default transition, since no
 * animations are passed.
 */
package unnamed;

import com.dornemex.chenzao.BreakfastDetailActivity;

/**
 * Closes the breakfast detail.
 */
public class BreakfastBackClickListener extends BackClickListener {

	public BreakfastBackClickListener(BreakfastDetailActivity activity) {
		super(activity);
	}
}
