/*
 * Starts CommentListActivity, passing only the merchant id held by MerchantDetailActivity under
 * the key "MerchantId". Unlike the other detail listeners, it does not read the stored detail
 * reply.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.CommentListActivity;
import com.dornemex.chenzao.MerchantDetailActivity;

/**
 * Opens the merchant's comments.
 */
public class DetailReviewClickListener implements View.OnClickListener {

	private MerchantDetailActivity activity;

	public DetailReviewClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra("MerchantId", MerchantDetailActivity.getMerchantId(activity));
		activity.startActivity(intent);
	}
}
