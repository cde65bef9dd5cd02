/*
 * Treats the five tag views as a radio group: each click repaints all five and records its own
 * number as the comment type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.R;

/**
 * Picks tag n (1 to 5) as the comment's score "n" and marks it as the chosen tag.
 */
public class TagClickListener implements View.OnClickListener {

	private AddCommentActivity activity;
	/**
	 * Tag number, 1 to 5; outside that range every tag is painted as unselected but the number is
	 * still stored.
	 */
	private int tag;

	public TagClickListener(AddCommentActivity activity, int tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		TextView[] tags = new TextView[] {
				AddCommentActivity.getTagOne(activity),
				AddCommentActivity.getTagTwo(activity),
				AddCommentActivity.getTagThree(activity),
				AddCommentActivity.getTagFour(activity),
				AddCommentActivity.getTagFive(activity) };
		for (int i = 0; i < tags.length; i++) {
			tags[i].setBackgroundColor(activity.getResources().getColor(
					i + 1 == tag ? R.color.comment_tag_selected : R.color.comment_tag_normal));
		}
		AddCommentActivity.setCommentType(activity, tag + "");
	}
}
