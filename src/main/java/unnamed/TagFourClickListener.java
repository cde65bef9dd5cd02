package unnamed;

import android.view.View;

import com.dornemex.chenzao.AddCommentActivity;
import com.dornemex.chenzao.R;

/**
 * Picks tag 4 as the comment's score "4" and marks it as the chosen tag.
 */
public class TagFourClickListener implements View.OnClickListener {

	private AddCommentActivity activity;

	public TagFourClickListener(AddCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddCommentActivity.getTagOne(activity).setBackgroundColor(activity.getResources().getColor(R.color.comment_tag_normal));
		AddCommentActivity.getTagTwo(activity).setBackgroundColor(activity.getResources().getColor(R.color.comment_tag_normal));
		AddCommentActivity.getTagThree(activity).setBackgroundColor(activity.getResources().getColor(R.color.comment_tag_normal));
		AddCommentActivity.getTagFour(activity).setBackgroundColor(activity.getResources().getColor(R.color.comment_tag_selected));
		AddCommentActivity.getTagFive(activity).setBackgroundColor(activity.getResources().getColor(R.color.comment_tag_normal));
		AddCommentActivity.setCommentType(activity, "4");
	}
}
