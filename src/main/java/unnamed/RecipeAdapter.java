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
import com.dornemex.chenzao.view.WestRecipeView;

import java.util.List;

/**
 * Cells of the Western recipe list: picture and name. A row with a null id is the add-more row;
 * drawing it requests the next page.
 */
public class RecipeAdapter extends ArrayAdapter<RecipeItem> {

	private WestRecipeView recipeView;

	public RecipeAdapter(WestRecipeView recipeView, Context context, List<RecipeItem> items) {
		super(context, R.layout.recipe_list_item, items);
		this.recipeView = recipeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(WestRecipeView.getContext(recipeView)).inflate(
					R.layout.recipe_list_item, parent, false);
		}
		RecipeItem item = getItem(position);
		View contentView = convertView.findViewById(R.id.recipe_item_content);
		View loadingView = convertView.findViewById(R.id.recipe_item_loading);
		if (item.id == null) {
			WestRecipeView.refreshPage(recipeView);
			contentView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			ImageView picView = (ImageView) convertView.findViewById(R.id.recipe_item_pic);
			TextView nameView = (TextView) convertView.findViewById(R.id.recipe_item_name);
			WestRecipeView.getImageLoader(recipeView).displayImage(item.pic, picView,
					WestRecipeView.getDisplayOptions(recipeView));
			nameView.setText(item.name);
		}
		return convertView;
	}
}
