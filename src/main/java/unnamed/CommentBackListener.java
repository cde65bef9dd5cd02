/*
 * Adds nothing to BackClickListener beyond handing it the comment list activity.
 */
package unnamed;

import com.dornemex.chenzao.CommentListActivity;

public class CommentBackListener extends BackClickListener {

	public CommentBackListener(CommentListActivity activity) {
		super(activity);
	}
}
