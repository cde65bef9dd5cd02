/*
 * Back button of the comment editor, leaving with the same push-right animations that
 * AddCommentHandler uses on success.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.R;

public class AddCommentBackClickListener extends BackClickListener {

	public AddCommentBackClickListener(AddCommentActivity activity) {
		super(activity, R.anim.push_right_in, R.anim.push_right_out);
	}
}
