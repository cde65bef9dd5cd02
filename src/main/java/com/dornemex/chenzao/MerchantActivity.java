/*
 * Shows a paged list of nearby breakfast merchants that the user can narrow with category, brand
 * and sort popups. onCreate builds the views and popups in initView, then sends requestMerchants
 * for page 1 and a chain-store request; replies arrive on the two Handler objects, and the list
 * reply is applied by showMerchants, which appends each page to adapterItems. Listener and handler
 * classes outside this class reach its filters, paging counters, popup flags and views only
 * through the static accessors. A city change or a filter reset goes through resetList, which
 * zeroes paging so the next reply starts a fresh list.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.CategoryBean;
import com.dornemex.bean.MerchantItem;
import com.dornemex.bean.MerchantResp;
import com.dornemex.bean.MerchantStoreResp;
import com.dornemex.chenzao.adapter.CategoryAdapter;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.dornemex.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.MerchantListHandler;
import unnamed.SortBarClickListener;
import unnamed.CategorySelectListener;
import unnamed.CategoryDismissListener;
import unnamed.BrandSelectListener;
import unnamed.BrandDismissListener;
import unnamed.SortSelectListener;
import unnamed.SortDismissListener;
import unnamed.StoreInfoHandler;
import unnamed.OverlayTouchListener;
import unnamed.MerchantMapClickListener;
import unnamed.BackClickListener;
import unnamed.MerchantItemClickListener;
import unnamed.FilterResetClickListener;
import unnamed.CategoryBarClickListener;
import unnamed.BrandBarClickListener;
import unnamed.MerchantAdapter;
import unnamed.MerchantCityClickListener;

public class MerchantActivity extends Activity
{
	/**
	 * Application object cast in onCreate; it supplies the starting city and the latitude and
	 * longitude put into every list request.
	 */
	private UILApplication app;
	
	private TextView cityText;
	private TextView emptyText;
	private ImageView orderIcon , headerIcon;
	private ListView merchantListView;
	private View overlayView;
	
	private TextView categoryText , brandText , sortText;
	private ImageView categoryIcon , brandIcon;
	private ImageView backButton;
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built once in onCreate: the logo drawable is shown while loading, for an empty URI and on
	 * failure, and images are cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions;
	private MerchantAdapter merchantAdapter;
	/**
	 * Cumulative list behind merchantAdapter: every page received so far, plus a trailing null-id
	 * entry while more pages exist. It is cleared in place on reset and never reassigned once
	 * created, so a new adapter can be built on the same list.
	 */
	private List<MerchantItem> adapterItems;
	/**
	 * Holds only the latest page from the reply; the adapter never holds this list itself, only
	 * the elements copied into adapterItems by addAll.
	 */
	private List<MerchantItem> merchantItems;
	/**
	 * Next page number to request; starts at 1 and is advanced by showMerchants after each reply
	 * once the page count is known.
	 */
	private int pageIndex = 1;
	/**
	 * Total page count; 0 means not yet known, and it is filled from the first reply whose count
	 * is non-zero.
	 */
	private int pageCount = 0;
	/**
	 * Default city, replaced in onCreate by the application's city before the first request.
	 */
	private String cityName = "北京";
	
	private RelativeLayout categoryBar , brandBar , sortBar;
	/**
	 * Optional filters that requestMerchants appends to the list URL only when non-empty; storeId
	 * starts from the "paizi_id" intent extra.
	 */
	private String categoryId;
	private String orderKey , storeId;
	/**
	 * Track which filter popup is open; set from outside through the static setters and cleared
	 * together on reset or back press.
	 */
	private boolean brandShowing = false, categoryShowing = false, sortShowing = false;
	/**
	 * screenWidth comes from the default display; popupWidth is read back from each popup, which
	 * is built at screenWidth, so both end up holding the same value.
	 */
	private int screenWidth , popupWidth;
	/**
	 * brandPopup stays null until showBrandPopup creates it, which is why every use of it in this
	 * class is behind a null check.
	 */
	private PopupWindow brandPopup , sortPopup ,categoryPopup;
	
	
	/**
	 * Chain-store reply, written and read by outside code through setStoreResp and getStoreResp;
	 * this class never reads it itself.
	 */
	private MerchantStoreResp storeResp;
	
	/**
	 * Both handlers are created at field initialisation with a reference to this activity;
	 * merchantHandler is passed with every list request and storeHandler with the chain-store
	 * request in onCreate.
	 */
	private Handler merchantHandler =  new MerchantListHandler(this);
	private Handler storeHandler = new StoreInfoHandler(this);
	
	// 供外部监听器与处理器访问的字段存取方法
	public static PopupWindow getSortPopup ( MerchantActivity activity )
	{
		return activity.sortPopup;
	}
	
	public static PopupWindow getBrandPopup ( MerchantActivity activity )
	{
		return activity.brandPopup;
	}
	
	public static PopupWindow getCategoryPopup ( MerchantActivity activity )
	{
		return activity.categoryPopup;
	}
	
	public static void setCategoryName ( MerchantActivity activity , String categoryName )
	{
		activity.categoryName = categoryName;
	}
	
	public static String getCategoryName ( MerchantActivity activity )
	{
		return activity.categoryName;
	}
	
	public static void setBrandName ( MerchantActivity activity , String brandName )
	{
		activity.brandName = brandName;
	}
	
	public static String getBrandName ( MerchantActivity activity )
	{
		return activity.brandName;
	}
	
	public static void setSortName ( MerchantActivity activity , String sortName )
	{
		activity.sortName = sortName;
	}
	
	public static String getSortName ( MerchantActivity activity )
	{
		return activity.sortName;
	}
	
	public static void setCategoryId ( MerchantActivity activity , String categoryId )
	{
		activity.categoryId = categoryId;
	}
	
	public static void setStoreId ( MerchantActivity activity , String storeId )
	{
		activity.storeId = storeId;
	}
	
	public static void setOrderKey ( MerchantActivity activity , String orderKey )
	{
		activity.orderKey = orderKey;
	}
	
	public static void setSortShowing ( MerchantActivity activity , boolean sortShowing )
	{
		activity.sortShowing = sortShowing;
	}
	
	public static void setBrandShowing ( MerchantActivity activity , boolean brandShowing )
	{
		activity.brandShowing = brandShowing;
	}
	
	public static void setCategoryShowing ( MerchantActivity activity , boolean categoryShowing )
	{
		activity.categoryShowing = categoryShowing;
	}
	
	public static boolean isCategoryShowing ( MerchantActivity activity )
	{
		return activity.categoryShowing;
	}
	
	public static boolean isBrandShowing ( MerchantActivity activity )
	{
		return activity.brandShowing;
	}
	
	public static boolean isSortShowing ( MerchantActivity activity )
	{
		return activity.sortShowing;
	}
	
	public static int getScreenWidth ( MerchantActivity activity )
	{
		return activity.screenWidth;
	}
	
	public static int getPopupWidth ( MerchantActivity activity )
	{
		return activity.popupWidth;
	}
	
	/**
	 * Returns only the latest page, not the cumulative list shown in the list view.
	 */
	public static List<MerchantItem> getMerchantItems ( MerchantActivity activity )
	{
		return activity.merchantItems;
	}
	
	public static View getOverlayView ( MerchantActivity activity )
	{
		return activity.overlayView;
	}
	
	public static ImageView getCategoryIcon ( MerchantActivity activity )
	{
		return activity.categoryIcon;
	}
	
	public static ImageView getBrandIcon ( MerchantActivity activity )
	{
		return activity.brandIcon;
	}
	
	public static ImageView getOrderIcon ( MerchantActivity activity )
	{
		return activity.orderIcon;
	}
	
	public static TextView getCategoryText ( MerchantActivity activity )
	{
		return activity.categoryText;
	}
	
	public static TextView getBrandText ( MerchantActivity activity )
	{
		return activity.brandText;
	}
	
	public static TextView getSortText ( MerchantActivity activity )
	{
		return activity.sortText;
	}
	
	public static DisplayImageOptions getImageOptions ( MerchantActivity activity )
	{
		return activity.imageOptions;
	}
	
	public static MerchantStoreResp getStoreResp ( MerchantActivity activity )
	{
		return activity.storeResp;
	}
	
	public static void setStoreResp ( MerchantActivity activity , MerchantStoreResp resp )
	{
		activity.storeResp = resp;
	}
	
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		setContentView ( R.layout.merchant_activity );
		
		// Registered with ScreenManager here; the matching popActivity is in the closing branch of
		// onBackPressed.
		ScreenManager.getScreenManager().pushActivity(MerchantActivity.this);
		app = (UILApplication) getApplication();
		// Read before initView, because the category and sort popups take their width from this
		// value.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Also has to come before initView, which writes cityName into the header label.
		cityName = app.cityName;
		initView();
		
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo)
		.showImageForEmptyUri(R.drawable.logo)
		.showImageOnFail(R.drawable.logo)
		.cacheInMemory ( true )
		.cacheOnDisc ( true ).build ();
		
		// getExtras() must be non-null here, so the launching intent has to carry extras; a
		// supplied "paizi_id" becomes the store filter of the very first request.
		storeId = getIntent().getExtras().getString("paizi_id");
		brandName = getIntent().getExtras().getString("paizi_name");
		// A missing or empty brand name falls back to the bar's default label.
		if ( TextUtils.isEmpty (  brandName ) )
		{
			brandName = "品牌";
		}
		// brandText is only assigned inside initView, so this call has to stay after it.
		brandText.setText ( brandName );
		// First list request: pageIndex is 1 and the only filter can be the store id from the
		// intent.
		requestMerchants();
		
		// Chain-store request whose reply goes to storeHandler rather than to the list handler.
		CommonController.getInstance().get ( "http://www.breakfast-app.example/Merchant/chainstore" , this , storeHandler , MerchantStoreResp.class );
	}

	/**
	 * 初始化界面与筛选弹窗
	 * @return void
	 */
	public void initView()
	{
		merchantListView = (ListView) findViewById ( R.id.merchant_list );
		View view;
		headerIcon = (ImageView) findViewById ( R.id.header_icon_image );
		backButton = (ImageView) findViewById ( R.id.back_button );
		
		overlayView = findViewById ( R.id.overlay_view );
		overlayView.setOnTouchListener ( new OverlayTouchListener(this) );
		
		headerIcon.setVisibility ( View.VISIBLE );
		backButton.setVisibility ( View.VISIBLE );
		
		categoryIcon = (ImageView) findViewById(R.id.category_drop_icon);
		brandIcon = (ImageView) findViewById(R.id.barnd_drop_icon);
		orderIcon = (ImageView) findViewById(R.id.order_drop_icon);
		categoryBar = (RelativeLayout)findViewById ( R.id.category_bar );
		brandBar = (RelativeLayout)findViewById ( R.id.brand_bar );
		sortBar = (RelativeLayout)findViewById ( R.id.order_bar );
		categoryText = (TextView) findViewById(R.id.category_text);
		brandText = (TextView) findViewById(R.id.brand_text);
		sortText = (TextView) findViewById(R.id.order_text);
		cityText = (TextView) findViewById ( R.id.header_city_name );
		emptyText = (TextView) findViewById ( R.id.empty_text );
		cityText.setText ( cityName );
		
		// Each listener is constructed with this activity; the static accessors above are how code
		// outside the class reaches these views and fields.
		backButton.setOnClickListener ( new BackClickListener (this) );
		headerIcon.setOnClickListener ( new MerchantMapClickListener (this) );
		cityText.setOnClickListener ( new MerchantCityClickListener (this) );
		merchantListView.setOnItemClickListener ( new MerchantItemClickListener(this) );
		findViewById(R.id.filter_reset_button).setOnClickListener(new FilterResetClickListener(this));
		categoryBar.setOnClickListener(new CategoryBarClickListener(this));
		brandBar.setOnClickListener(new BrandBarClickListener(this));
		sortBar.setOnClickListener(new SortBarClickListener(this));
		
		// Category popup: a fixed list of five entries whose first values run from "0" to "4";
		// picks go to CategorySelectListener and dismissal to CategoryDismissListener.
		view = getLayoutInflater().inflate ( R.layout.category_whole_layout , null , false );
		ListView categoryList = (ListView) view.findViewById(R.id.list_items);
		List<CategoryBean> beans = new ArrayList<CategoryBean>();
		beans.add(new CategoryBean("0" , "全部种类"));
		beans.add(new CategoryBean("1" , "中餐"));
		beans.add(new CategoryBean("2" , "西餐"));
		beans.add(new CategoryBean("3" , "特色小吃"));
		beans.add(new CategoryBean("4" , "自助早餐"));
		CategoryAdapter categoryAdapter = new CategoryAdapter(this , beans , new CategorySelectListener(this));
		categoryList.setAdapter ( categoryAdapter );
		// Created at full screen width and content height, and non-focusable because the last
		// argument is false.
		categoryPopup = new PopupWindow ( view,
										   screenWidth,
										   LayoutParams.WRAP_CONTENT , false );
		categoryPopup.setBackgroundDrawable ( new BitmapDrawable() );
		categoryPopup.setAnimationStyle ( R.anim.popwin_anim_style );
		popupWidth = categoryPopup.getWidth();
		categoryPopup.setOnDismissListener ( new CategoryDismissListener(this) );
		
		// The sort popup is built the same way; the view and categoryList variables are reused for
		// its layout and list, and picks go to SortSelectListener.
		view = getLayoutInflater().inflate ( R.layout.order_whole_layout , null , false );
		categoryList = (ListView) view.findViewById(R.id.list_items);
		beans = new ArrayList<CategoryBean>();
		beans.add(new CategoryBean("id" , "距离最近"));
		beans.add(new CategoryBean("cost-" , "人均最低"));
		beans.add(new CategoryBean("cost+" , "人均最高"));
		categoryAdapter = new CategoryAdapter(this , beans , new SortSelectListener(this));
		categoryList.setAdapter ( categoryAdapter );
		sortPopup = new PopupWindow ( view,
				   screenWidth,
				   LayoutParams.WRAP_CONTENT , false );
		sortPopup.setBackgroundDrawable ( new BitmapDrawable() );
		sortPopup.setAnimationStyle ( R.anim.popwin_anim_style );
		popupWidth = sortPopup.getWidth();
		// No brand popup is built here; that happens later in showBrandPopup, once outside code
		// has the brand list.
		sortPopup.setOnDismissListener ( new SortDismissListener(this) );
		
		
	}
	
	/**
	 * Requests again with the current filters and pageIndex without resetting, so the reply is
	 * appended to what the list already shows; after page 1 of 3 has arrived, for example, it
	 * fetches page 2.
	 */
	public static void reloadList ( MerchantActivity activity )
	{
		activity.requestMerchants();
	}
	/**
	 * 请求附近早餐列表
	 * @return void
	 */
	private void requestMerchants()
	{
		// The URL is built from the app's position, the next page number and the encoded city,
		// followed by optional segments in the fixed order category, store, order. For example,
		// categoryId "2" and orderKey "cost-" with no store give
		// .../city/<city>/category/2/order/cost-.
		String url = "http://www.breakfast-app.example" + "/Merchant12/index/lat/" + app.curLat + "/lng/" + app.curLng
					 + "/page/" + pageIndex + "/city/" + Common.encode ( cityName );
		// TextUtils.isEmpty skips both null and empty filters.
		if ( !TextUtils.isEmpty ( categoryId ) )
		{
			url = url + "/category/" + categoryId;
		}
		if ( !TextUtils.isEmpty ( storeId ) )
		{
			url = url + "/store/" + storeId;
		}
		if ( !TextUtils.isEmpty ( orderKey ) )
		{
			url = url + "/order/" + orderKey;
		}
		CommonController.getInstance().get ( url , this , pageIndex ,
											 merchantHandler ,  MerchantResp.class);
	}
	
	public static void showMerchants ( MerchantActivity activity , MerchantResp response )
	{
		// Both lists are created lazily, so this works for the first reply and again after
		// resetList has nulled merchantItems.
		if ( activity.merchantItems == null )
		{
			activity.merchantItems = new ArrayList<MerchantItem>();
		}
		if ( activity.adapterItems == null )
		{
			activity.adapterItems = new ArrayList<MerchantItem> ();
		}
		// Assumes 10 merchants per page. For example, count 25 gives 3 pages, count 5 gives 1, and
		// count 20 gives 2.
		if ( activity.pageCount == 0 && response.count != 0 )
		{
			// Computed only once per list: later replies keep the stored value until resetList
			// sets it back to 0. A count of 0 leaves it at 0, so nothing is appended and the empty
			// text shows.
			activity.pageCount = (response.count - 1) / 10 + 1;
		}
		// Empties the previous page's list before swapping in the new one; adapterItems is
		// unaffected because addAll copied the elements, not the list.
		activity.merchantItems.clear ();
		activity.merchantItems = response.lists;
		// A null adapter means this is the first reply or the first one after resetList; the new
		// adapter wraps adapterItems and replaces whatever the list view showed before.
		if ( activity.merchantAdapter == null )
		{
			activity.merchantAdapter = new MerchantAdapter ( activity , activity , activity.adapterItems );
			activity.merchantListView.setAdapter ( activity.merchantAdapter );
		}
		if ( activity.pageCount != 0 )
		{
			// From page 2 on, the adapter's last entry is removed; the previous reply appended it
			// as the null-id trailer when more pages remained.
			if ( activity.pageIndex != 1 )
			{
				activity.merchantAdapter.remove ( (MerchantItem) activity.merchantAdapter.getItem ( activity.merchantAdapter.getCount() - 1 ) );
			}
			activity.adapterItems.addAll ( activity.merchantItems );
			// Compares before incrementing. With pageCount 3, the first reply tests 3 > 1 and adds
			// a trailer, the second tests 3 > 2 and adds one, and the third tests 3 > 3 and adds
			// none, leaving pageIndex at 4.
			if ( activity.pageCount > activity.pageIndex++ )
			{
				// A MerchantItem with a null id marks that more pages exist; it always sits last
				// in adapterItems.
				MerchantItem item = new MerchantItem ();
				item.id = null;
				activity.adapterItems.add ( item );
			}
			activity.merchantAdapter.notifyDataSetChanged();
		}
		// Visibility follows the cumulative list, so a later empty page still leaves the earlier
		// results on screen.
		if ( activity.adapterItems.size() > 0 )
		{
			activity.merchantListView.setVisibility ( View.VISIBLE );
			activity.emptyText.setVisibility ( View.GONE);
		}
		else
		{
			activity.merchantListView.setVisibility ( View.GONE );
			activity.emptyText.setVisibility ( View.VISIBLE);
		}
	}
	
	/**
	 * Builds the brand popup from a list supplied by outside code, in the same pattern as the
	 * other two popups; each call replaces brandPopup with a new window whose picks go to
	 * BrandSelectListener.
	 */
	public static void showBrandPopup ( MerchantActivity activity , List beans )
	{
		View view = activity.getLayoutInflater().inflate ( R.layout.brand_whole_layout , null , false );
		ListView brandList = (ListView) view.findViewById(R.id.list_items);
		CategoryAdapter brandAdapter = new CategoryAdapter(activity , beans , new BrandSelectListener(activity));
		brandList.setAdapter ( brandAdapter );
		activity.brandPopup = new PopupWindow ( view,
				   activity.screenWidth,
				   LayoutParams.WRAP_CONTENT , false );
		activity.brandPopup.setBackgroundDrawable ( new BitmapDrawable() );
		activity.brandPopup.setAnimationStyle ( R.anim.popwin_anim_style );
		activity.popupWidth = activity.brandPopup.getWidth();
		activity.brandPopup.setOnDismissListener ( new BrandDismissListener(activity) );
	}
	
	/**
	 * Dismisses any open popup and clears the three showing flags, then restarts the list at page
	 * 1. categoryId, storeId and orderKey keep the values already set, so the new request still
	 * uses them.
	 */
	public static void resetFilters ( MerchantActivity activity )
	{
		if ( activity.sortPopup != null )
		{
			activity.sortPopup.dismiss();
		}
		if ( activity.brandPopup != null )
		{
			activity.brandPopup.dismiss();
		}
		if ( activity.categoryPopup != null )
		{
			activity.categoryPopup.dismiss();
		}
		activity.categoryShowing = false;
		activity.brandShowing = false;
		activity.sortShowing = false;
		activity.resetList();
	}
	
	/**
	 * Zeroes paging and drops the adapter before requesting, so showMerchants treats the reply as
	 * a first page: pageCount is recomputed, no trailer is removed and a fresh adapter is set on
	 * the list view.
	 */
	private void resetList()
	{
		pageIndex = 1;
		pageCount = 0;
		merchantItems = null;
		merchantAdapter = null;
		// adapterItems is cleared rather than nulled, so the new adapter reuses the same list.
		if ( adapterItems != null )
		{
			adapterItems.clear();
		}
		requestMerchants();
	}
	
	/**
	 * Labels of the three filter bars, read and written by outside code through the static
	 * accessors; onCreate may overwrite brandName from the intent.
	 */
	private String categoryName = "全部种类";
	private String brandName = "品牌";
	private String sortName = "排序";
	@Override
	public void onBackPressed()
	{
		// When any popup is open, back dismisses all of them and clears their flags instead of
		// leaving the screen.
		if ( categoryPopup.isShowing () || sortPopup.isShowing() || ( brandPopup != null && brandPopup.isShowing() ) )
		{
			if ( sortPopup != null )
			{
				sortPopup.dismiss();
				sortShowing = false;
			}
			if ( brandPopup != null )
			{
				brandPopup.dismiss();
				brandShowing = false;
			}
			if ( categoryPopup != null )
			{
				categoryPopup.dismiss();
				categoryShowing = false;
			}
		}
		else
		{
			// Only a back press that closes the screen pops it.
			ScreenManager.getScreenManager().popActivity(MerchantActivity.this);
			super.onBackPressed();
		}
	};
	
	@Override
	protected void onActivityResult ( int requestCode , int resultCode , Intent data )
	{
		super.onActivityResult ( requestCode , resultCode , data );
		// Only result code 20 is handled. It must carry a "cityName" extra, which updates the
		// header and restarts the list from page 1 for the new city.
		if ( 20 == resultCode )
		{
			cityName = data.getExtras ().getString ( "cityName" );
			cityText.setText ( cityName );
			resetList();
		}
	}
	@Override
	protected void onResume ()
	{
		super.onResume ();
		//友盟统计
    	 MobclickAgent.onPageStart ( "附近早餐" );  //统计页面
    	 MobclickAgent.onResume ( this );
	}
	@Override
	protected void onPause ()
	{
		super.onPause ();
		//友盟统计
	   	 MobclickAgent.onPageEnd ( "附近早餐" );
	   	 MobclickAgent.onPause ( this );
	}
	@Override
	protected void onDestroy ()
	{
		super.onDestroy ();
	}
}
