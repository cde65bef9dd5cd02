/*
 * Declares no abstract methods, so a subclass needs only to pass a context; a tap starts
 * RecipeDetailActivity from that context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dornemex.bean.RecipeItem;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.huewu.pla.lib.internal.PLA_AdapterView;

/**
 * A tapped recipe of a recipe list tab opens its detail.
 */
public abstract class RecipeListItemClickListener implements PLA_AdapterView.OnItemClickListener {

	private Context context;

	protected RecipeListItemClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		// The adapter must hold RecipeItem entries. A tap on the placeholder row, whose id is
		// null, would put a null "recipe_id" extra.
		RecipeItem item = (RecipeItem) parent.getAdapter().getItem(position);
		Intent intent = new Intent(context, RecipeDetailActivity.class);
		intent.putExtra("recipe_id", item.id);
		// The context given at construction starts the activity, not the parent view's context.
		context.startActivity(intent);
	}
}
