/*
 * Shows one order's full detail, fetched from a server using the order number passed in the
 * intent. onCreate() issues the request with this activity's handler and the response class.
 * fillViews() expects the response to have been stored through setOrderDetail(), and it writes
 * that response into the views bound by init(), adding one row per breakfast item. The "from"
 * extra decides navigation: the activity joins the screen stack only when it is "payactivity", and
 * back then clears the stack down to MainActivity.
 */
package com.dornemex.chenzao;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.OrderDetailResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ScreenManager;

import unnamed.OrderDetailHandler;
import unnamed.OrderDetailBackClickListener;
import unnamed.OrderDetailActionClickListener;

public class OrderDetailActivity extends BaseActivity {

	private TextView titleView;
	private ImageView backButton;
	private TextView merchantNameView;
	private TextView breakfastPriceView;
	private OrderDetailResp orderDetail;
	private String orderNo;
	private TextView sendPriceView;
	private TextView totalPriceView;
	private TextView orderNoView;
	private TextView statusView;
	private TextView deliveryTimeView;
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private TextView payWayView;
	private TextView remarkView;
	private LinearLayout breakfastContainer;
	private String source;
	/**
	 * Created with the activity reference at construction, so it is ready to pass to the request
	 * in onCreate().
	 */
	private Handler handler = new OrderDetailHandler(this);

	public static OrderDetailResp getOrderDetail(
			OrderDetailActivity activity) {
		return activity.orderDetail;
	}

