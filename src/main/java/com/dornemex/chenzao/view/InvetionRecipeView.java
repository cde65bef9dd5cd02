/*
 * Pages recipes into a waterfall list, ten per page, and checks its own cache key,
 * reciperesp_invetion, for the first page. getview inflates the list, sets the item click listener
 * and calls loadRecipes once; later loads come through reload, and outside responses arrive
 * through applyResponse. bindResponse grows adapterItems page by page and keeps a placeholder
 * entry at the end while more pages remain.
 */
package com.dornemex.chenzao.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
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

import unnamed.InvetionRecipeAdapter;
import unnamed.InvetionRecipeHandler;
import unnamed.InvetionRecipeItemClickListener;

public class InvetionRecipeView {

private List<RecipeItem> items;
	
	private List<RecipeItem> adapterItems;
	
	private InvetionRecipeAdapter adapter = null;
	
	private MultiColumnListView listView;
	
	private int page = 1; // 页码，默认是从1开始
	
	private int totalPages = 0;
	
	private Context context;
	
	private Handler responseHandler = new InvetionRecipeHandler(this);
	
	/**
	 * 缓存
	 */
	private ACache cache;

	/**
	 * 加载图片
	 */
	private ImageLoader imageLoader; 
	
	/**
	 * 图片显示使用的options
	 */
	private DisplayImageOptions displayOptions;

	
	public InvetionRecipeView(Context context) {
		this.context = context;
		this.cache = ACache.get(this.context);
		this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.recipe_default)
		.showImageForEmptyUri(R.drawable.recipe_default)
		.showImageOnFail(R.drawable.recipe_default)	
		.cacheInMemory(true)
		.cacheOnDisc(true)			
		.build();
	}
	
	public static Context getContext(InvetionRecipeView invetionRecipeView) {
		return invetionRecipeView.context;
	}
	
	public static int getPage(InvetionRecipeView invetionRecipeView) {
		return invetionRecipeView.page;
	}
	
	public static ImageLoader getImageLoader(InvetionRecipeView invetionRecipeView) {
		return invetionRecipeView.imageLoader;
	}
	
	public static DisplayImageOptions getDisplayOptions(InvetionRecipeView invetionRecipeView) {
		return invetionRecipeView.displayOptions;
	}

	public static ACache getCache(InvetionRecipeView invetionRecipeView) {
		return invetionRecipeView.cache;
	}
	
	/**
	 * 入口方法
	 */
	public View getview() {
		// getview must run before any bind, because bindResponse sets the adapter on listView and
		// a cached first page is bound synchronously inside loadRecipes. context must be an
		// Activity for this cast to succeed.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.tab_china_recipe, null);
		listView = (MultiColumnListView) view.findViewById(R.id.recipe_home_list);
        
		listView.setOnItemClickListener(new InvetionRecipeItemClickListener(this));
        
		// 系统自动加载一次，以后都是上拉请求加载
        loadRecipes();
        
		return view;
	}
	
	/**
	 * 重新加载菜谱
	 */
	public static void reload(InvetionRecipeView view) {
		view.loadRecipes();
	}
	
	/**
	 * 加载创意菜列表
	 */
	private void loadRecipes() {
		String url = "http://www.cookbook.example/Recipe/index/category/4/page/" + this.page;
		
		// 是第一页， 直接检查缓存
		RecipeResp cacheResp = (RecipeResp) this.cache.getAsObject("reciperesp_invetion");
		// The cache only serves page 1. Once a bind has advanced page, every load goes to the
		// network with responseHandler and the current page number.
		if(this.page == 1 && cacheResp != null) {
			bindResponse(cacheResp);
		} else {
			CommonController.getInstance().get(url, context, page, responseHandler, RecipeResp.class);
		}
	}
	
	public static void applyResponse(InvetionRecipeView invetionRecipeView, RecipeResp recipeResp) {
		invetionRecipeView.bindResponse(recipeResp);
	}
	
	/**
	 * 将数据绑定到瀑布流
	 * @param recipeResp
	 */
	private void bindResponse(RecipeResp recipeResp) {
		if(items == null) {
			this.items = new ArrayList<RecipeItem>();
		}
		
		if(adapterItems == null) {
			this.adapterItems = new ArrayList<RecipeItem>();
		}
		
		// totalPages comes from the first response whose count is nonzero: count 31 gives (30 /
		// 10) + 1 = 4, and count 10 gives 1. While it stays 0, nothing below runs and page never
		// advances.
		if(this.totalPages == 0 && recipeResp.count != 0) {
			// 10条一页
			this.totalPages = ((recipeResp.count - 1) / 10 ) + 1;
		}
		
		items.clear();
		items = recipeResp.lists;
		
		// The adapter is made once around adapterItems. Later pages add to that same list and then
		// call notifyDataSetChanged.
		if(adapter == null) {
			adapter = new InvetionRecipeAdapter(this, context, adapterItems);
			listView.setAdapter(adapter);
		}

		if(this.totalPages != 0) {
			// 不是第一页，则删除最后的addmore控件
			if(this.page != 1) {
				// A page other than 1 means an earlier bind already ran, so the adapter's last
				// entry is dropped before the new items are appended.
				adapter.remove(adapter.getItem(adapter.getCount()-1));
			}
			// 给adapter添加数据
			
			adapterItems.addAll(items);
			// This is a post-increment. With totalPages 4, binding pages 1, 2 and 3 each ends with
			// a placeholder, binding page 4 does not, and page finishes at 5.
			if(this.totalPages > this.page++) {
				// 末尾的addmore占位项
				RecipeItem addMoreItem = new RecipeItem();
				addMoreItem.id = null;
				adapterItems.add(addMoreItem);
			}
	        
			adapter.notifyDataSetChanged();
		}
	}
}
