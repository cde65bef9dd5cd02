/*
 * Only supplies the number 4; the repainting and storing happen in TagClickListener.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;

/**
 * Picks tag 4 as the comment's score "4" and marks it as the chosen tag.
 */
public class TagFourClickListener extends TagClickListener {

	public TagFourClickListener(AddCommentActivity activity) {
		super(activity, 4);
	}
}
