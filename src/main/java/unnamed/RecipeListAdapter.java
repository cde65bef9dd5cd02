/*
 * The base adapter for the recipe tab grids; subclasses supply only loadMore. Each
 * recipe_list_item row holds both a content part and a loading part. getView shows one of them,
 * chosen by whether the item's id is null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Cells of a recipe list tab: picture and name. A row with a null id is the add-more row;
 * drawing it requests the next page (loadMore).
 */
public abstract class RecipeListAdapter extends ArrayAdapter<RecipeItem> {

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	protected RecipeListAdapter(Context context, List<RecipeItem> items, ImageLoader imageLoader,
			DisplayImageOptions displayOptions) {
		super(context, R.layout.recipe_list_item, items);
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	/**
	 * Called from getView each time the placeholder row is drawn, which can happen more than once
	 * for the same placeholder.
	 */
	protected abstract void loadMore();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.recipe_list_item, parent, false);
		}
		RecipeItem item = getItem(position);
		View contentView = convertView.findViewById(R.id.recipe_item_content);
		View loadingView = convertView.findViewById(R.id.recipe_item_loading);
		// Both parts live in one layout and only their visibility changes, so a recycled row can
		// switch between placeholder and recipe.
		if (item.id == null) {
			loadMore();
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			// Visibility is set in both directions because a recycled view may last have shown the
			// placeholder.
			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			ImageView picView = (ImageView) convertView.findViewById(R.id.recipe_item_pic);
			TextView nameView = (TextView) convertView.findViewById(R.id.recipe_item_name);
			imageLoader.displayImage(item.pic, picView, displayOptions);
			nameView.setText(item.name);
		}
		return convertView;
	}
}
