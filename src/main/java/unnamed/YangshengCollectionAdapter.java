/*
 * Fills favourite-article rows from the CollectionYangsheng list the adapter was built with, one
 * layout per row and no placeholder case. Pictures are loaded through the owning
 * MyCollectionFragment's imageLoader with the display options that fragment supplies.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;

import java.util.List;

/**
 * Rows of the favourite articles: picture, title and description.
 */
public class YangshengCollectionAdapter extends ArrayAdapter<CollectionYangsheng> {

	/**
	 * Source of the image loader and its display options.
	 */
	private MyCollectionFragment fragment;

	public YangshengCollectionAdapter(MyCollectionFragment fragment, Context context,
			List<CollectionYangsheng> items) {
		super(context, R.layout.collection_yangsheng_item, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled one is passed in. Picture, title and description
		// are set on every call, so a reused row shows only the new item.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.collection_yangsheng_item, parent, false);
		}
		CollectionYangsheng item = getItem(position);
		// The row's own ImageView is handed to the loader with the favourite's image_url, so the
		// previous item's picture is replaced.
		fragment.imageLoader.displayImage(item.image_url,
				(ImageView) convertView.findViewById(R.id.collection_yangsheng_pic),
				MyCollectionFragment.getDisplayOptions(fragment));
		((TextView) convertView.findViewById(R.id.collection_yangsheng_title)).setText(item.title);
		((TextView) convertView.findViewById(R.id.collection_yangsheng_description)).setText(item.description);
		return convertView;
	}
}
