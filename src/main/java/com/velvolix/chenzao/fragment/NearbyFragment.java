/*
 * Shows a paged list of merchants near the application's stored coordinates for the chosen city.
 * Three drop-down popups filter the list by category, brand and sort order. Picking a filter or a
 * city runs refData, which resets paging and calls getData. The reply goes through handler into
 * addData, which appends the page to allMerchantItems, the list that backs DataAdapter. While more
 * pages remain, addData ends the list with a placeholder row, and DataAdapter.getView requests the
 * next page when that row is bound.
 */
package com.velvolix.chenzao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvolix.chenzao.CityListActivity;
import com.dornemex.chenzao.LocationSourceActivity;
import com.velvolix.chenzao.OrderBreakfastActivity;
import com.velvolix.chenzao.R;
import com.dornemex.chenzao.UILApplication;
import com.dornemex.chenzao.adapter.CategoryAdapter;
import com.dornemex.chenzao.adapter.CategoryAdapter.ItemClickEvent;
import com.dornemex.bean.CategoryBean;
import com.velvolix.chenzao.bean.MerchantItem;
import com.velvolix.chenzao.bean.MerchantResp;
import com.velvolix.chenzao.bean.MerchantStoreResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.dornemex.util.CurrentBottomState;
import com.velvolix.chenzao.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.fragment.SuperFragment;

@SuppressLint("NewApi") public class NearbyFragment extends SuperFragment  {

