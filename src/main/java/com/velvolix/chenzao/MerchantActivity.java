/*
 * Shows a paged list of merchants, fetched for the app's current latitude and longitude and a
 * chosen city, with three dropdown filters (category, brand, sort order) that restart the list.
 * getData builds the request URL from the filters and the current page, and the reply goes through
 * handler into addData. addData appends the rows to allMerchantItems and keeps a footer row at the
 * end while more pages remain; drawing that footer in DataAdapter.getView requests the next page.
 * Choosing a filter or a new city goes through refData, which resets paging, clears the shared
 * list and bumps requestIndex so that late replies for the old query are ignored. The brand
 * dropdown is built only when a separate store-list reply arrives, so code that touches
 * popupWindowStyle checks it for null first.
 */
package com.velvolix.chenzao;

import android.app.Activity;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dornemex.chenzao.adapter.CategoryAdapter;
import com.dornemex.chenzao.adapter.CategoryAdapter.ItemClickEvent;
import com.dornemex.bean.CategoryBean;
import com.velvolix.chenzao.bean.MerchantItem;
import com.velvolix.chenzao.bean.MerchantResp;
import com.velvolix.chenzao.bean.MerchantStoreResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.dornemex.util.ScreenManager;
import com.velvolix.chenzao.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.UILApplication;
import com.dornemex.chenzao.LocationSourceActivity;

public class MerchantActivity extends Activity {

	private ListView lvMerchant;
	private ImageView ivBack, ivRight;
	/**
	 * Width of the most recently built popup, which is always screenWidth, so the dropdown x
	 * offset (screenWidth - dialgoWidth) / 2 works out to 0.
	 */
	private int dialgoWidth;

	private TextView tvAllMerchant;// 全部

	private TextView tvPaizi;// 品牌

	private TextView tvSortOrder;// 排序

	private TextView tvCity;// 城市

	private TextView tvMention;// 提示

	private PopupWindow popupWindowDistance;// 全部

	private PopupWindow popupWindowStyle;// 品牌

	private PopupWindow popupWindowSortOrder;// 排序

	private RelativeLayout rlAllMerchant;

	private RelativeLayout rlPaizi;

	private RelativeLayout rlSortOrder;

	private ImageView ivDistanceIndexIcon;

	private ImageView ivAllStyleIndexIcon;

	private ImageView ivSortOrderIndexIcon;

	private View viewBg;

	/**
	 * category, paizi and order stay null until a choice is made or an extra supplies them, and
	 * getData leaves out the URL segment of any that are empty.
	 */
	private String category;// 类型id

	private String categoryName = "全部种类";// 类型名称

	private String paizi;// 品牌id

	private String paiziName = "品牌";// 品牌名称

	private String order;// 排序id

	private String orderName = "排序";// 排序名称

	private UILApplication uilApplication;

	private DataAdapter dataAdapter;

	/**
	 * The next page to request, starting at 1; addData advances it after each accepted reply.
	 */
	private int pageIndex = 1;

	/**
	 * Total page count for the current query; 0 means not yet known and is reset by refData.
	 */
	private int pageSumNew = 0;

	/**
	 * Holds only the rows of the most recently received page, because addData replaces it with
	 * each reply's list.
	 */
	private List<MerchantItem> merchantItems;

	/**
	 * The accumulated rows shown by the list, plus at most one trailing footer item whose id is
	 * null; the adapter is built over this same list.
	 */
	private List<MerchantItem> allMerchantItems;

	private int screenWidth;

	private String city = "北京";// 城市名称

	private DisplayImageOptions options;

	private MerchantStoreResp merchantStoreResp;

	private boolean isShowAllStyle = false;// 品牌是否显示

	private boolean isDistance = false;// 全部是否显示

	private boolean isSortOder = false;// 排序是否显示

	// isLoading is true while a page request is pending; refData advances requestIndex so that
	// replies to requests made before it are dropped.
	private boolean isLoading = false;

