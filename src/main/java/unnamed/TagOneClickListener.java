/*
 * Only supplies the number 1; the repainting and storing happen in TagClickListener.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;

/**
 * Picks tag 1 as the comment's score "1" and marks it as the chosen tag.
 */
public class TagOneClickListener extends TagClickListener {

	public TagOneClickListener(AddCommentActivity activity) {
		super(activity, 1);
	}
}
