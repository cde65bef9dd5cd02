/*
 * Shows the user's favourites in two tabs: recipes in a multi-column list and yangsheng items in a
 * plain list. Both come from a CollectionBean read from the fragment's cache under
 * "collection_bean" in onCreate, and read again on each hide or show. onActivityCreated fills only
 * the recipe tab, and shows the empty text instead when there are no recipes. Back, the tab
 * buttons and item taps are handled by listener objects built with this fragment. The public
 * static accessors expose the lists, adapters, buttons, bean and the flag for the current tab.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.CollectionBean;
import com.dornemex.chenzao.R;

import unnamed.CollectionBackClickListener;
import unnamed.RecipeCollectionItemClickListener;
import unnamed.YangshengCollectionItemClickListener;
import unnamed.RecipeTabClickListener;
import unnamed.YangshengTabClickListener;
import unnamed.YangshengCollectionAdapter;
import unnamed.RecipeCollectionAdapter;

public class MyCollectionFragment extends SuperFragment {
	/**
	 * Public static accessors read or set a private field of the given instance. The view getters
	 * give null before onCreateView has run.
	 */
	public static MultiColumnListView getRecipeListView(MyCollectionFragment f) {
		return f.recipeListView;
	}

	public static void setRecipeAdapter(MyCollectionFragment f,
			RecipeCollectionAdapter adapter) {
		f.recipeAdapter = adapter;
	}

	public static RecipeCollectionAdapter getRecipeAdapter(MyCollectionFragment f) {
		return f.recipeAdapter;
	}

	public static void setYangshengAdapter(MyCollectionFragment f,
			YangshengCollectionAdapter adapter) {
		f.yangshengAdapter = adapter;
	}

	public static YangshengCollectionAdapter getYangshengAdapter(
			MyCollectionFragment f) {
		return f.yangshengAdapter;
	}

	public static DisplayImageOptions getDisplayOptions(MyCollectionFragment f) {
		return f.displayOptions;
	}

	public static CollectionBean getCollection(MyCollectionFragment f) {
		return f.collection;
	}

	public static Button getRecipeTabButton(MyCollectionFragment f) {
		return f.recipeTabButton;
	}

	public static Button getYangshengTabButton(MyCollectionFragment f) {
		return f.yangshengTabButton;
	}

	public static void setShowingRecipes(MyCollectionFragment f, boolean showingRecipes) {
		f.showingRecipes = showingRecipes;
	}

	public static boolean isShowingRecipes(MyCollectionFragment f) {
		return f.showingRecipes;
	}

	public static TextView getEmptyView(MyCollectionFragment f) {
		return f.emptyView;
	}

	public static ListView getYangshengListView(MyCollectionFragment f) {
		return f.yangshengListView;
	}

	private DisplayImageOptions displayOptions;
	private RecipeCollectionAdapter recipeAdapter;
	private YangshengCollectionAdapter yangshengAdapter;
	private MultiColumnListView recipeListView;
	private CollectionBean collection;
	private TextView titleView;
	private TextView emptyView;
	private ListView yangshengListView;
	private Button recipeTabButton;
	private Button yangshengTabButton;
	/**
	 * True until setShowingRecipes changes it. onHiddenChanged uses it to click the matching tab
	 * button again.
	 */
	private boolean showingRecipes = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A placeholder icon stands in while loading, for an empty URL and on failure. Loaded
		// images are cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_empty)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_empty).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Null when the cache holds nothing under this key. onActivityCreated treats that the same
		// as an empty list.
		collection = (CollectionBean) mCache.getAsObject("collection_bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mymenu, container, false);
		emptyView = (TextView) view.findViewById(R.id.collect_empty);
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText("我的收藏");
		// The back button is hidden by default in the shared title layout and shown here.
		view.findViewById(R.id.back).setVisibility(View.VISIBLE);
		view.findViewById(R.id.back).setOnClickListener(
				new CollectionBackClickListener(this));

		recipeListView = (MultiColumnListView) view
				.findViewById(R.id.list_mymenu);
		recipeListView.setOnItemClickListener(new RecipeCollectionItemClickListener(this));

		yangshengListView = (ListView) view.findViewById(R.id.mymenus);
		yangshengListView
				.setOnItemClickListener(new YangshengCollectionItemClickListener(this));

		recipeTabButton = (Button) view.findViewById(R.id.collection_recipe_tab);
		recipeTabButton.setOnClickListener(new RecipeTabClickListener(this));
		yangshengTabButton = (Button) view
				.findViewById(R.id.collection_yangsheng_tab);
		yangshengTabButton.setOnClickListener(new YangshengTabClickListener(
				this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null bean, a null recipe list or an empty one shows the empty text. Only a non-empty
		// list gets an adapter, and the yangsheng list gets none at this point.
		if (collection == null || collection.collectionRecipes == null
				|| collection.collectionRecipes.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			recipeListView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			recipeListView.setVisibility(View.VISIBLE);
			recipeAdapter = new RecipeCollectionAdapter(this, context,
					collection.collectionRecipes);
			recipeListView.setAdapter(recipeAdapter);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-read on every hide or show, whichever the flag says.
		collection = (CollectionBean) mCache.getAsObject("collection_bean");
		// Adapters are rebuilt over the new lists only if they already exist, so a tab never
		// opened still has none.
		if (recipeAdapter != null) {
			recipeAdapter = new RecipeCollectionAdapter(this, context,
					collection.collectionRecipes);
			recipeListView.setAdapter(recipeAdapter);
		}
		if (yangshengAdapter != null) {
			yangshengAdapter = new YangshengCollectionAdapter(this, context,
					collection.collectionYangshengs);
			yangshengListView.setAdapter(yangshengAdapter);
		}
		// Shown again: the current tab shows its list or the empty text for the favourites just
		// read, and makes its adapter if it has none yet.
		if (!hidden) {
			(showingRecipes ? recipeTabButton : yangshengTabButton).performClick();
		}
		// Printed each time the hidden state changes.
		System.out.println("onHiddenChanged");
	}
}
