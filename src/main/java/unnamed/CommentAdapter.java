package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.CommentItem;
import com.dornemex.bean.RegisterResp;
import com.dornemex.chenzao.CommentListActivity;
import com.dornemex.chenzao.R;
import com.dornemex.util.ChenzaoApi;
import com.velvolix.chenzao.controller.CommonController;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

/**
 * Rows of the comment list. A row whose id is null is the trailing loading row: drawing it asks
 * for the next page.
 */
public class CommentAdapter extends BaseAdapter {

	private Context context;

	private CommentListActivity activity;

	private List<CommentItem> items;

	public CommentAdapter(Context context, CommentListActivity activity, List<CommentItem> items) {
		this.context = context;
		this.activity = activity;
		this.items = items;
	}

	/**
	 * Only the list changes; the caller must call notifyDataSetChanged for the list view to
	 * follow.
	 */
	public void remove(CommentItem item) {
		items.remove(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable once items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CommentItem bean = items.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.merchant_comment_item, null);
		}
		// Drawing the null-id row calls reloadComments every time, so scrolling to the end of the
		// list is what fetches the next page.
		if (bean.id == null) {
			CommentListActivity.reloadComments(activity);
			convertView.findViewById(R.id.comment_item_content).setVisibility(View.GONE);
			convertView.findViewById(R.id.comment_item_loading).setVisibility(View.VISIBLE);
			return convertView;
		}
		// Both parts are reset because the recycled view may have been the loading row.
		convertView.findViewById(R.id.comment_item_content).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.comment_item_loading).setVisibility(View.GONE);

		((TextView) convertView.findViewById(R.id.comment_user_text)).setText(bean.user.nickname);
		((TextView) convertView.findViewById(R.id.comment_content_text)).setText(bean.content);
		// createtime is in Unix seconds; the time shows as a relative phrase, then the building.
		if (!TextUtils.isEmpty(bean.createtime)) {
			// Example: a createtime of "1400000000" seconds, times 1000, gives 1400000000000
			// milliseconds for Date.
			Date date = new Date(Long.parseLong(bean.createtime) * 1000);
			((TextView) convertView.findViewById(R.id.comment_time_text)).setText(
					CommentListActivity.getPrettyTime(activity).format(date) + bean.user.building);
		}
		ImageLoader.getInstance().displayImage(bean.user.avatar,
				(ImageView) convertView.findViewById(R.id.comment_avatar_image),
				CommentListActivity.getImageOptions(activity));

		// The score stars are drawn by MerchantAdapter's shared helper so comment rows match
		// merchant rows.
		MerchantAdapter.showScore(convertView, bean.score);

		final TextView likeText = (TextView) convertView.findViewById(R.id.comment_like_text);
		likeText.setText(bean.good + "");
		// The icon follows isZan on the bean, so a row liked earlier stays coloured when it is
		// redrawn or recycled.
		likeText.setCompoundDrawablesWithIntrinsicBounds(bean.isZan ? R.drawable.zan : R.drawable.zan_grey, 0, 0, 0);
		// A comment is liked once: the count on the row goes up by one and the like is sent.
		likeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A liked bean ignores further taps; the state lives on the bean rather than the
				// view, so it survives row recycling.
				if (!bean.isZan) {
					bean.isZan = true;
					// Example: an empty good becomes "1", and a good of "7" becomes "8".
					if (TextUtils.isEmpty(bean.good)) {
						bean.good = "1";
					} else {
						bean.good = (Integer.parseInt(bean.good) + 1) + "";
					}
					likeText.setText(bean.good);
					likeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zan, 0, 0, 0);
					// The row is updated before the request goes out, so the shown count does not
					// wait on the reply.
					CommonController.getInstance().get(ChenzaoApi.ZANCOMMEND + bean.id, activity,
							CommentListActivity.getResultHandler(activity), RegisterResp.class);
				}
			}
		});
		return convertView;
	}
}
