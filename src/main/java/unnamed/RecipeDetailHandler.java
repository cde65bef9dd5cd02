/*
 * A handler for the recipe detail reply carried in msg.obj. It stores the response in the activity
 * and then writes each RecipeDetail field into the views the activity exposes. It builds two
 * adapters, FoodAdapter for the ingredients and StepAdapter for the steps; StepAdapter shares the
 * activity's image options. Each list's height is set right after its adapter, through
 * Utility.setListViewHeightBasedOnChildren.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornemex.bean.FoodItem;
import com.dornemex.bean.RecipeDetail;
import com.dornemex.bean.RecipeDetailResp;
import com.dornemex.bean.StepItem;
import com.dornemex.chenzao.R;
import com.dornemex.chenzao.RecipeDetailActivity;
import com.dornemex.util.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Reply to /Recipe/detail: fills the picture, the texts, the nutrition line, the ingredients and
 * the steps. Both lists sit in the page's scroll view, so each is made as tall as its rows.
 */
public class RecipeDetailHandler extends Handler {

	private RecipeDetailActivity activity;

	public RecipeDetailHandler(RecipeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		RecipeDetailResp resp = (RecipeDetailResp) msg.obj;
		// The reply is stored first so that later taps on this screen can read it;
		// RecipeFavoriteClickListener takes the name and picture from it.
		RecipeDetailActivity.setDetailResp(activity, resp);
		RecipeDetail detail = resp.detail;
		// The main picture loads asynchronously with the activity's image options, the same
		// options the step pictures use.
		ImageLoader.getInstance().displayImage(detail.pic, RecipeDetailActivity.getRecipeImage(activity),
				RecipeDetailActivity.getImageOptions(activity));
		RecipeDetailActivity.getTitleView(activity).setText(detail.name);
		RecipeDetailActivity.getSummaryView(activity).setText(detail.description);
		RecipeDetailActivity.getTipsView(activity).setText(detail.recommend);
		RecipeDetailActivity.getAuthorView(activity).setText("作者：" + detail.author);
		RecipeDetailActivity.getRatingView(activity).setText("评价：" + detail.appraise);
		RecipeDetailActivity.getCategoryView(activity).setText(detail.category);
		// The numbers are joined as they come. For example, energy 120, pro 5, fa 3 and cb 20 give
		// 热量120千卡  蛋白质5克  脂肪3克  碳水化合物20克.
		RecipeDetailActivity.getTagView(activity).setText("热量" + detail.energy + "千卡  蛋白质"
				+ detail.pro + "克  脂肪" + detail.fa + "克  碳水化合物" + detail.cb + "克");
		// Both counts come from list sizes, so foods and steps must be non-null. For example, 6
		// foods and 4 steps show 食材（6种） and 做法（4步）.
		RecipeDetailActivity.getIngredientCountView(activity).setText("食材（" + resp.foods.size() + "种）");
		RecipeDetailActivity.getStepCountView(activity).setText("做法（" + resp.steps.size() + "步）");

		RecipeDetailActivity.getIngredientsList(activity).setAdapter(new FoodAdapter(activity, resp.foods));
		// This runs after setAdapter, so the sizing sees the rows of the new adapter rather than
		// those of an old adapter or of none.
		Utility.setListViewHeightBasedOnChildren(RecipeDetailActivity.getIngredientsList(activity));
		RecipeDetailActivity.getStepsList(activity).setAdapter(new StepAdapter(activity, resp.steps,
				RecipeDetailActivity.getImageOptions(activity)));
		// The same order holds for the steps list: adapter first, then height.
		Utility.setListViewHeightBasedOnChildren(RecipeDetailActivity.getStepsList(activity));
	}

	/**
	 * An ingredient: name, amount and energy.
	 */
	static class FoodAdapter extends ArrayAdapter<FoodItem> {

		/**
		 * Rows come from recipe_food_item, and the given list is the adapter's backing list.
		 */
		FoodAdapter(Context context, List<FoodItem> foods) {
			super(context, R.layout.recipe_food_item, foods);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row has all three texts overwritten, so no values from an earlier food
			// remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.recipe_food_item, parent, false);
			}
			FoodItem food = getItem(position);
			((TextView) convertView.findViewById(R.id.food_name)).setText(food.name);
			((TextView) convertView.findViewById(R.id.food_amount)).setText(food.count + food.unit);
			((TextView) convertView.findViewById(R.id.food_energy)).setText(food.energy + "千卡");
			return convertView;
		}
	}

	/**
	 * A step: its number, text and picture.
	 */
	static class StepAdapter extends ArrayAdapter<StepItem> {

		/**
		 * Shared display options for every step picture, passed in from the activity.
		 */
		private DisplayImageOptions options;

		StepAdapter(Context context, List<StepItem> steps, DisplayImageOptions options) {
			super(context, R.layout.recipe_step_item, steps);
			this.options = options;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.recipe_step_item, parent, false);
			}
			StepItem step = getItem(position);
			((TextView) convertView.findViewById(R.id.step_number)).setText(String.valueOf(position + 1));
			((TextView) convertView.findViewById(R.id.step_content)).setText(step.content);
			// The image view of a recycled row is given the new step's picture, which loads
			// asynchronously.
			ImageLoader.getInstance().displayImage(step.pic,
					(ImageView) convertView.findViewById(R.id.step_pic), options);
			return convertView;
		}
	}
}
