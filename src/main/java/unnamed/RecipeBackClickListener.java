/*
 * Its two constructors let both recipe screens reuse BackClickListener's behaviour; the subclass
 * adds nothing more.
 */
package unnamed;

import com.dornemex.chenzao.RecipeActivity;
import com.dornemex.chenzao.RecipeDetailActivity;

/**
 * Back button of the recipe list and of the recipe detail: closes the screen.
 */
public class RecipeBackClickListener extends BackClickListener {

	public RecipeBackClickListener(RecipeActivity activity) {
		super(activity);
	}

	public RecipeBackClickListener(RecipeDetailActivity activity) {
		super(activity);
	}
}
