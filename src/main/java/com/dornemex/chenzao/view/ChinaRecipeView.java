/*
 * Loads recipes into a waterfall list, ten at a time. getview inflates the list and starts the
 * first load. loadRecipes either binds a cached first page at once or requests the current page
 * through CommonController, passing responseHandler; applyResponse binds a response from outside
 * the class. bindResponse appends each page to adapterItems, advances page and keeps a trailing
 * placeholder while more pages remain.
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

import unnamed.ChinaRecipeAdapter;
import unnamed.ChinaRecipeHandler;
import unnamed.ChinaRecipeItemClickListener;

/**
 * 瀑布流加载食谱
 *
 */
public class ChinaRecipeView {

	private List<RecipeItem> items;
	
	private List<RecipeItem> adapterItems;
	
	private ChinaRecipeAdapter adapter = null;
	
	private MultiColumnListView listView;
	
	private int page = 1; // 页码，默认是从1开始
	
	/**
	 * Zero means unknown. The value is set once, from the first response with a nonzero count, and
	 * is never recomputed.
	 */
	private int totalPages = 0;
	
	private Context context;
	
	private Handler responseHandler = new ChinaRecipeHandler(this);
	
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

	
	public ChinaRecipeView(Context context) {
		this.context = context;
		this.cache = ACache.get(this.context);
		this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.bg_picture_loading_default)
		.showImageForEmptyUri(R.drawable.bg_picture_loading_default)
		.showImageOnFail(R.drawable.bg_picture_loading_default)	
		.cacheInMemory(true)
		.cacheOnDisc(true)			
		.build();
	}
	
	public static Context getContext(ChinaRecipeView chinaRecipeView) {
		return chinaRecipeView.context;
	}
	
	public static int getPage(ChinaRecipeView chinaRecipeView) {
		return chinaRecipeView.page;
	}
	
	public static ImageLoader getImageLoader(ChinaRecipeView chinaRecipeView) {
		return chinaRecipeView.imageLoader;
	}
	
	public static DisplayImageOptions getDisplayOptions(ChinaRecipeView chinaRecipeView) {
		return chinaRecipeView.displayOptions;
	}

	public static ACache getCache(ChinaRecipeView chinaRecipeView) {
		return chinaRecipeView.cache;
	}
	
	/**
	 * 入口方法
	 */
	public View getview() {
		// context must be an Activity, or this cast throws. Because the view is inflated with a
		// null parent, the caller has to attach the returned view itself.
		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.tab_china_recipe, null);
		listView = (MultiColumnListView) view.findViewById(R.id.recipe_home_list);
		
		// listView is assigned before loadRecipes runs because a cached first page is bound
		// synchronously, and bindResponse calls listView.setAdapter.
		listView.setOnItemClickListener(new ChinaRecipeItemClickListener(this));
        
		// 系统自动加载一次，以后都是上拉请求加载
        loadRecipes();
        
		return view;
	}
	
	/**
	 * 重新加载菜谱
	 */
	public static void reload(ChinaRecipeView view) {
		view.loadRecipes();
	}
	
	/**
	 * 加载中国菜列表
	 */
	private void loadRecipes() {
		String url = "http://www.cookbook.example/Recipe/index/category/1/page/" + this.page;
		
		// 是第一页， 直接检查缓存
		RecipeResp cacheResp = (RecipeResp) this.cache.getAsObject("RecipeResp");
		// The cache is read on every call, but a hit is only used while page is 1. After such a
		// hit, no network request is made for page 1, and the next load asks for page 2.
		if(this.page == 1 && cacheResp != null) {
			bindResponse(cacheResp);
		} else {
			CommonController.getInstance().get(url, context, page,  responseHandler, RecipeResp.class);
		}
	}
	
	public static void applyResponse(ChinaRecipeView chinaRecipeView, RecipeResp recipeResp) {
		chinaRecipeView.bindResponse(recipeResp);
	}
	
	/**
	 * 将数据绑定到瀑布流
	 * @param recipeResp
	 */
	private void bindResponse(RecipeResp recipeResp) {
		if(items == null) {
			this.items = new ArrayList<>();
		}
		
		if(adapterItems == null) {
			this.adapterItems = new ArrayList<>();
		}
		
		// This is ceiling division by ten: count 23 gives (22 / 10) + 1 = 3, and count 20 gives 2.
		// A count of 0 leaves totalPages at 0, so the block below binds nothing and page does not
		// move.
		if(this.totalPages == 0 && recipeResp.count != 0) {
			// 10条一页
			this.totalPages = ((recipeResp.count - 1) / 10 ) + 1;
		}
		
		items.clear();
		items = recipeResp.lists;
		
		if(adapter == null) {
			adapter = new ChinaRecipeAdapter(this, context, adapterItems);
			listView.setAdapter(adapter);
		}

		if(this.totalPages != 0) {
			// 不是第一页，则删除最后的addmore控件
			if(this.page != 1) {
				// Removes the adapter's last entry, which is the placeholder appended by the
				// previous bind, before the new page's items are added.
				adapter.remove(adapter.getItem(adapter.getCount()-1));
			}
			// 给adapter添加数据
			
			adapterItems.addAll(items);
			// The comparison uses page before incrementing it. With 3 pages, binding page 1 adds a
			// placeholder and moves to 2, and page 2 does the same and moves to 3. Binding page 3
			// adds no placeholder and leaves page at 4.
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
