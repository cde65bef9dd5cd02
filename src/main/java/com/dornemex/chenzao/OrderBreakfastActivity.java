/*
 * Lets the user browse a merchant's breakfast menu by category, build a selection and see a
 * running total. The merchant detail arrives in the launching intent. init() binds the views and
 * hides the bottom bar, and onCreate() then fills the title, the notice and the two lists,
 * starting on the first category. Listener, handler and adapter classes in another package reach
 * the private state through the static accessors. They call addItem() to record a choice and
 * updateTotal() to recompute the total and show or hide the bottom bar.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.MerchantDetailResp;
import com.dornemex.util.AnimationController;
import com.dornemex.util.ScreenManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.OrderBreakfastLikeHandler;
import unnamed.CategoryItemClickListener;
import unnamed.BottomBarCloseListener;
import unnamed.OrderBreakfastBackClickListener;
import unnamed.CartClickListener;
import unnamed.BottomBarShowTask;
import unnamed.OrderBreakfastCategoryAdapter;
import unnamed.OrderBreakfastItemAdapter;

public class OrderBreakfastActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private TextView notificationView;
	private List<BreakfastItem> breakfastItems;
	private RelativeLayout noticeLayout;
	private RelativeLayout bottomBar;
	private LinearLayout contentLayout;
	private TextView totalPriceView;
	private ListView categoryList;
	private ListView itemList;

	private OrderBreakfastCategoryAdapter categoryAdapter;
	private OrderBreakfastItemAdapter itemAdapter;

	private boolean bottomBarShown = false;
	private AnimationController animationController;
	private MerchantDetailResp merchantDetail;
	private String merchantSend;
	private List<BreakfastItem> selectedItems;

	/**
	 * Built during construction with a reference to this activity, so it exists before onCreate()
	 * runs; other classes obtain it through getHandler().
	 */
	private Handler handler = new OrderBreakfastLikeHandler(OrderBreakfastActivity.this);

	/**
	 * Static accessors like this one each give outside classes access to one private field, with
	 * the activity passed in explicitly.
	 */
	public static MerchantDetailResp getMerchantDetail(
			OrderBreakfastActivity activity) {
		return activity.merchantDetail;
	}

	public static ListView getItemList(
			OrderBreakfastActivity activity) {
		return activity.itemList;
	}

	public static OrderBreakfastCategoryAdapter getCategoryAdapter(
			OrderBreakfastActivity activity) {
		return activity.categoryAdapter;
	}

	public static void setItemAdapter(
			OrderBreakfastActivity activity,
			OrderBreakfastItemAdapter itemAdapter) {
		activity.itemAdapter = itemAdapter;
	}

	public static OrderBreakfastItemAdapter getItemAdapter(
			OrderBreakfastActivity activity) {
		return activity.itemAdapter;
	}

	public static void setBreakfastItems(
			OrderBreakfastActivity activity,
			List list) {
		activity.breakfastItems = list;
	}

	public static List getBreakfastItems(
			OrderBreakfastActivity activity) {
		return activity.breakfastItems;
	}

	public static List getSelectedItems(
			OrderBreakfastActivity activity) {
		return activity.selectedItems;
	}

	public static RelativeLayout getNoticeLayout(
			OrderBreakfastActivity activity) {
		return activity.noticeLayout;
	}

	public static LinearLayout getContentLayout(
			OrderBreakfastActivity activity) {
		return activity.contentLayout;
	}

	public static String getMerchantSend(
			OrderBreakfastActivity activity) {
		return activity.merchantSend;
	}

	public static Handler getHandler(OrderBreakfastActivity activity) {
		return activity.handler;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(this);

		// Throws if the intent carries no extras, and the cast fails unless the extra is a
		// MerchantDetailResp.
		merchantDetail = (MerchantDetailResp) (getIntent().getExtras())
				.get("merchant_detail");
		animationController = new AnimationController(this);

		// Starts empty on every creation; addItem() only appends to it and updateTotal() reads it.
		selectedItems = new ArrayList<BreakfastItem>();
		// With a null or empty category list nothing below runs, so no title, notice, adapter or
		// click listener is set. The views used here must already have been bound by init().
		if (merchantDetail.breakfast_categorys != null
				&& merchantDetail.breakfast_categorys.size() > 0) {
			// The item list first shows the first category's items, which matches the selected
			// position 0 set on the category adapter below.
			breakfastItems = merchantDetail.breakfast_categorys.get(0).breakfast;
			titleView.setText(merchantDetail.detail.name);
			// An empty or null notification hides the whole notice area instead of showing blank
			// text.
			if (TextUtils.isEmpty(merchantDetail.detail.notification)) {
				noticeLayout.setVisibility(View.GONE);
			} else {
				notificationView.setText(merchantDetail.detail.notification);
			}

			categoryAdapter = new OrderBreakfastCategoryAdapter(this, this,
					merchantDetail.breakfast_categorys);
			categoryAdapter.setSelectedPosition(0);
			categoryList.setAdapter(categoryAdapter);
			categoryList
					.setOnItemClickListener(new CategoryItemClickListener(this));

			itemAdapter = new OrderBreakfastItemAdapter(this, this, breakfastItems);
			itemList.setAdapter(itemAdapter);
		}
	}


	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_breakfast_layout);
	}

	@Override
	public void init() {
		// Read during init() rather than onCreate(), next to the view binding.
		merchantSend = (getIntent().getExtras()).getString("merchant_send");
		backButton = (ImageView) findViewById(R.id.topbar_back_button);
		noticeLayout = (RelativeLayout) findViewById(R.id.notification_layout);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar_layout);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		findViewById(R.id.notification_close).setOnClickListener(
				new BottomBarCloseListener(this));
		titleView = (TextView) findViewById(R.id.topbar_title);
		notificationView = (TextView) findViewById(R.id.notification_tv);
		totalPriceView = (TextView) findViewById(R.id.order_breakfast_money);
		backButton.setVisibility(View.VISIBLE);
		categoryList = (ListView) findViewById(R.id.breakfast_category);
		itemList = (ListView) findViewById(R.id.breakfast_item_listview);
		backButton.setOnClickListener(new OrderBreakfastBackClickListener(this));
		findViewById(R.id.order_menu_layout).setOnClickListener(
				new CartClickListener(this));
		// The bottom bar starts hidden with no content padding; updateTotal() reveals it once
		// something is selected.
		bottomBar.setVisibility(View.GONE);
		contentLayout.setPadding(0, 0, 0, 0);
	}

	// Shows or hides the bottom bar depending on the selection and refreshes the total.
	public static void updateTotal(OrderBreakfastActivity activity) {
		if (activity.selectedItems.size() > 0) {
			// The flag keeps repeated calls with a non-empty selection from restarting the
			// slide-in animation and rescheduling the delayed task.
			if (!activity.bottomBarShown) {
				activity.bottomBarShown = true;
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.animationController.bottomIn(
						activity.bottomBar, 600, 0);
				Handler delayHandler = new Handler();
				Runnable showTask = new BottomBarShowTask(
						activity);
				// The task runs after 600 ms, the same duration passed to bottomIn(), so it
				// follows the end of the animation.
				delayHandler.postDelayed(showTask, 600);
			}
		} else {
			// This branch runs on every call with an empty selection, whether or not the bar was
			// showing.
			activity.bottomBarShown = false;
			activity.animationController.bottomOut(
					activity.bottomBar, 600, 0);
			activity.contentLayout.setPadding(0, 0, 0, 0);
		}

		double total = 0;

		// Each pass adds price times quantity, both parsed from strings, so a non-numeric or null
		// value throws. For example, items at "3.5" x "2" and "1.0" x "3" give 7.0 + 3.0 = 10.0.
		for (int i = 0; i < activity.selectedItems.size(); i++) {

			total = total
					+ Double.parseDouble(activity.selectedItems
							.get(i).price)
					* Integer.parseInt(activity.selectedItems
							.get(i).orderNum);
		}
		// The pattern prints at least one integer digit and exactly one decimal, rounding
		// half-even: 10.0 shows as "10.0", 0 as "0.0" and 7.25 as "7.2".
		DecimalFormat df = new DecimalFormat("#####0.0");
		activity.totalPriceView
				.setText("合计:" + df.format(total) + "元");
		// Redraws the category list rows after the selection changes.
		activity.categoryAdapter.notifyDataSetChanged();
	}

	// Adds the item unless one with the same id is already selected.
	public static void addItem(OrderBreakfastActivity activity,
			BreakfastItem item) {
		boolean found = false;
		int i = 0;
		// Linear scan comparing ids with equals(), so each stored item needs a non-null id. When a
		// match exists, the stored object stays and the new one, with its quantity, is dropped.
		while (i < activity.selectedItems.size()) {
			if (activity.selectedItems.get(i).id
					.equals(item.id)) {

				found = true;
				break;
			}
			i++;
		}
		if (!found)
			activity.selectedItems.add(item);
	}

	protected void onResume() {
		super.onResume();
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Removes this activity from the screen stack it joined in onCreate().
		ScreenManager.getScreenManager().popActivity(this);
	}

}
