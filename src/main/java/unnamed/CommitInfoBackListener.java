package unnamed;

import com.dornemex.chenzao.CommitInfoActivity;
import com.dornemex.chenzao.R;

/**
 * Closes the merchant correction with the same transition as the back key.
 */
public class CommitInfoBackListener extends BackClickListener {

	public CommitInfoBackListener(CommitInfoActivity activity) {
		super(activity, R.anim.push_up_in, R.anim.push_up_out);
	}
}
