/*
 * An ArrayAdapter over the favourite recipes that draws each cell from collection_recipe_item.
 * Pictures go through the fragment's image loader with the fragment's display options.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.CollectionRecipe;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.fragment.MyCollectionFragment;

import java.util.List;

/**
 * Cells of the favourite recipes: picture and name.
 */
public class RecipeCollectionAdapter extends ArrayAdapter<CollectionRecipe> {

	/**
	 * Kept only to reach the fragment's image loader and display options while rows are drawn.
	 */
	private MyCollectionFragment fragment;

	public RecipeCollectionAdapter(MyCollectionFragment fragment, Context context,
			List<CollectionRecipe> items) {
		super(context, R.layout.collection_recipe_item, items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell skips inflation. Both the picture and the title are set again below, so
		// nothing from the previous recipe stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.collection_recipe_item, parent, false);
		}
		CollectionRecipe item = getItem(position);
		// The loader fills the ImageView asynchronously once the picture at image_url is
		// available.
		fragment.imageLoader.displayImage(item.image_url,
				(ImageView) convertView.findViewById(R.id.collection_recipe_pic),
				MyCollectionFragment.getDisplayOptions(fragment));
		((TextView) convertView.findViewById(R.id.collection_recipe_title)).setText(item.title);
		return convertView;
	}
}