	private int requestIndex = 0;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// 获取商家列表的handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MerchantResp result = (MerchantResp) msg.obj;
			isLoading = false;
			try {
				addData(result);
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Merges one page reply into the list and switches between the list and the empty notice.
	 */
	private void addData(MerchantResp result) {
		if (merchantItems == null) {
			merchantItems = new ArrayList<MerchantItem>();
		}
		if (allMerchantItems == null) {
			allMerchantItems = new ArrayList<MerchantItem>();
		}
		// The page count is fixed by the first reply with a non-zero count, at 10 rows per page: a
		// count of 25 gives 24/10+1 = 3 pages, a count of 20 gives 2. While it stays 0 no rows are
		// added, and the empty notice is shown.
		if (pageSumNew == 0 && result.count != 0) {
			pageSumNew = (result.count - 1) / 10 + 1;
		}
		merchantItems.clear();
		// From here merchantItems refers to the reply's own list rather than a copy.
		merchantItems = result.lists;
		// The adapter is created on the first reply after start-up or after each refData, which
		// sets it to null, and it is rebound to the ListView at that point.
		if (dataAdapter == null) {
			dataAdapter = new DataAdapter(this,
					R.layout.new_merchant_list_item, allMerchantItems);
			lvMerchant.setAdapter(dataAdapter);
		}
		if (pageSumNew != 0) {
			// On pages after the first, the last row is the footer added by the previous reply, so
			// it is removed before the new rows go in.
			if (pageIndex != 1) {
				dataAdapter.remove(dataAdapter
						.getItem(dataAdapter.getCount() - 1));
			}
			allMerchantItems.addAll(merchantItems);
			// The post-increment moves pageIndex on whether or not a footer is added. With 3
			// pages: after page 1, 3 > 1 adds a footer and pageIndex becomes 2; after page 2, 3 >
			// 2 adds one and it becomes 3; after page 3, 3 > 3 is false and no footer is added.
			if (pageSumNew > pageIndex++) {
				MerchantItem loadingItem = new MerchantItem();
				// A null id is how getView and the rest of this class tell the footer apart from a
				// merchant row.
				loadingItem.id = null;
				allMerchantItems.add(loadingItem);
			}
			dataAdapter.notifyDataSetChanged();
		}
		if (allMerchantItems.size() > 0) {
			lvMerchant.setVisibility(View.VISIBLE);
			tvMention.setVisibility(View.GONE);
		} else {
			lvMerchant.setVisibility(View.GONE);
			tvMention.setVisibility(View.VISIBLE);
		}
	}

	// 品牌handler
	private Handler handlerStore = new Handler() {

		public void handleMessage(android.os.Message msg) {
			merchantStoreResp = (MerchantStoreResp) msg.obj;
			List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
			categoryBeans.add(new CategoryBean("0", "品牌"));
			for (int i = 0; i < merchantStoreResp.stores.size(); i++) {
				categoryBeans.add(new CategoryBean(
						merchantStoreResp.stores.get(i).id,
						merchantStoreResp.stores.get(i).name));

			}
			initPopupWindowAllStyle(categoryBeans);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_activity);
		// Registered with ScreenManager here and popped again by the back arrow and by a back
		// press that closes the screen.
		ScreenManager.getScreenManager().pushActivity(this);
		uilApplication = (UILApplication) getApplication();
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// city is set before initView because initView writes it into tvCity.
		city = uilApplication.cityName;
		initView();
		// 图片显示选项
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// The launching intent must carry extras, since getExtras() is dereferenced directly. A
		// missing paizi_id leaves paizi null, so the first request has no store filter.
		paizi = getIntent().getExtras().getString("paizi_id");
		paiziName = getIntent().getExtras().getString("paizi_name");
		if (TextUtils.isEmpty(paiziName)) {
			paiziName = "品牌";
		}
		tvPaizi.setText(paiziName);
		// Runs after initView so that lvMerchant and tvMention already exist when the reply
		// reaches addData.
		getData();
		// 商家品牌列表
		CommonController.getInstance().get(
				"http://www.morningmeal.example/Merchant/chainstore", this,
				handlerStore, MerchantStoreResp.class);

	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		lvMerchant = (ListView) findViewById(R.id.lvMerchant);
		ivRight = (ImageView) findViewById(R.id.ivRight);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		viewBg = findViewById(R.id.viewBg);
		// Returning true consumes each touch on the dimming overlay, so the list under it gets
		// none while a dropdown is open. Every open dropdown is closed and its flag cleared.
		viewBg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindowSortOrder != null) {
					popupWindowSortOrder.dismiss();
					isSortOder = false;
				}
				if (popupWindowStyle != null) {
					popupWindowStyle.dismiss();
					isShowAllStyle = false;
				}
				if (popupWindowDistance != null) {
					popupWindowDistance.dismiss();
					isDistance = false;
				}
				return true;
			}
		});
		ivRight.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);

		ivDistanceIndexIcon = (ImageView) findViewById(R.id.ivDistanceIndexIcon);
		ivAllStyleIndexIcon = (ImageView) findViewById(R.id.ivAllStyleIndexIcon);
		ivSortOrderIndexIcon = (ImageView) findViewById(R.id.ivSortOrderIndexIcon);
		rlAllMerchant = (RelativeLayout) findViewById(R.id.rlAllMerchant);
		rlPaizi = (RelativeLayout) findViewById(R.id.rlPaizi);
		rlSortOrder = (RelativeLayout) findViewById(R.id.rlSortOrder);
		tvAllMerchant = (TextView) findViewById(R.id.tvDistance);// 全部
		tvPaizi = (TextView) findViewById(R.id.tvAllStyle);// 品牌
		tvSortOrder = (TextView) findViewById(R.id.tvSortOrder);// 排序
		tvCity = (TextView) findViewById(R.id.tvCity);// 城市
		tvMention = (TextView) findViewById(R.id.tvMention);// 提示

		tvCity.setText(city);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScreenManager.getScreenManager().popActivity(MerchantActivity.this);
				finish();
			}
		});

		ivRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantActivity.this,
						LocationSourceActivity.class);
				// Sends merchantItems, which holds only the latest page (or null right after
				// refData), not every row loaded so far.
				intent.putExtra("merchant_list",
						(Serializable) merchantItems);
				startActivity(intent);
			}
		});
		lvMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MerchantItem merchantItem = (MerchantItem) parent.getAdapter()
						.getItem(position);
				Intent intent = new Intent(MerchantActivity.this,
						NewMerchantDetailActivity.class);
				// For the footer row the id passed here is null.
				intent.putExtra("MerchantId", merchantItem.id);
				intent.putExtra("merchant_send", "" + merchantItem.send);
				startActivity(intent);
			}
		});

		// 选择城市
		findViewById(R.id.rlTop).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantActivity.this,
						CityListActivity.class);
				// Request code 1; onActivityResult acts only on result code 20.
				startActivityForResult(intent, 1);
			}
		});
		// The category and sort dropdowns have fixed entries and are built here; the brand
		// dropdown waits for handlerStore.
		dealEvent();
		initPopupWindowDistance();
		initPopupWindowSortOrder();
	}

	/**
	 * 获取商家列表数据
	 */
	private void getData() {
		isLoading = true;
		// The request number is captured here so the reply handler can compare it with
		// requestIndex. For example, a request sent with 0 whose reply comes back after a sort
		// change has moved requestIndex to 1 is dropped.
		final int request = requestIndex;
		String urlString = "http://www.morningmeal.example/Merchant12/index/lat/"
				+ uilApplication.curLat + "/lng/" + uilApplication.curLng
				+ "/page/" + pageIndex + "/city/" + Common.encode(city);
		if (!TextUtils.isEmpty(category)) {
			urlString += "/category/" + category;
		}
		if (!TextUtils.isEmpty(paizi)) {
			urlString += "/store/" + paizi;
		}
		if (!TextUtils.isEmpty(order)) {
			urlString += "/order/" + order;
		}
		CommonController.getInstance().get(urlString, this, pageIndex, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (request == requestIndex) {
					handler.handleMessage(msg);
				}
			}
		}, MerchantResp.class);
	}

	// 商家列表适配器
	class DataAdapter extends ArrayAdapter<MerchantItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resource,
				List<MerchantItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = getLayoutInflater();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			MerchantItem bean = getItem(position);
			// Rows are reused, so every branch below sets the visibility of both content and
			// loading views rather than relying on the inflated defaults.
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvMerchantName = ViewHolder.get(convertView,
					R.id.tvMerchantName);
			TextView tvBreakfasts = ViewHolder.get(convertView,
					R.id.tvBreakfasts);
			TextView tvPrice = ViewHolder.get(convertView, R.id.tvPrice);
			TextView tvAddress = ViewHolder.get(convertView, R.id.tvAddress);
			TextView tvDistance = ViewHolder.get(convertView, R.id.tvDistance);
			TextView tvSignOrder = ViewHolder.get(convertView,
					R.id.tvSignOrder);

			ImageView ivMerchant = ViewHolder.get(convertView,
					R.id.ivMerchant);

			ImageView ivFive = ViewHolder.get(convertView, R.id.ivFive);
			ImageView ivFour = ViewHolder.get(convertView, R.id.ivFour);
			ImageView ivThree = ViewHolder.get(convertView, R.id.ivThree);
			ImageView ivTwo = ViewHolder.get(convertView, R.id.ivTwo);
			ImageView ivOne = ViewHolder.get(convertView, R.id.ivOne);
			// Drawing the footer row is what triggers loading of the next page, once per page.
			if (bean.id == null) {
				// 底部加载项：加载下一页
				if (!isLoading) {
					getData();
				}
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.VISIBLE);
			} else {
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.GONE);
				// A score of n from 1 to 4 sets the first n images to xinx and the rest to xinxh;
				// any other score, including 0 and 5, sets all five to xinx.
				if (bean.score == 1) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinxh);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 2) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 3) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 4) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinx);
					ivFive.setImageResource(R.drawable.xinxh);
				} else {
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
				// Only a send value of exactly "1" shows tvSignOrder in place of tvBreakfasts.
				if (!TextUtils.isEmpty(bean.send)
						&& bean.send.equals("1")) {
					tvSignOrder.setVisibility(View.VISIBLE);
					tvBreakfasts.setVisibility(View.GONE);
				} else {
					tvBreakfasts.setVisibility(View.VISIBLE);
					tvSignOrder.setVisibility(View.GONE);
				}
				tvPrice.setText("人均: " + bean.cost + "元");
			}
			return convertView;

		}
	}

	/**
	 * 样式处理
	 */
	private void dealEvent() {
		// Each of the three header buttons first clears the other two flags and dismisses their
		// popups, then toggles its own, so at most one dropdown is open after any click.
		rlAllMerchant.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isShowAllStyle = false;
				isSortOder = false;
				if (popupWindowStyle != null) {
					popupWindowStyle.dismiss();
				}
				if (popupWindowSortOrder != null) {
					popupWindowSortOrder.dismiss();
				}

				if (isDistance) {
					popupWindowDistance.dismiss();
					isDistance = false;
				} else {
					popupWindowDistance.showAsDropDown(v,
							(screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon.setImageResource(R.drawable.arrow_up_new);
					ivAllStyleIndexIcon
							.setImageResource(R.drawable.arrow_down_new);
					ivSortOrderIndexIcon
							.setImageResource(R.drawable.arrow_down_new);
					tvAllMerchant.setTextColor(getResources().getColor(
							R.color.green_merchant_selsect));
					tvPaizi.setTextColor(getResources().getColor(R.color.black));
					tvSortOrder.setTextColor(getResources().getColor(
							R.color.black));
					isDistance = true;
					viewBg.setVisibility(View.VISIBLE);
				}

			}
		});

		rlPaizi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 品牌列表尚未加载
				if (popupWindowStyle == null) {
					return;
				}
				isDistance = false;
				isSortOder = false;
				if (popupWindowDistance != null) {
					popupWindowDistance.dismiss();
				}
				if (popupWindowSortOrder != null) {
					popupWindowSortOrder.dismiss();
				}
				if (isShowAllStyle) {
					popupWindowStyle.dismiss();
					isShowAllStyle = false;
				} else {
					popupWindowStyle.showAsDropDown(v,
							(screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon
							.setImageResource(R.drawable.arrow_down_new);
					ivAllStyleIndexIcon
							.setImageResource(R.drawable.arrow_up_new);
					ivSortOrderIndexIcon
							.setImageResource(R.drawable.arrow_down_new);

					tvAllMerchant.setTextColor(getResources().getColor(
							R.color.black));
					tvPaizi.setTextColor(getResources().getColor(
							R.color.green_merchant_selsect));
					tvSortOrder.setTextColor(getResources().getColor(
							R.color.black));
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
				if (popupWindowDistance != null) {
					popupWindowDistance.dismiss();
				}
				if (popupWindowStyle != null) {
					popupWindowStyle.dismiss();
				}
				if (isSortOder) {
					popupWindowSortOrder.dismiss();

					isSortOder = false;
				} else {

					popupWindowSortOrder.showAsDropDown(v,
							(screenWidth - dialgoWidth) / 2, 0);
					ivDistanceIndexIcon
							.setImageResource(R.drawable.arrow_down_new);
					ivAllStyleIndexIcon
							.setImageResource(R.drawable.arrow_down_new);
					ivSortOrderIndexIcon
							.setImageResource(R.drawable.arrow_up_new);
					tvAllMerchant.setTextColor(getResources().getColor(
							R.color.black));
					tvPaizi.setTextColor(getResources().getColor(R.color.black));
					tvSortOrder.setTextColor(getResources().getColor(
							R.color.green_merchant_selsect));
					isSortOder = true;
					viewBg.setVisibility(View.VISIBLE);
				}

			}
		});

	}

	/**
	 * 初始化全部种类样式
	 */
	private void initPopupWindowDistance() {
		View viewCategory = getLayoutInflater().inflate(
				R.layout.show_category_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory
				.findViewById(R.id.lvAllCategory);
		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		categoryBeans.add(new CategoryBean("0", "全部种类"));
		categoryBeans.add(new CategoryBean("1", "中餐"));
		categoryBeans.add(new CategoryBean("2", "西餐"));
		categoryBeans.add(new CategoryBean("3", "特色小吃"));
		categoryBeans.add(new CategoryBean("4", "自助早餐"));
		CategoryAdapter categoryAdapter = new CategoryAdapter(this,
				categoryBeans, new ItemClickEvent() {
					// Selecting an entry stores its id and name and calls refreshData, whose
					// dismiss runs the listener that writes categoryName into the header.
					@Override
					public void eventType(CategoryBean categoryBean) {
						category = categoryBean.id;
						categoryName = categoryBean.name;
						refreshData();

					}
				});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowDistance = new PopupWindow(viewCategory, screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// The popup is built non-focusable, and the background drawable is set so the platform can
		// dismiss it from outside touches.
		popupWindowDistance.setBackgroundDrawable(new BitmapDrawable());
		popupWindowDistance.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowDistance.getWidth();
		popupWindowDistance.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivDistanceIndexIcon.setImageResource(R.drawable.arrow_down_new);
				tvAllMerchant.setText(categoryName);
				tvAllMerchant.setTextColor(getResources().getColor(
						R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 初始化品牌样式
	 */
	private void initPopupWindowAllStyle(List<CategoryBean> stores) {
		View viewCategory = getLayoutInflater().inflate(
				R.layout.show_paizi_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory
				.findViewById(R.id.lvAllCategory);
		// The first entry carries id "0", so choosing it adds "/store/0" to the URL rather than
		// leaving the store filter out.
		CategoryAdapter categoryAdapter = new CategoryAdapter(this, stores,
				new ItemClickEvent() {
					@Override
					public void eventType(CategoryBean categoryBean) {
						paizi = categoryBean.id;
						paiziName = categoryBean.name;
						refreshData();
					}
				});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowStyle = new PopupWindow(viewCategory, screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowStyle.setBackgroundDrawable(new BitmapDrawable());
		popupWindowStyle.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowStyle.getWidth();
		popupWindowStyle.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivAllStyleIndexIcon.setImageResource(R.drawable.arrow_down_new);
				tvPaizi.setText(paiziName);
				tvPaizi.setTextColor(getResources().getColor(R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 初始化排序样式
	 */
	private void initPopupWindowSortOrder() {
		View viewCategory = getLayoutInflater().inflate(
				R.layout.show_sort_dialog_style, null, false);
		ListView lvAllCategory = (ListView) viewCategory
				.findViewById(R.id.lvAllCategory);
		// These ids are passed unchanged as the order segment of the URL.
		List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
		categoryBeans.add(new CategoryBean("id", "距离最近"));
		categoryBeans.add(new CategoryBean("cost-", "人均最低"));
		categoryBeans.add(new CategoryBean("cost+", "人均最高"));
		CategoryAdapter categoryAdapter = new CategoryAdapter(this,
				categoryBeans, new ItemClickEvent() {
					@Override
					public void eventType(CategoryBean categoryBean) {
						order = categoryBean.id;
						orderName = categoryBean.name;
						refreshData();
					}
				});
		lvAllCategory.setAdapter(categoryAdapter);
		popupWindowSortOrder = new PopupWindow(viewCategory, screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowSortOrder.setBackgroundDrawable(new BitmapDrawable());
		popupWindowSortOrder.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowSortOrder.getWidth();
		popupWindowSortOrder.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ivSortOrderIndexIcon
						.setImageResource(R.drawable.arrow_down_new);
				tvSortOrder.setText(orderName);
				tvSortOrder.setTextColor(getResources().getColor(R.color.black));
				viewBg.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		if (popupWindowSortOrder != null) {
			popupWindowSortOrder.dismiss();
		}
		if (popupWindowStyle != null) {
			popupWindowStyle.dismiss();
		}
		if (popupWindowDistance != null) {
			popupWindowDistance.dismiss();
		}
		isDistance = false;
		isShowAllStyle = false;
		isSortOder = false;
		refData();
	}

	/**
	 * Resets paging to page 1 with an unknown page count, invalidates replies to earlier requests,
	 * and drops the adapter so addData builds a fresh one over the cleared list. The city change
	 * uses it directly because no dropdown needs closing then.
	 */
	private void refData() {
		pageIndex = 1;
		pageSumNew = 0;
		requestIndex++;
		merchantItems = null;
		dataAdapter = null;
		if (allMerchantItems != null) {
			allMerchantItems.clear();
		}
		getData();
	}

	@Override
	public void onBackPressed() {
		// The distance and sort popups are built in initView and are always present here; the
		// brand popup may still be null.
		if (!popupWindowDistance.isShowing()
				&& !popupWindowSortOrder.isShowing()
				&& (popupWindowStyle == null || !popupWindowStyle.isShowing())) {
			// Only a back press that closes the screen pops it.
			ScreenManager.getScreenManager().popActivity(this);
			super.onBackPressed();
		} else {
			if (popupWindowSortOrder != null) {
				popupWindowSortOrder.dismiss();
				isSortOder = false;
			}
			if (popupWindowStyle != null) {
				popupWindowStyle.dismiss();
				isShowAllStyle = false;
			}
			if (popupWindowDistance != null) {
				popupWindowDistance.dismiss();
				isDistance = false;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (20 == resultCode) {
			// The city list screen returns the new name in the cityName extra, and the list is
			// reloaded for it.
			city = data.getExtras().getString("cityName");
			tvCity.setText(city);
			refData();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Analytics page tracking is paired here and in onPause under the same page name, so both
		// must change together.
		MobclickAgent.onPageStart("附近早餐");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("附近早餐");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
