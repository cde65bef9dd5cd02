/*
 * Builds a multi-column list of recipes fetched page by page and shows them through
 * WestRecipeAdapter. getview inflates the layout and loads page 1, which comes from the cached
 * "reciperesp_west" object when present and otherwise from a CommonController request given the
 * handler. handleResponse appends each page to allItems, the list the adapter displays. The static
 * accessors expose private state to the listener, adapter and handler classes.
 */
package com.dornemex.chenzao.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.huewu.pla.lib.MultiColumnListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dornemex.bean.RecipeItem;
import com.dornemex.bean.RecipeResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ACache;

import java.util.ArrayList;
import java.util.List;

import unnamed.WestRecipeItemClickListener;
import unnamed.WestRecipeAdapter;
import unnamed.WestRecipeHandler;

public class WestRecipeView {

	private Context context;
	private MultiColumnListView listView;
	private int page = 1, pageCount = 0;

	public static Context getContext(WestRecipeView instance) {
		return instance.context;
	}

	public static int getPage(WestRecipeView instance) {
		return instance.page;
	}

	public static ImageLoader getImageLoader(WestRecipeView instance) {
		return instance.imageLoader;
	}

	public static DisplayImageOptions getDisplayOptions(WestRecipeView instance) {
		return instance.displayOptions;
	}

	public static ACache getCache(WestRecipeView instance) {
		return instance.cache;
	}

	private ACache cache;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private List<RecipeItem> pageItems, allItems;
	private WestRecipeAdapter adapter;
	private Handler handler = new WestRecipeHandler(this);

	public WestRecipeView(Context context) {
		this.context = context;
		cache = ACache.get(context);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public View getview() {
		LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
		View view = mInflater.inflate(R.layout.view_recipe, null);
		listView = (MultiColumnListView) view
				.findViewById(R.id.list);
		listView.setOnItemClickListener(new WestRecipeItemClickListener(this));
		loadPage();
		return view;
	}

	public static void refreshPage(WestRecipeView instance) {
		instance.loadPage();
	}

	private void loadPage() {
		String url = "http://www.recipeapp.example/Recipe/index/category/2/page/" + page;
		RecipeResp recipeResp = (RecipeResp) cache
				.getAsObject("reciperesp_west");
		// Only page 1 is read from the cache; later pages always go through CommonController.
		if (page == 1 && recipeResp != null) {
			handleResponse(recipeResp);
		} else {
			CommonController.getInstance().get(url, context, page, handler,
					RecipeResp.class);
		}
	}

	public static void applyResponse(WestRecipeView instance, RecipeResp resp) {
		instance.handleResponse(resp);
	}

	/**
	 * getview must run first, because the adapter is attached to listView here.
	 */
	private void handleResponse(RecipeResp resp) {
		if (this.pageItems == null) {
			this.pageItems = new ArrayList<RecipeItem>();
		}
		if (this.allItems == null) {
			this.allItems = new ArrayList<RecipeItem>();
		}
		if (this.pageCount == 0 && resp.count != 0) {
			// Pages hold ten items, so a count of 25 gives 24/10+1 = 3 pages. pageCount is fixed
			// by the first response with a nonzero count; while it stays 0, nothing is added and
			// page does not advance.
			this.pageCount = (resp.count - 1) / 10 + 1;
		}
		this.pageItems.clear();
		this.pageItems = resp.lists;
		if (this.adapter == null) {
			this.adapter = new WestRecipeAdapter(this, context, allItems);
			listView.setAdapter(this.adapter);
		}
		if (this.pageCount != 0) {
			if (this.page != 1) {
				// Removes the placeholder row added after the previous page before this page is
				// appended.
				adapter.remove(adapter.getItem(adapter.getCount() - 1));
			}
			allItems.addAll(pageItems);
			// Compares before incrementing. With 3 pages, loading page 2 leaves page at 3 and adds
			// a row with a null id as a placeholder, while page 3 adds none.
			if (pageCount > this.page++) {
				RecipeItem item = new RecipeItem();
				item.id = null;
				allItems.add(item);
			}
			this.adapter.notifyDataSetChanged();
		}
	}
}