	public static void setOrderDetail(
			OrderDetailActivity activity, OrderDetailResp orderdetailresp) {
		activity.orderDetail = orderdetailresp;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras must be present, because a missing "from" makes the equals() call below
		// throw.
		orderNo = (getIntent().getExtras()).getString("OrderItem");
		source = (getIntent().getExtras()).getString("from");
		if (source.equals("payactivity")) {
			ScreenManager.getScreenManager().pushActivity(this);
		}

		// The order number is appended as the last path segment; the request's result is handed to
		// handler together with the response class.
		CommonController.getInstance().get(
				"http://www.orders-app.example/Order/detail" + "/orderno" + "/"
						+ orderNo, this, handler, OrderDetailResp.class);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_detail_layout);
	}

	/**
	 * Requires orderDetail, its order, the breakfast list and the merchant to be non-null. Rows
	 * are appended to the container's existing children, so each call adds a full new set.
	 */
	public static void fillViews(OrderDetailActivity activity) {
		int i = 0;
		while (i < activity.orderDetail.order.breakfasts.size()) {
			LinearLayout breakfastLayout = new LinearLayout(
					activity);
			breakfastLayout.setOrientation(LinearLayout.HORIZONTAL);
			breakfastLayout
					.setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));

			breakfastLayout.setBackgroundColor(activity
					.getResources().getColor(R.color.breakfast_item_bg));

			TextView nameView = new TextView(activity);
			TextView countView = new TextView(activity);
			TextView priceView = new TextView(activity);

			BreakfastItem item = activity.orderDetail.order.breakfasts
					.get(i);
			nameView.setText(item.name);

			nameView.setTextSize(17);
			countView.setTextSize(17);
			priceView.setTextSize(17);

			// A null or empty quantity is shown as "0".
			if (TextUtils.isEmpty(item.orderNum)) {
				countView.setText("0");
			} else {
				countView.setText(item.orderNum);
			}

			priceView.setText("￥" + item.price);
			countView.setTextColor(activity.getResources()
					.getColor(R.color.Gray));
			nameView.setTextColor(activity.getResources()
					.getColor(R.color.Gray));
			priceView.setTextColor(activity.getResources()
					.getColor(R.color.chenzao_theme_color));

			// Zero width with weights 2, 1 and 1 splits the row so the name takes half of it and
			// the count and price a quarter each.
			nameView.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 2));
			countView.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
			priceView.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));

			// Padding is in pixels, while the text size 17 set above is in scaled pixels.
			nameView.setPadding(10, 10, 10, 10);
			countView.setPadding(10, 10, 10, 10);
			priceView.setPadding(10, 10, 10, 10);

			nameView.setGravity(Gravity.CENTER);
			countView.setGravity(Gravity.CENTER);
			priceView.setGravity(Gravity.CENTER);

			breakfastLayout.addView(nameView);
			breakfastLayout.addView(countView);
			breakfastLayout.addView(priceView);

			activity.breakfastContainer.addView(breakfastLayout);
			i++;
		}

		activity.merchantNameView
				.setText(activity.orderDetail.order.merchant.name);
		activity.breakfastPriceView
				.setText("￥" + activity.orderDetail.order.breakfast_price);
		activity.sendPriceView
				.setText("￥" + activity.orderDetail.order.send_price);
		activity.totalPriceView
				.setText("￥" + activity.orderDetail.order.total_price);
		activity.orderNoView
				.setText("订单号:" + activity.orderDetail.order.orderno);

		// Four known status codes map to fixed labels and colours, and any other value is shown as
		// received with the view's current colour. Comparing from the literal side keeps a null
		// status from throwing.
		if ("nopay".equals(activity.orderDetail.order.status)) {

			activity.statusView.setText("未支付");
			activity.statusView.setTextColor(activity
					.getResources().getColor(R.color.order_status_nopay_bg));
		} else {
			if ("delivering".equals(activity.orderDetail.order.status)) {

				activity.statusView.setText("配送中");
				activity.statusView
						.setTextColor(activity.getResources()
								.getColor(R.color.order_status_delivering_bg));
			} else {
				if ("invalid".equals(activity.orderDetail.order.status)) {

					activity.statusView.setText("无效订单");
					activity.statusView
							.setTextColor(activity.getResources()
									.getColor(R.color.order_status_invalid_bg));
				} else {
					if ("complete".equals(activity.orderDetail.order.status)) {

						activity.statusView.setText("已完成");
						activity.statusView
								.setTextColor(activity.getResources()
										.getColor(R.color.order_status_complete_bg));
					} else {
						activity.statusView.setText(activity.orderDetail.order.status);
					}
				}
			}
		}

		activity.deliveryTimeView.setText("送达时间:" + activity.orderDetail.order.delivery_time);
		activity.nameView.setText("姓名:" + activity.orderDetail.order.realname);
		activity.phoneView.setText("手机:" + activity.orderDetail.order.phone);

		// When building is empty or null, the cell is shown before the street address instead of
		// the building.
		if (TextUtils.isEmpty(activity.orderDetail.order.building)) {
			activity.addressView.setText("地址:"
					+ activity.orderDetail.order.cell + " "
					+ activity.orderDetail.order.address);
		} else {
			activity.addressView.setText("地址:"
					+ activity.orderDetail.order.building + " "
					+ activity.orderDetail.order.address);
		}

		activity.payWayView.setText("付款方式:" + activity.orderDetail.order.payway);
		activity.remarkView.setText("备注:" + activity.orderDetail.order.remark);
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		backButton = (ImageView) findViewById(R.id.topbar_back_button);
		titleView = (TextView) findViewById(R.id.topbar_title);
		titleView.setText("订单详情");
		backButton.setVisibility(View.VISIBLE);

		merchantNameView = (TextView) findViewById(R.id.order_merchantname);
		breakfastPriceView = (TextView) findViewById(R.id.order_breakfast_money);
		sendPriceView = (TextView) findViewById(R.id.order_sendmoney);
		totalPriceView = (TextView) findViewById(R.id.order_total_money);
		orderNoView = (TextView) findViewById(R.id.orderdetail_no);
		statusView = (TextView) findViewById(R.id.order_detail_status);
		deliveryTimeView = (TextView) findViewById(R.id.order_detail_delivery);
		nameView = (TextView) findViewById(R.id.order_detail_name);
		phoneView = (TextView) findViewById(R.id.order_detail_phone);
		addressView = (TextView) findViewById(R.id.order_detail_address);
		payWayView = (TextView) findViewById(R.id.order_detail_pay_way);
		remarkView = (TextView) findViewById(R.id.order_detail_remark);
		breakfastContainer = (LinearLayout) findViewById(R.id.order_breakfast_container);

		// Software layers so the dashed dividers are drawn.
		View remarkDash = findViewById(R.id.order_detail_remark_dash);
		remarkDash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		View statusDash = findViewById(R.id.order_detail_status_dash);
		statusDash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		backButton.setOnClickListener(new OrderDetailBackClickListener(this));
		findViewById(R.id.order_detail_action_layout).setOnClickListener(
				new OrderDetailActionClickListener(this));

	}

	public void onBackPressed() {
		// Coming from payment, back closes every screen on the stack except MainActivity instead
		// of only this one, matching the push done in onCreate().
		if (source.equals("payactivity")) {
			ScreenManager.getScreenManager().popAllActivityExceptOne(
					MainActivity.class);
		} else {
			super.onBackPressed();
		}
	}

	protected void onResume() {
		super.onResume();
	}

}
