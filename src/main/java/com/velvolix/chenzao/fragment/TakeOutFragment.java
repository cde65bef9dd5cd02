/*
 * Shows a take-out screen with a timed banner, an area-picker popup and one list that shows either
 * recommended breakfasts or merchants, depending on which of two tabs is selected. Tab clicks send
 * requests through CommonController. The replies arrive in handler or handlerMerchant, and each
 * checks the selected tab before it swaps the list adapter. Whether merchantItems is null tells
 * the item click listener which kind of row was tapped. onCreate must run before onCreateView,
 * because the screen width and image options it sets are used by the popup and both adapters.
 */
package com.velvolix.chenzao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvolix.chenzao.LoginActivity;
import com.velvolix.chenzao.OrderBreakfastActivity;
import com.velvolix.chenzao.OrderBreakfastDetailActivity;
import com.velvolix.chenzao.R;
import com.dornemex.chenzao.UILApplication;
import com.velvolix.chenzao.adapter.MyViewPagerAdapter;
import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.HotBreakfastItem;
import com.velvolix.chenzao.bean.HotBreakfastResp;
import com.velvolix.chenzao.bean.MerchantInfo;
import com.velvolix.chenzao.bean.MerchantInfoResp;
import com.velvolix.chenzao.bean.MerchantStoreResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.fragment.SuperFragment;

