/*
 * Binds each health article to a recycled row and turns a placeholder row into a trigger for the
 * next page. One inflated layout serves both kinds of row: getView switches its content part and
 * its loading part on or off. Pictures go through the owning fragment's imageLoader with the
 * options that fragment supplies.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.YangshengItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.YangShengFragment;

import java.util.List;

/**
 * Rows of the health articles: picture, title, description and views. A row with a null id is
 * the add-more row; drawing it requests the next page.
 */
public class YangshengAdapter extends ArrayAdapter<YangshengItem> {

	/**
	 * Owning fragment. It supplies the image loader and its options, and it receives the reload
	 * request from the placeholder row.
	 */
	private YangShengFragment fragment;

	public YangshengAdapter(YangShengFragment fragment, Context context, List<YangshengItem> items) {
		super(context, R.layout.yangsheng_list_item, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. Both branches below set both visibilities, so a
		// reused row never keeps the other kind's state.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.yangsheng_list_item, parent, false);
		}
		YangshengItem item = getItem(position);
		View contentView = convertView.findViewById(R.id.yangsheng_item_content);
		View loadingView = convertView.findViewById(R.id.yangsheng_item_loading);
		// A null id marks the placeholder row. reloadPage is called every time that row is drawn,
		// so scrolling it back into view makes the request again.
		if (item.id == null) {
			YangShengFragment.reloadPage(fragment);
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			// The loader is given this row's own ImageView on every call, so a recycled row's old
			// picture is replaced. The views count gets the suffix 人看过, so 120 is shown as 120人看过.
			fragment.imageLoader.displayImage(item.pic,
					(ImageView) convertView.findViewById(R.id.yangsheng_item_pic),
					YangShengFragment.getImageOptions(fragment));
			((TextView) convertView.findViewById(R.id.yangsheng_item_title)).setText(item.title);
			((TextView) convertView.findViewById(R.id.yangsheng_item_description)).setText(item.description);
			((TextView) convertView.findViewById(R.id.yangsheng_item_views)).setText(item.views + "人看过");
		}
		return convertView;
	}
}
