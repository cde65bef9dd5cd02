/*
 * Adds no behavior of its own; all click handling comes from ChufangClickListener.
 */
package unnamed;

import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The menu block around the selected recipe's picture: opens the recipes, as the kitchen tile does.
 */
public class TopMenuClickListener extends ChufangClickListener {

	public TopMenuClickListener(HomeFragment fragment) {
		super(fragment);
	}
}
