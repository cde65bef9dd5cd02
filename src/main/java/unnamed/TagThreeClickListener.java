/*
 * Only supplies the number 3; all repainting and storing happen in TagClickListener.
 */
package unnamed;

import com.dornemex.chenzao.AddCommentActivity;

/**
 * Picks tag 3 as the comment's score "3" and marks it as the chosen tag.
 */
public class TagThreeClickListener extends TagClickListener {

	public TagThreeClickListener(AddCommentActivity activity) {
		super(activity, 3);
	}
}