@SuppressLint("NewApi")
public class TakeOutFragment extends SuperFragment implements
		ViewPager.OnPageChangeListener {

	private String TAG = "TakeOutFragment";

	private BFDataAdapter bfAdapter;
	private MCDataAdapter mcAdapter;

	/**
	 * Filled by the breakfast reply; the item click listener indexes it by list position while
	 * merchantItems is null.
	 */
	private List<HotBreakfastItem> hotBreakfastItems;
	/**
	 * A null value means the list is in breakfast mode. handlerMerchant sets it and a click on the
	 * hot tab clears it.
	 */
	private List<MerchantInfo> merchantItems;

	private ListView lvMerchant;

	private UILApplication uilApplication;

	private RelativeLayout rlHotBreakfast;
	private RelativeLayout rlMerchant;

	/**
	 * Sent as the page argument with every CommonController request; this class never changes it
	 * from 1.
	 */
	private int pageIndex = 1;
	private int pageSumNew = 0;

	private int screenWidth;

	/** 弹出窗口大小 */
	private int dialgoWidth;
	private PopupWindow popupWindowSelectArea;

	private MerchantStoreResp merchantStoreResp;

	private DisplayImageOptions options;

	private TextView tvMention;

	private RelativeLayout rlTop;
	private TextView tvArea;

	/**
	 * Dim layer that is visible only while the area popup is open; touching it dismisses the
	 * popup, and the dismiss listener hides it again.
	 */
	private View viewBg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uilApplication = (UILApplication) activity.getApplication();
		// Becomes the popup width in initPopupWindow.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						R.drawable.ic_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_stub) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_stub) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象

		CurrentBottomState.changeBottomButtonsState(activity, 1);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.takeout_fragment, container, false);
		initView();
		initPopupWindow();
		// getData runs after initView has marked the hot tab selected, so its reply passes the
		// selection check in handler.
		getData();
		return view;
	}

	public void initView() {
		lvMerchant = (ListView) view.findViewById(R.id.lvHotBreakfastList);
		rlHotBreakfast = (RelativeLayout) view
				.findViewById(R.id.rlHotBreakfast);
		rlMerchant = (RelativeLayout) view.findViewById(R.id.rlMerchant);
		rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);

		tvMention = (TextView) view.findViewById(R.id.tvMention);
		tvArea = (TextView) view.findViewById(R.id.tvArea);

		topBanner = (ViewPager) view.findViewById(R.id.viewpager);
		viewBg = view.findViewById(R.id.takeout_view_Bg);

		// Returning true consumes the touch, so views under the dim layer get nothing while the
		// popup is open.
		viewBg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (popupWindowSelectArea != null) {
					popupWindowSelectArea.dismiss();
				}
				return true;
			}
		});

		// Field initializers have already run by now, so datas holds the two banner drawables.
		MyViewPagerAdapter pagerAdapter = new MyViewPagerAdapter(activity,
				datas);
		topBanner.setAdapter(pagerAdapter);

		rlTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup exists by the time anyone can click, because initPopupWindow runs
				// right after initView in onCreateView.
				if (!popupWindowSelectArea.isShowing()) {
					viewBg.setVisibility(View.VISIBLE);
					popupWindowSelectArea.showAsDropDown(v);
				}
			}
		});

		lvMerchant.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (merchantItems == null) {
					// Wraps the tapped breakfast as a one-item order with quantity "1". The item's
					// cname travels on as parentName and as the merchantname extra.
					List<BreakfastItem> choiceBreakfastItems = new ArrayList<BreakfastItem>();
					HotBreakfastItem hotBreakfastItem = hotBreakfastItems
							.get(position);
					BreakfastItem breakfastItem = new BreakfastItem();
					breakfastItem.id = hotBreakfastItem.id;
					breakfastItem.name = hotBreakfastItem.name;
					breakfastItem.pic = hotBreakfastItem.pic;
					breakfastItem.thumb = hotBreakfastItem.thumb;
					breakfastItem.price = hotBreakfastItem.price;
					breakfastItem.merchant = hotBreakfastItem.merchant;
					breakfastItem.chainid = hotBreakfastItem.chainid;
					breakfastItem.parentName = hotBreakfastItem.cname;
					breakfastItem.orderNum = "1";

					Log.d("breakfastItem", hotBreakfastItem.toString());
					choiceBreakfastItems.add(breakfastItem);
					// Both branches put the same three extras and differ only in the target
					// screen, so the login screen receives the order it interrupted.
					if (SharedPreferenceUtil.isLogin(activity)) {
						Intent intent = new Intent(activity,
								OrderBreakfastDetailActivity.class);
						intent.putExtra("choiceBreakfastItems",
								(Serializable) choiceBreakfastItems);
						intent.putExtra("merchantname",
								breakfastItem.parentName);
						intent.putExtra("MerchantId", breakfastItem.merchant);
						TakeOutFragment.this.startActivity(intent);
					} else {
						Intent intent = new Intent(activity,
								LoginActivity.class);
						intent.putExtra("choiceBreakfastItems",
								(Serializable) choiceBreakfastItems);
						intent.putExtra("merchantname",
								breakfastItem.parentName);
						intent.putExtra("MerchantId", breakfastItem.merchant);
						TakeOutFragment.this.startActivity(intent);
					}
				} else {
					MerchantInfo merchantItem = merchantItems.get(position);
					Intent intent = new Intent(TakeOutFragment.this.activity,
							OrderBreakfastActivity.class);
					intent.putExtra("MerchantId", merchantItem.mid);
					intent.putExtra("merchant_send", "1");
					TakeOutFragment.this.startActivity(intent);
				}
			}
		});

		rlHotBreakfast.setSelected(true);
		rlHotBreakfast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlHotBreakfast.setSelected(true);
				rlMerchant.setSelected(false);

				// Clearing this puts the item click listener into breakfast mode before the new
				// reply arrives.
				merchantItems = null;
				String urlString = "http://www.takeout-server.example/Merchant2/recommendBreakfast";
				CommonController.getInstance().get(urlString, activity,
						pageIndex, handler, HotBreakfastResp.class);
			}
		});
		rlMerchant.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rlHotBreakfast.setSelected(false);
				rlMerchant.setSelected(true);
				// Requests merchants for a fixed area path, whatever text tvArea currently shows.
				String url = "http://www.takeout-server.example/Merchant2/sale/area/%E4%BA%94%E9%81%93%E5%8F%A3";
				CommonController.getInstance().get(url, activity, pageIndex,
						handlerMerchant, MerchantInfoResp.class);

			}
		});
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			HotBreakfastResp result = (HotBreakfastResp) msg.obj;
			// A reply that lands after the merchant tab was chosen, or that has no list, leaves the
			// list with its previous adapter.
			if (!rlHotBreakfast.isSelected() || result.breakfasts == null) {
				return;
			}
			try {
				hotBreakfastItems = result.breakfasts;
				bfAdapter = new BFDataAdapter(activity,
						R.layout.hot_breakfast_item, hotBreakfastItems);
				lvMerchant.setAdapter(bfAdapter);
			} catch (Exception e) {
			}
		}
	};

	private Handler handlerMerchant = new Handler() {
		public void handleMessage(android.os.Message msg) {
			MerchantInfoResp result = (MerchantInfoResp) msg.obj;
			// A reply that lands after the hot tab was chosen again is dropped.
			if (!rlMerchant.isSelected()) {
				return;
			}
			try {
				merchantItems = result.merchant;
				// If result.merchant is null this throws, the catch swallows it, and the old
				// adapter stays in place.
				Log.d(TAG, merchantItems.toString());

				mcAdapter = new MCDataAdapter(activity,
						R.layout.merchant_info_item, merchantItems);
				lvMerchant.setAdapter(mcAdapter);
			} catch (Exception e) {
			}
		}

	};

	/** Advances the top banner every five seconds. */
	Handler handlerBanner = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Each message moves one page forward and queues the next, so one queued message
				// keeps the loop going. For example, after resuming at position 0 the banner shows
				// position 1 at 5 s and position 2 at 10 s.
				vpCurrentPos++;
				topBanner.setCurrentItem(vpCurrentPos);
				handlerBanner.sendEmptyMessageDelayed(0, 5000);
				break;

			default:
				break;
			}
		}
	};

	private int vpCurrentPos = 0;

	private ViewPager topBanner;

	/**
	 * Makes the same request as the hot tab click but leaves the tab selection alone.
	 */
	private void getData() {
		String urlString = "http://www.takeout-server.example/Merchant2/recommendBreakfast";
		CommonController.getInstance().get(urlString, activity, pageIndex,
				handler, HotBreakfastResp.class);
	}

	private void initPopupWindow() {
		View viewArea = activity.getLayoutInflater().inflate(
				R.layout.show_area_dialog_style, null, true);
		// The popup spans the full screen width, wraps its content in height, and is created
		// non-focusable.
		popupWindowSelectArea = new PopupWindow(viewArea, screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindowSelectArea.setBackgroundDrawable(new BitmapDrawable());

		popupWindowSelectArea.setAnimationStyle(R.anim.slide_in_top);

		dialgoWidth = popupWindowSelectArea.getWidth();

		Button wudaokou = (Button) viewArea.findViewById(R.id.btn_wudaokou);
		// The area button only changes the label text and closes the popup; it sends no request.
		wudaokou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tvArea.setText("五道口");
				popupWindowSelectArea.dismiss();
			}
		});

		// Runs on every dismissal, whether it comes from the area button or from a touch on the
		// dim layer, so the dim layer never outlives the popup.
		popupWindowSelectArea.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				viewBg.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the banner loop; onPause removes every pending message with what 0, so repeated
		// resumes do not stack timers.
		handlerBanner.sendEmptyMessageDelayed(0, 5000);
		// The page-start and resume analytics calls are paired with the end and pause calls in
		// onPause under the same page name.
		MobclickAgent.onPageStart("热门早餐");
		MobclickAgent.onResume(this.activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		handlerBanner.removeMessages(0);
		MobclickAgent.onPageEnd("热门早餐");
		MobclickAgent.onPause(this.activity);
	}

	private int[] datas = { R.drawable.banner1, R.drawable.banner2 };

	/**
	 * Recycles row views and inflates only when none is passed in. ViewHolder.get finds each
	 * child, and images load through imageLoader with the stub-image options from onCreate.
	 */
	class BFDataAdapter extends ArrayAdapter<HotBreakfastItem> {

		int resourceId;
		LayoutInflater inflater;

		public BFDataAdapter(Context context, int resource,
				List<HotBreakfastItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			HotBreakfastItem bean = getItem(position);

			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			ImageView ivMerchant = ViewHolder.get(convertView,
					R.id.ivHotImage);
			TextView tvBreakfastName = ViewHolder.get(convertView,
					R.id.tvHotTitle);
			TextView tvCount = ViewHolder.get(convertView, R.id.tvHotCount);
			TextView tvPrice = ViewHolder.get(convertView, R.id.tvHotPrice);
			TextView tvMerchantName = ViewHolder.get(convertView,
					R.id.tvHotMerchant);

			imageLoader.displayImage(bean.pic, ivMerchant, options);
			tvBreakfastName.setText(bean.name);
			// Shows the monthly sales count; a sale_num of 12 renders as "月售：12份".
			tvCount.setText("月售：" + bean.sale_num + "份");
			tvMerchantName.setText(bean.cname);
			// The price is shown after a currency sign and a space, for example "￥ 6".
			tvPrice.setText("￥ " + bean.price);
			return convertView;
		}
	}

	/**
	 * Builds merchant rows the same way BFDataAdapter builds breakfast rows, with the logo, name,
	 * delivery terms and monthly sales.
	 */
	class MCDataAdapter extends ArrayAdapter<MerchantInfo> {

		int resourceId;
		LayoutInflater inflater;

		public MCDataAdapter(Context context, int resource,
				List<MerchantInfo> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = activity.getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MerchantInfo bean = getItem(position);

			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			ImageView ivMerchantImage = ViewHolder.get(convertView,
					R.id.ivMerchantImage);
			TextView tvMerchantName = ViewHolder.get(convertView,
					R.id.tvMerchantTitle);
			TextView tvMerchantInfo = ViewHolder.get(convertView,
					R.id.tvMerchantServ);
			TextView tvSaleCount = ViewHolder.get(convertView,
					R.id.tvMerchantSaleCount);

			imageLoader.displayImage(bean.logo, ivMerchantImage, options);
			tvMerchantName.setText(bean.name);
			Log.d(TAG, bean.name);
			// Joins the minimum order, delivery fee and free-delivery threshold. start_price 10,
			// send_price 2 and free_price 20 give "10元起送  外送费2元  满20元免送餐费".
			tvMerchantInfo.setText(bean.start_price + "元起送"+" "+" 外送费"
					+ bean.send_price + "元  满" + bean.free_price + "元免送餐费");
			tvSaleCount.setText("月售：" + bean.sale_num + "份");

			return convertView;
		}
	}

	/**
	 * The page-change callbacks do nothing; the banner is advanced only by handlerBanner.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
