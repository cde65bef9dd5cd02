/*
 * Only supplies the number 2; the repainting and storing happen in TagClickListener.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;

/**
 * Picks tag 2 as the comment's score "2" and marks it as the chosen tag.
 */
public class TagTwoClickListener extends TagClickListener {

	public TagTwoClickListener(AddCommentActivity activity) {
		super(activity, 2);
	}
}
