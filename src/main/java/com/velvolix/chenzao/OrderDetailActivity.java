/*
 * Loads one order from the server by its order number and shows its items, prices, status,
 * delivery and payment details. onCreate starts a request through CommonController with the
 * handler. When the parsed OrderDetailResp arrives with status "yes", initData fills the views
 * that init found. Until then orderDetailResp is null, which is why the merchant and comment taps
 * check it first. The "from" extra decides the back behaviour: when the screen is opened after
 * payment it is put on the ScreenManager stack, and back then clears every screen except
 * MainActivity.
 */
package com.velvolix.chenzao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.OrderDetailResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.chenzao.BaseActivity;

public class OrderDetailActivity extends BaseActivity {
	private TextView tvTop, tvMerchantName, tvBreakfastPrice, tvSendPrice,
			tvSum, tvOrderno, tvOrderStatus, tvSendTime, tvUserName,
			tvUserPhone, tvUserAddress, tvPayStyle, tvRemind, tvComment;
	private ImageView ivBack;
	/**
	 * orderno comes from the "OrderItem" extra; userId is read once in onCreate, and the comment
	 * button checks this stored value.
	 */
	private String orderno, from, userId;
	private LinearLayout llBreakfast;
	/**
	 * Null until the handler receives the response.
	 */
	private OrderDetailResp orderDetailResp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderno = this.getIntent().getExtras().getString("OrderItem");
		from = this.getIntent().getExtras().getString("from");
		// from must be present in the extras, since equals is called on it here and again in
		// onBackPressed.
		if (from.equals("payactivity")) {
			ScreenManager.getScreenManager().pushActivity(this);
		}
		userId = SharedPreferenceUtil.getInfoString(this, "user_id");
		// The order number is appended to the request path, and the reply reaches handler as an
		// OrderDetailResp.
		CommonController.getInstance().get(
				"http://www.morningmeal.example/Order/detail/orderno/" + orderno, this, handler,
				OrderDetailResp.class);
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_detail_activity);
	}

	/**
	 * Adds one horizontal row per ordered breakfast to llBreakfast, then fills the summary fields;
	 * it expects order, its breakfasts list and its merchant to be non-null.
	 */
	private void initData() {
		for (int i = 0; i < orderDetailResp.order.breakfasts.size(); i++) {
			LinearLayout linearLayout = new LinearLayout(OrderDetailActivity.this);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			linearLayout.setBackgroundColor(getResources().getColor(
					R.color.white));

			// Inside this loop tvBreakfastPrice is the row's local view and hides the field of the
			// same name; after the loop the name again means the field bound to R.id.tvSumPrice.
			final TextView tvBreakfastName = new TextView(
					OrderDetailActivity.this);
			final TextView tvBreakfastNum = new TextView(
					OrderDetailActivity.this);
			final TextView tvBreakfastPrice = new TextView(
					OrderDetailActivity.this);

			BreakfastItem bean = orderDetailResp.order.breakfasts.get(i);

			tvBreakfastName.setText(bean.name);
			tvBreakfastName.setTextSize(17);
			tvBreakfastNum.setTextSize(17);
			tvBreakfastPrice.setTextSize(17);
			
			if (TextUtils.isEmpty(bean.orderNum)) {
				tvBreakfastNum.setText("0");
			} else {
				tvBreakfastNum.setText(bean.orderNum);
			}
			tvBreakfastPrice.setText("￥" + bean.price);
			tvBreakfastNum.setTextColor(getResources().getColor(R.color.order_detail_text));
			tvBreakfastName.setTextColor(getResources().getColor(R.color.order_detail_text));
			tvBreakfastPrice.setTextColor(getResources().getColor(R.color.red));
			// Zero widths with weights 2, 1 and 1 split each row, so the name takes half the width
			// and the count and price take a quarter each.
			tvBreakfastName.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 2));
			tvBreakfastNum.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			tvBreakfastPrice.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			tvBreakfastName.setPadding(10, 10, 10, 10);
			tvBreakfastNum.setPadding(10, 10, 10, 10);
			tvBreakfastPrice.setPadding(10, 10, 10, 10);
			tvBreakfastName.setGravity(Gravity.CENTER);
			tvBreakfastNum.setGravity(Gravity.CENTER);
			tvBreakfastPrice.setGravity(Gravity.CENTER);
			
			linearLayout.addView(tvBreakfastName);
			linearLayout.addView(tvBreakfastNum);
			linearLayout.addView(tvBreakfastPrice);

			llBreakfast.addView(linearLayout);
		}
		tvMerchantName.setText(orderDetailResp.order.merchant.name);
		tvBreakfastPrice.setText("￥" + orderDetailResp.order.breakfast_price);
		tvSendPrice.setText("￥" + orderDetailResp.order.send_price);
		tvSum.setText("￥" + orderDetailResp.order.total_price);
		tvOrderno.setText("订单号:" + orderDetailResp.order.orderno);
		// Known status codes get a label and a colour; any other value is shown as received and
		// keeps the text colour it already has.
		if ("nopay".equals(orderDetailResp.order.status)) {
			tvOrderStatus.setText("未支付");
			tvOrderStatus.setTextColor(getResources().getColor(R.color.nopay));
		} else if ("delivering".equals(orderDetailResp.order.status)) {
			tvOrderStatus.setText("配送中");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.delivering));
		}else if ("invalid".equals(orderDetailResp.order.status)) {
			tvOrderStatus.setText("无效订单");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.invalid));
		}else if ("complete".equals(orderDetailResp.order.status)) {
			tvOrderStatus.setText("已完成");
			tvOrderStatus.setTextColor(getResources().getColor(
					R.color.wei_xin));
		}else {
			tvOrderStatus.setText(orderDetailResp.order.status);
		}
		tvSendTime.setText("送达时间:" + orderDetailResp.order.delivery_time);
		tvUserName.setText("姓名:" + orderDetailResp.order.realname);
		tvUserPhone.setText("手机:" + orderDetailResp.order.phone);
		// The address uses building when it is set and falls back to cell otherwise, followed by
		// the street address.
		if (TextUtils.isEmpty(orderDetailResp.order.building)) {
			tvUserAddress.setText("地址:"
					+ orderDetailResp.order.cell
					+ " "
					+ orderDetailResp.order.address);
		} else {
			tvUserAddress.setText("地址:"
					+ orderDetailResp.order.building
					+ " "
					+ orderDetailResp.order.address);
		}
		tvPayStyle.setText("付款方式:" + orderDetailResp.order.payway);
		tvRemind.setText("备注:" + orderDetailResp.order.remark);
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);

		tvTop.setText("订单详情");
		ivBack.setVisibility(View.VISIBLE);

		tvMerchantName = (TextView) findViewById(R.id.tvMerchantName);
		tvBreakfastPrice = (TextView) findViewById(R.id.tvSumPrice);
		tvSendPrice = (TextView) findViewById(R.id.tvSendPrice);
		tvSum = (TextView) findViewById(R.id.tvSum);
		tvOrderno = (TextView) findViewById(R.id.tvOrderno);
		tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvSendTime = (TextView) findViewById(R.id.tvSendTime);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
		tvUserAddress = (TextView) findViewById(R.id.tvUserAddress);
		tvPayStyle = (TextView) findViewById(R.id.tvPayStyle);
		tvRemind = (TextView) findViewById(R.id.tvRemind);
		tvComment = (TextView) findViewById(R.id.tvComment);

		llBreakfast = (LinearLayout) findViewById(R.id.llBreakfast);
		
		// These two views are drawn through a software layer rather than hardware rendering;
		// setLayerType needs API level 11, which is why the NewApi check is suppressed on this
		// method.
		findViewById(R.id.lineOne).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		findViewById(R.id.lineTwo).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.rlMerchantName).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Taps are ignored until the order has loaded; the merchant's send value
						// is passed on as a string through the concatenation.
						if (orderDetailResp == null || orderDetailResp.order == null) {
							return;
						}
						Intent intent = new Intent(OrderDetailActivity.this,
								NewMerchantDetailActivity.class);
						intent.putExtra("MerchantId",
								orderDetailResp.order.merchant.id);
						intent.putExtra("merchant_send",
								orderDetailResp.order.merchant.send+"");
						startActivity(intent);
					}
				});

		tvComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty userId means no login when the screen opened, so the user goes to
				// LoginActivity. Otherwise the comment screen opens for this order's merchant,
				// once the order is loaded.
				if (TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(OrderDetailActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					if (orderDetailResp == null || orderDetailResp.order == null) {
						return;
					}
					Intent intent = new Intent(OrderDetailActivity.this,
							AddCommentActivity.class);
					intent.putExtra("MerchantId",
							orderDetailResp.order.merchant.id);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When the screen was opened from payment, back pops every ScreenManager activity except
		// MainActivity rather than only finishing this screen; the push in onCreate made this
		// screen part of that stack.
		if (from.equals("payactivity")) {
			ScreenManager.getScreenManager().popAllActivityExceptOne(
					MainActivity.class);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Created with the default constructor while the activity is built, so it runs on the main
	 * thread's looper and may touch views; msg.obj must hold the parsed OrderDetailResp.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			orderDetailResp = (OrderDetailResp) msg.obj;
			// Only a "yes" status fills the screen. On any other reply the views stay as laid out,
			// though orderDetailResp is still stored and the merchant and comment taps then pass
			// their null check.
			if (orderDetailResp.status.equals("yes")) {
				initData();
			}
		};
	};
}
