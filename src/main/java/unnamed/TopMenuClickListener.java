package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.RecipeActivity;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The menu block around the selected recipe's picture: opens the recipes.
 */
public class TopMenuClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public TopMenuClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, RecipeActivity.class);
		fragment.startActivity(intent);
	}
}
