/*
 * Shows one recipe. It builds the views, restores from a cached collection whether the recipe is
 * already a favorite, then requests the recipe detail over the network with a handler built around
 * this activity. The recipe id comes from the launching intent's extras and keys both the favorite
 * lookup and the request URL. The handler and the back and favorite click listeners receive this
 * activity and reach its private views and state only through the static accessors. Those
 * accessors are how the downloaded response and the favorite flag are shared.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.CollectionBean;
import com.dornemex.bean.CollectionRecipe;
import com.dornemex.bean.RecipeDetailResp;
import com.velvolix.chenzao.controller.CommonController;

import java.util.ArrayList;

import unnamed.RecipeDetailHandler;
import unnamed.RecipeBackClickListener;
import unnamed.RecipeFavoriteClickListener;

public class RecipeDetailActivity extends BaseActivity {
    /**
     * Id from the intent extra "recipe_id"; it is compared with each collection entry and appended
     * to the detail URL.
     */
    private String recipeId;
    private ImageView backButton;
    private ImageView favoriteButton;
    /**
     * Built in onCreate and handed out through getImageOptions. It shows the same loading_nopic
     * drawable while loading, for an empty URI and on failure, and caches in memory and on disc.
     */
    private DisplayImageOptions imageOptions;
    private ImageView recipeImage;
    private ListView ingredientsList;
    private ListView stepsList;
    /**
     * Set only through setDetailResp; null until a response is stored.
     */
    private RecipeDetailResp detailResp;
    private TextView titleView;
    private TextView summaryView;
    private TextView tipsView;
    private TextView ingredientCountView;
    private TextView stepCountView;
    private TextView authorView;
    private TextView ratingView;
    private TextView tagView;
    private TextView categoryView;
    /**
     * After init it is never null and always has a non-null collectionRecipes list, because init
     * creates whichever part the cache lacked.
     */
    public CollectionBean collectionBean;
    /**
     * Starts as a fresh empty entry; init replaces it with the cached entry whose id matches
     * recipeId.
     */
    private CollectionRecipe collectionRecipe = new CollectionRecipe();
    /**
     * True when the cached collection holds this recipe id; setFavorite changes only this flag,
     * not the icon.
     */
    private boolean favorite = false;
    /**
     * Created during field initialisation, so it already holds this activity when onCreate sends
     * the request.
     */
    private Handler handler = new RecipeDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_nopic) // resource or drawable
                .showImageForEmptyUri(R.drawable.loading_nopic) // resource or drawable
                .showImageOnFail(R.drawable.loading_nopic) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        // recipeId is assigned only in init, so the URL carries the id only if init has already
        // run inside super.onCreate; for example, id "42" gives ".../detail/rid/42".
        String url = "http://www.recipes.example/Recipe/detail/rid/" + recipeId;
        // Sends a GET typed by RecipeDetailResp.class, and the reply goes to handler.
        CommonController.getInstance().get(url, this, handler, RecipeDetailResp.class);
    }

    @Override
    public void init() {
        // The launcher must pass extras containing "recipe_id": getExtras gives null without
        // extras, and a missing key leaves recipeId null, so the equals call below throws once the
        // collection has entries.
        Bundle bundle = getIntent().getExtras();
        recipeId = bundle.getString("recipe_id");
        //初始化控件
        titleView = (TextView) findViewById(R.id.topic_title);
        // Cleared here; nothing in this class sets it again, so only code going through
        // getTitleView can.
        titleView.setText("");
        backButton = (ImageView) findViewById(R.id.topic_back);
        favoriteButton = (ImageView) findViewById(R.id.favorite_button);
        recipeImage = (ImageView) findViewById(R.id.recipe_image);
        ingredientsList = (ListView) findViewById(R.id.ingredients_list);
        stepsList = (ListView) findViewById(R.id.method_list);
        backButton.setVisibility(View.VISIBLE);
        favoriteButton.setVisibility(View.VISIBLE);
        summaryView = (TextView) findViewById(R.id.summary_text_view);
        tipsView = (TextView) findViewById(R.id.tips_text_view);
        ingredientCountView = (TextView) findViewById(R.id.ingredient_count);
        stepCountView = (TextView) findViewById(R.id.step_count);
        authorView = (TextView) findViewById(R.id.author);
        ratingView = (TextView) findViewById(R.id.rating);
        tagView = (TextView) findViewById(R.id.tag);
        categoryView = (TextView) findViewById(R.id.category);

        //添加Listener
        stepsList.setEnabled(false);
        // Both listeners get this activity and work through the static accessors below.
        backButton.setOnClickListener(new RecipeBackClickListener(this));
        favoriteButton.setOnClickListener(new RecipeFavoriteClickListener(this));

        // Reads the collection cached under "collection_bean"; the result is null when nothing has
        // been stored yet.
        collectionBean = (CollectionBean) mCache.getAsObject("collection_bean");
        if (collectionBean != null) {
            if (collectionBean.collectionRecipes != null) {
                // Scans every entry without breaking, so if the id appears twice the last match
                // becomes collectionRecipe.
                for (int i = 0; i < collectionBean.collectionRecipes.size(); i++) {
                    if (recipeId.equals(collectionBean.collectionRecipes.get(i).id)) {
                        favoriteButton.setImageResource(R.drawable.ic_like_normal_pressed);
                        favorite = true;
                        // Keeps the very object held in collectionBean's list, so changes made
                        // through getCollectionRecipe act on that list entry.
                        collectionRecipe = collectionBean.collectionRecipes.get(i);
                    }
                }
            } else {
                // A cached bean without a list gets an empty one, so later code can add to it
                // without a null check.
                collectionBean.collectionRecipes = new ArrayList<CollectionRecipe>();
            }
        } else {
            // With no cached collection, starts an empty bean with an empty list and leaves
            // favorite false.
            collectionBean = new CollectionBean();
            collectionBean.collectionRecipes = new ArrayList<CollectionRecipe>();
        }

        // Sets the icon from the final flag, which covers the not-found case that the loop leaves
        // untouched.
        if(favorite) {
            favoriteButton.setImageResource(R.drawable.ic_like_normal_pressed);
        } else {
            favoriteButton.setImageResource(R.drawable.ic_like_normal);
        }
    }

    @Override
    public void loadViewLayout() {
        setContentView(R.layout.recipe_detail);
    }

    /**
     * These static accessors take the activity as an argument so outside classes can read and
     * write its private fields; they add no logic.
     */
    public static String getRecipeId(RecipeDetailActivity activity) {
        return activity.recipeId;
    }

    public static ImageView getRecipeImage(RecipeDetailActivity activity) {
        return activity.recipeImage;
    }

    public static ImageView getFavoriteButton(RecipeDetailActivity activity) {
        return activity.favoriteButton;
    }

    public static DisplayImageOptions getImageOptions(RecipeDetailActivity activity) {
        return activity.imageOptions;
    }

    public static ListView getIngredientsList(RecipeDetailActivity activity) {
        return activity.ingredientsList;
    }

    public static ListView getStepsList(RecipeDetailActivity activity) {
        return activity.stepsList;
    }

    public static RecipeDetailResp getDetailResp(RecipeDetailActivity activity) {
        return activity.detailResp;
    }

    /**
     * Stores the downloaded response for getDetailResp; nothing in this class reads it.
     */
    public static void setDetailResp(RecipeDetailActivity activity, RecipeDetailResp resp) {
        activity.detailResp = resp;
    }

    public static TextView getTitleView(RecipeDetailActivity activity) {
        return activity.titleView;
    }

    public static CollectionRecipe getCollectionRecipe(RecipeDetailActivity activity) {
        return activity.collectionRecipe;
    }

    /**
     * Updates only the flag; the caller must change the favorite icon itself.
     */
    public static void setFavorite(RecipeDetailActivity activity, boolean isFavorite) {
        activity.favorite = isFavorite;
    }

    public static boolean isFavorite(RecipeDetailActivity activity) {
        return activity.favorite;
    }

    public static TextView getSummaryView(RecipeDetailActivity activity) {
        return activity.summaryView;
    }

    public static TextView getTipsView(RecipeDetailActivity activity) {
        return activity.tipsView;
    }

    public static TextView getIngredientCountView(RecipeDetailActivity activity) {
        return activity.ingredientCountView;
    }

    public static TextView getStepCountView(RecipeDetailActivity activity) {
        return activity.stepCountView;
    }

    public static TextView getAuthorView(RecipeDetailActivity activity) {
        return activity.authorView;
    }

    public static TextView getRatingView(RecipeDetailActivity activity) {
        return activity.ratingView;
    }

    public static TextView getTagView(RecipeDetailActivity activity) {
        return activity.tagView;
    }

    public static TextView getCategoryView(RecipeDetailActivity activity) {
        return activity.categoryView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // "食谱详情" names this page in the analytics, and the same string in onPause closes it, so
        // the two must match.
        MobclickAgent.onPageStart("食谱详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("食谱详情");
        MobclickAgent.onPause(this);
    }
}
