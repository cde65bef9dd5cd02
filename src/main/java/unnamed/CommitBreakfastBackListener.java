package unnamed;

import com.dornemex.chenzao.CommitBreakfastInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Closes the breakfast correction with the same transition as the back key.
 */
public class CommitBreakfastBackListener extends BackClickListener {

	public CommitBreakfastBackListener(CommitBreakfastInfoActivity activity) {
		super(activity, R.anim.push_up_in, R.anim.push_up_out);
	}
}