	private UILApplication uilApplication;
	/**
	 * screenWidth is read once in onCreate. Each popup is built with that width and writes it back
	 * into dialgoWidth, so the drop-down x offset (screenWidth - dialgoWidth) / 2 is always 0,
	 * e.g. (1080 - 1080) / 2.
	 */
	private int screenWidth, dialgoWidth;
	private DisplayImageOptions options;
	private ListView lvMerchant;
	private TextView tvAllMerchant, tvPaizi, tvSortOrder, tvCity,tvMention;
	/**
	 * allMerchantItems is the single list DataAdapter wraps; it is cleared in place and never
	 * replaced. merchantItems points at the page most recently received, or is null before the
	 * first reply after refData.
	 */
	private List<MerchantItem> merchantItems , allMerchantItems;
	private PopupWindow popupWindowDistance, popupWindowStyle, popupWindowSortOrder;
	private RelativeLayout rlAllMerchant, rlPaizi, rlSortOrder;
	private ImageView ivDistanceIndexIcon, ivAllStyleIndexIcon, ivSortOrderIndexIcon,ivRight;
	private View view,viewBg;
	private MerchantStoreResp merchantStoreResp;
	private DataAdapter dataAdapter;
	/**
	 * The *Name strings are header labels, written when a popup is dismissed. category, paizi and
	 * order are the ids sent to the server; they start null, so getData leaves their path segments
	 * out.
	 */
	private String categoryName = "全部种类", paiziName="品牌", orderName = "排序", category, paizi,order;
	/**
	 * pageIndex is the next page to request, starting at 1. pageSumNew is the page count taken
	 * from the first reply of a refresh; 0 means not yet known.
	 */
	private int pageIndex = 1, pageSumNew = 0;
	private String city = "北京";
	/**
	 * Each flag is true while its popup is open, so a second click on the same header closes the
	 * popup instead of reopening it.
	 */
	private boolean isShowAllStyle = false, isDistance = false , isSortOder = false;
	// isLoading is true while a page request is pending; refData advances requestIndex so that
	// replies to requests made before it are dropped.
	private boolean isLoading = false;
	private int requestIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pixel width of the display, used as the width of all three popups.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		uilApplication = ((UILApplication) activity.getApplication());
		// The city starts from the application-wide value; a city picked later changes only this
		// fragment's copy.
		city = uilApplication.cityName;
        // Every merchant image shows ic_stub while loading, for an empty URI and on failure, and
        // is cached in memory and on disc.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageForEmptyUri(R.drawable.ic_stub)
        .showImageOnFail(R.drawable.ic_stub)
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .build();
		CurrentBottomState.changeBottomButtonsState(activity, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.merchant_activity, container, false);
		initView();
		// Filter fields live on the fragment, so a recreated view keeps the last brand choice. An
		// empty brand name falls back to no brand filter and the default label.
		if(TextUtils.isEmpty(paiziName)){
			paizi = "";
			paiziName = "品牌";
		}
		tvPaizi.setText(paiziName);
		// The merchant list and the brand list are requested independently. Either response may
		// arrive first. A recreated view restarts the list from page 1 on its new list view.
		refData();
		// handlerStore turns the chain-store reply into brand entries and builds popupWindowStyle
		// from them.
		CommonController.getInstance().get("http://www.morning-food.example/Merchant/chainstore", activity, handlerStore,MerchantStoreResp.class);
		return view;
	}

	public void initView() {
		lvMerchant = (ListView) view.findViewById(R.id.lvMerchant);
		ivRight = (ImageView)view.findViewById(R.id.ivRight);
		viewBg = view.findViewById(R.id.viewBg);
		// viewBg is shown whenever a popup opens. Touching it closes every popup and clears its
		// flag, and returning true consumes the touch so the list beneath does not react.
		viewBg.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			    if (null != popupWindowSortOrder) {
			    	popupWindowSortOrder.dismiss();
			    	isSortOder = false;
				}
			    if (null != popupWindowStyle) {
			    	popupWindowStyle.dismiss();
			    	isShowAllStyle = false;
				}
			    if (null != popupWindowDistance) {
			    	popupWindowDistance.dismiss();
			    	isDistance = false;
				}
				return true;
			}
		});
		ivRight.setVisibility(View.VISIBLE);
		ivDistanceIndexIcon = (ImageView)view.findViewById(R.id.ivDistanceIndexIcon);
		ivAllStyleIndexIcon = (ImageView)view.findViewById(R.id.ivAllStyleIndexIcon);
		ivSortOrderIndexIcon = (ImageView)view.findViewById(R.id.ivSortOrderIndexIcon);
		rlAllMerchant = (RelativeLayout)view.findViewById(R.id.rlAllMerchant);
		rlPaizi = (RelativeLayout)view.findViewById(R.id.rlPaizi);
		rlSortOrder = (RelativeLayout)view.findViewById(R.id.rlSortOrder);
		tvAllMerchant = (TextView)view.findViewById(R.id.tvDistance);
		tvPaizi = (TextView)view.findViewById(R.id.tvAllStyle);
		tvSortOrder = (TextView)view.findViewById(R.id.tvSortOrder);
		tvCity = (TextView)view.findViewById(R.id.tvCity);
		tvMention = (TextView)view.findViewById(R.id.tvMention);
		tvCity.setText(city);
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, LocationSourceActivity.class);
				// Passes merchantItems, which addData points at the latest page's list only, not
				// the accumulated list. It is null if no reply has arrived since the last refData.
				intent.putExtra("merchant_list",(Serializable)merchantItems);
				startActivity(intent);
			}
		});
		lvMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The send value is turned into text with + "", so a null send arrives as the
				// string "null".
				MerchantItem merchantItem = (MerchantItem)parent.getAdapter().getItem(position);
				Intent intent = new Intent(activity, OrderBreakfastActivity.class);
				intent.putExtra("MerchantId", merchantItem.id);
				intent.putExtra("merchant_send", merchantItem.send + "");
				startActivity(intent);
			}
		});
		
		view.findViewById(R.id.rlTop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CityListActivity.class);
				// The picked city comes back through onActivityResult.
				startActivityForResult(intent, 1);
			}
		});
		// The header listeners are wired before the category and sort popups exist; those popups
		// are only touched on a click, and initView builds them right after.
		dealEvent();
		initPopupWindowDistance();
		initPopupWindowSortOrder();
	}
	
	
	/**
	 * 获取门店数据
	 */
	private Handler handlerStore = new Handler(){
		public void handleMessage(Message msg) {
			merchantStoreResp = (MerchantStoreResp)msg.obj;
			List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
			// Entry "0" is the no-brand choice and is listed first. Its id is not empty, so
			// picking it still sends /store/0 in getData.
			categoryBeans.add(new CategoryBean("0", "品牌"));
			for (int i = 0; i < merchantStoreResp.stores.size(); i++) {
				categoryBeans.add(new CategoryBean(merchantStoreResp.stores.get(i).id, merchantStoreResp.stores.get(i).name));
			}
			initPopupWindowAllStyle(categoryBeans);
		};
	};
	
	/**
	 * 获取商家列表
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			MerchantResp merchantResp = (MerchantResp)msg.obj;
			// isLoading is cleared before addData so that a placeholder bound afterwards can
			// request the next page. Any exception from addData is caught and dropped, leaving the
			// list as far as addData got.
			isLoading = false;
			try {
				addData(merchantResp);
			} catch (Exception e) {
			}
		};
	};
	
	/**
	 * 处理数据
	 * 
	 * @param merchantResp
	 */
	private void addData(MerchantResp merchantResp) {
		// Both lists are created lazily. refData nulls merchantItems and only clears
		// allMerchantItems, so after a refresh only merchantItems is rebuilt here.
		if (null == merchantItems) {
			merchantItems = new ArrayList<MerchantItem>();
		}
		if (null == allMerchantItems) {
			allMerchantItems = new ArrayList<MerchantItem>();
		}
		// The page count is fixed by the first reply of a refresh as count / 10 + 1 in integer
		// division, so count 25 gives 3 and count 20 also gives 3. A count of 0 leaves pageSumNew
		// at 0: nothing is added and the empty-message view is shown.
		if(pageSumNew == 0 && merchantResp.count != 0){
			pageSumNew = merchantResp.count/10 + 1;
		}
		// clear empties the previous reply's list, whose items are already copied into
		// allMerchantItems; merchantItems then points at the new page.
		merchantItems.clear();
		merchantItems = merchantResp.lists;
		// A null adapter means this is the first reply since refData. The new adapter wraps
		// allMerchantItems directly, so later addAll plus notifyDataSetChanged is enough to show
		// the rows.
		if (null == dataAdapter) {
			dataAdapter = new DataAdapter(activity, R.layout.new_merchant_list_item, allMerchantItems);
			lvMerchant.setAdapter(dataAdapter);
		}
		if(pageSumNew != 0){
			// From page 2 on, the last row is the placeholder added by the previous reply.
			// Removing it through the adapter removes it from allMerchantItems too.
			if(pageIndex != 1){
				MerchantItem bean = dataAdapter.getItem(dataAdapter.getCount() - 1);
				dataAdapter.remove(bean);
			}
			allMerchantItems.addAll(merchantItems);
			// The post-increment compares against the page just loaded, then advances. With
			// pageSumNew 3: page 1 moves pageIndex to 2 and adds a placeholder, and page 2 moves
			// it to 3 with a placeholder. After page 3 the test 3 > 3 fails, so no placeholder
			// follows.
			if (pageSumNew > pageIndex++) {
				// placeholder row that triggers loading of the next page
				MerchantItem bean = new MerchantItem();
				bean.id = null;
				allMerchantItems.add(bean);
			} 
			dataAdapter.notifyDataSetChanged();
		}
		
		// The size includes the placeholder, so a list whose only row is the placeholder is still
		// shown.
		if(allMerchantItems.size() > 0){
			lvMerchant.setVisibility(View.VISIBLE);
			tvMention.setVisibility(View.GONE);
		}else{
			lvMerchant.setVisibility(View.GONE);
			tvMention.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 请求数据
	 */
	private void getData(){
		isLoading = true;
		// The request number is captured now so the reply can be matched against requestIndex when
		// it arrives.
		final int request = requestIndex;
		// The path carries the current coordinates, the page to fetch and the URL-encoded city.
		// Optional filters follow in the fixed order category, store, order, e.g.
		// .../page/2/city/<encoded>/order/cost-.
		String url = "http://www.morning-food.example/Merchant12/index/lat/" + uilApplication.curLat + "/lng/" + uilApplication.curLng + "/page/" + pageIndex + "/city/" + Common.encode(city);
		if(!TextUtils.isEmpty(category)){
			url += "/category/" + category;
		}
		if(!TextUtils.isEmpty(paizi)){
			url += "/store/" + paizi;
		}
		if(!TextUtils.isEmpty(order)){
			url += "/order/" + order;
		}
		CommonController.getInstance().get(url , activity, pageIndex, new Handler() {
			public void handleMessage(Message msg) {
				// A reply that does not match is dropped without touching isLoading or the list;
				// the newer getData has already set isLoading.
				if (request == requestIndex) {
					handler.handleMessage(msg);
				}
			};
		}, MerchantResp.class);
	}

	/**
	 * The three header handlers share one pattern: clear the other two flags, dismiss the other
	 * popups, then toggle their own. Opening one turns its arrow up and its label green, reverts
	 * the other two and shows viewBg. The dismiss listeners set up in the init methods restore the
	 * arrow, label text and colour and hide viewBg.
	 */
	private void dealEvent() {
		rlAllMerchant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isShowAllStyle = false;
				isSortOder = false;
				if(null != popupWindowStyle){
					popupWindowStyle.dismiss();
				}
				if (null != popupWindowSortOrder) {
					popupWindowSortOrder.dismiss();
				}
				// The flag, not the popup's own state, decides here, so it must be cleared
				// wherever the popup closes, as viewBg and refreshData do.
				if (isDistance) {
					popupWindowDistance.dismiss();
					isDistance = false;
				} else {
					popupWindowDistance.showAsDropDown(v, (screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon.setImageResource(R.drawable.arrow_up_new);
					ivAllStyleIndexIcon.setImageResource(R.drawable.arrow_down_new);
					ivSortOrderIndexIcon.setImageResource(R.drawable.arrow_down_new);
					tvAllMerchant.setTextColor(getResources().getColor(R.color.green_merchant_selsect));
					tvPaizi.setTextColor(getResources().getColor(R.color.black));
					tvSortOrder.setTextColor(getResources().getColor(R.color.black));
					isDistance = true;
					viewBg.setVisibility(View.VISIBLE);
				}
			}
		});

		rlPaizi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDistance = false;
				isSortOder = false;
				if(null != popupWindowDistance){
					popupWindowDistance.dismiss();
				}
				if (null != popupWindowSortOrder) {
					popupWindowSortOrder.dismiss();
				}
				// The brand popup exists only once the brand list has arrived.
				if (null == popupWindowStyle) {
					return;
				}
				if (isShowAllStyle) {
					popupWindowStyle.dismiss();
					isShowAllStyle = false;
				} else {
					popupWindowStyle.showAsDropDown(v, (screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon.setImageResource(R.drawable.arrow_down_new);
					ivAllStyleIndexIcon.setImageResource(R.drawable.arrow_up_new);
					ivSortOrderIndexIcon.setImageResource(R.drawable.arrow_down_new);
					tvAllMerchant.setTextColor(getResources().getColor(R.color.black));
					tvPaizi.setTextColor(getResources().getColor(R.color.green_merchant_selsect));
					tvSortOrder.setTextColor(getResources().getColor(R.color.black));
					isShowAllStyle = true;
					viewBg.setVisibility(View.VISIBLE);
				}
			}
		});
		
		rlSortOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isShowAllStyle = false;
				isDistance = false;
				if(null != popupWindowDistance){
					popupWindowDistance.dismiss();
				}
				if (null != popupWindowStyle) {
					popupWindowStyle.dismiss();
				}
				if (isSortOder) {
					popupWindowSortOrder.dismiss();
					isSortOder = false;
				} else {
					popupWindowSortOrder.showAsDropDown(v, (screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon.setImageResource(R.drawable.arrow_down_new);
					ivAllStyleIndexIcon.setImageResource(R.drawable.arrow_down_new);
					ivSortOrderIndexIcon.setImageResource(R.drawable.arrow_up_new);
					tvAllMerchant.setTextColor(getResources().getColor(R.color.black));
					tvPaizi.setTextColor(getResources().getColor(R.color.black));
					tvSortOrder.setTextColor(getResources().getColor(R.color.green_merchant_selsect));
					isSortOder = true;
					viewBg.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 *  种类
	 */
	private void initPopupWindowDistance() {
		// Builds the category popup with ids "0" to "4"; "0" stands for all categories and is
		// still sent as /category/0. A pick stores its id and name and calls refreshData.
		View viewCategory = activity.getLayoutInflater().inflate(R.layout.show_category_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory.findViewById(R.id.lvAllCategory);

		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		categoryBeans.add(new CategoryBean("0", "全部种类"));
		categoryBeans.add(new CategoryBean("1", "中餐"));
		categoryBeans.add(new CategoryBean("2", "西餐"));
		categoryBeans.add(new CategoryBean("3", "特色小吃"));
		categoryBeans.add(new CategoryBean("4", "自助早餐"));
		
		CategoryAdapter categoryAdapter = new CategoryAdapter(activity,categoryBeans, new ItemClickEvent() {
					@Override
					public void eventType(CategoryBean categoryBean) {
						NearbyFragment.this.category = categoryBean.id;
						NearbyFragment.this.categoryName = categoryBean.name;
						refreshData();
					}
				});
		
		lvAllCategory.setAdapter(categoryAdapter);
		// Screen-wide, as tall as its content; the false argument makes the popup non-focusable.
		popupWindowDistance = new PopupWindow(viewCategory, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowDistance.setBackgroundDrawable(new BitmapDrawable());
		popupWindowDistance.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowDistance.getWidth();
		popupWindowDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ivDistanceIndexIcon.setImageResource(R.drawable.arrow_down_new);
				// The header text changes only here, so a new pick becomes visible when
				// refreshData dismisses this popup.
				tvAllMerchant.setText(categoryName);
				tvAllMerchant.setTextColor(getResources().getColor(R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});
	}


	/**
	 *品牌
	 */
	private void initPopupWindowAllStyle(List<CategoryBean> categoryBeans) {
		// Called from handlerStore with the brand entries. A pick stores its id in paizi and its
		// name in paiziName, then refreshes.
		View viewCategory = activity.getLayoutInflater().inflate(R.layout.show_paizi_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory.findViewById(R.id.lvAllCategory);
		CategoryAdapter categoryAdapter = new CategoryAdapter(activity, categoryBeans,new ItemClickEvent() {
			@Override
			public void eventType(CategoryBean categoryBean) {
				NearbyFragment.this.paizi = categoryBean.id;
				NearbyFragment.this.paiziName = categoryBean.name;
				refreshData();
			}
		});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowStyle = new PopupWindow(viewCategory, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowStyle.setBackgroundDrawable(new BitmapDrawable());
		popupWindowStyle.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowStyle.getWidth();
		popupWindowStyle.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ivAllStyleIndexIcon.setImageResource(R.drawable.arrow_down_new);
				tvPaizi.setText(paiziName);
				tvPaizi.setTextColor(getResources().getColor(R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 排序
	 */
	private void initPopupWindowSortOrder() {
		// The sort ids "id", "cost-" and "cost+" are sent unchanged as the order segment.
		View viewCategory = activity.getLayoutInflater().inflate(R.layout.show_sort_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory.findViewById(R.id.lvAllCategory);
		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		categoryBeans.add(new CategoryBean("id", "距离最近"));
		categoryBeans.add(new CategoryBean("cost-", "人均最低"));
		categoryBeans.add(new CategoryBean("cost+", "人均最高"));
		CategoryAdapter categoryAdapter = new CategoryAdapter(activity, categoryBeans,new ItemClickEvent() {
			@Override
			public void eventType(CategoryBean categoryBean) {
				NearbyFragment.this.order = categoryBean.id;
				NearbyFragment.this.orderName = categoryBean.name;
				refreshData();
			}
		});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowSortOrder = new PopupWindow(viewCategory, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowSortOrder.setBackgroundDrawable(new BitmapDrawable());
		popupWindowSortOrder.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowSortOrder.getWidth();
		popupWindowSortOrder.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				ivSortOrderIndexIcon.setImageResource(R.drawable.arrow_down_new);
				tvSortOrder.setText(orderName);
				tvSortOrder.setTextColor(getResources().getColor(R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 所有dialog消失并刷新数据
	 */
	private void refreshData(){
		// Dismissing first lets each dismiss listener write the newly chosen name into its header
		// before the reload. The flags are reset so that the next click opens a popup rather than
		// closing it.
		if (null != popupWindowSortOrder) {
			popupWindowSortOrder.dismiss();
		}
		if (null != popupWindowStyle) {
			popupWindowStyle.dismiss();
		}
		if (null != popupWindowDistance) {
			popupWindowDistance.dismiss();
		}
		
		isDistance = false;
		isShowAllStyle = false;
		isSortOder = false;
		refData();
	}
	
	/**
	 * 重置分页并重新加载
	 */
	private void refData(){
		// Nulling dataAdapter makes addData build and bind a fresh adapter on the first reply.
		// Until then the list view keeps the old adapter, which wraps the same allMerchantItems
		// that is cleared here.
		pageIndex = 1;
		pageSumNew = 0;
		requestIndex++;
		merchantItems = null;
		dataAdapter = null;
		if(null!=allMerchantItems){
			allMerchantItems.clear();
		}
		getData();
	}
	
	/**
	 * ArrayAdapter over allMerchantItems that draws merchant rows and the trailing loading row.
	 */
	class DataAdapter extends ArrayAdapter<MerchantItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId, List<MerchantItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MerchantItem bean = getItem(position);
			// Rows are recycled, and a reused view keeps whichever of llShowContent or
			// llBottomloading it last showed, so both branches set both views.
			if (null == convertView) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			
			TextView tvMerchantName = ViewHolder.get(convertView,
					R.id.tvMerchantName);
			TextView tvBreakfasts = ViewHolder.get(convertView,
					R.id.tvBreakfasts);
			TextView tvPrice = ViewHolder.get(convertView, R.id.tvPrice);
			TextView tvAddress = ViewHolder.get(convertView, R.id.tvAddress);
			TextView tvDistance = ViewHolder.get(convertView, R.id.tvDistance);
			TextView tvSignOrder = ViewHolder.get(convertView, R.id.tvSignOrder);
			
			ImageView ivMerchant = ViewHolder.get(convertView, R.id.ivMerchant);
			ImageView ivFive = ViewHolder.get(convertView, R.id.ivFive);
			ImageView ivFour = ViewHolder.get(convertView, R.id.ivFour);
			ImageView ivThree = ViewHolder.get(convertView, R.id.ivThree);
			ImageView ivTwo = ViewHolder.get(convertView, R.id.ivTwo);
			ImageView ivOne = ViewHolder.get(convertView, R.id.ivOne);
			// A null id marks the loading placeholder. Binding this row requests the page at
			// pageIndex, which is how scrolling to the end loads more; once per page.
			if(bean.id == null ){
				if (!isLoading) {
					// getData reads pageIndex, which addData has already moved past the last page
					// loaded.
					getData();
				}
				convertView.findViewById(R.id.llShowContent).setVisibility(View.GONE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(View.VISIBLE);
			}else{
				convertView.findViewById(R.id.llShowContent).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(View.GONE);
				// Scores 1 to 4 fill that many stars with xinx and leave the rest xinxh. Any other
				// score, including 0 and 5, fills all five. Score 3 gives three xinx and then two
				// xinxh.
				if(bean.score == 1){
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinxh);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				}else if(bean.score == 2){
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				}else if(bean.score == 3){
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				}else if(bean.score == 4){
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinx);
					ivFive.setImageResource(R.drawable.xinxh);
				}else{
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinx);
					ivFive.setImageResource(R.drawable.xinx);
				}
				
				imageLoader.displayImage(bean.pic, ivMerchant, options);
				tvMerchantName.setText(bean.name);
				tvBreakfasts.setText(bean.breakfasts);
				tvDistance.setText(bean.distance);
				tvAddress.setText(bean.address);
				
				// Only a send value of exactly "1" swaps the breakfasts text for tvSignOrder;
				// null, empty or any other value shows the breakfasts text.
				if(!TextUtils.isEmpty(bean.send) && bean.send.equals("1")){
					tvSignOrder.setVisibility(View.VISIBLE);
					tvBreakfasts.setVisibility(View.GONE);
				}else{
					tvBreakfasts.setVisibility(View.VISIBLE);
					tvSignOrder.setVisibility(View.GONE);
				}
				// For cost 12 the label reads "人均: 12元".
				tvPrice.setText("人均: " + bean.cost + "元");
				
			}
			return convertView;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 is handled, whatever the request code. The new city is shown and the
		// list reloads with the current filters, while uilApplication.cityName is left unchanged.
		if(20 == resultCode){
			city = data.getExtras().getString("cityName");
			tvCity.setText(city);
			refData();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end, and session resume and pause, are reported to the Umeng analytics
		// SDK in matching pairs under the same page name.
		MobclickAgent.onPageStart("附近早餐");
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("附近早餐");
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
