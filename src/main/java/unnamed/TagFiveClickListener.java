/*
 * Only supplies the number 5; the repainting and storing happen in TagClickListener.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;

/**
 * Picks tag 5 as the comment's score "5" and marks it as the chosen tag.
 */
public class TagFiveClickListener extends TagClickListener {

	public TagFiveClickListener(AddCommentActivity activity) {
		super(activity, 5);
	}
}
