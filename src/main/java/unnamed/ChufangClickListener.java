/*
 * Starts RecipeActivity on each tap, building the intent from the home fragment's activity field
 * and launching it through the fragment itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.dornemex.chenzao.RecipeActivity;
import com.dornemex.chenzao.fragment.HomeFragment;

/**
 * The kitchen (厨房) tile: opens the recipes.
 */
public class ChufangClickListener implements View.OnClickListener {

	private HomeFragment fragment;

	public ChufangClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, RecipeActivity.class);
		fragment.startActivity(intent);
	}
}
