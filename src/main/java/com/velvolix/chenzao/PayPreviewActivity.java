/*
 * Shows an order confirmation for the breakfasts passed in the launching intent, totals their
 * price with a delivery fee, and submits the order. initData fills the screen from the cached
 * address, the stored payment choice and the item list. The address and payment-style screens
 * report back through onActivityResult by result code. The send-time request fills a popup whose
 * slot click writes tvSendTime. The pay button reads the totals and time back out of the
 * TextViews, so the text that calculatePrice and the popup write is what the submission parses; a
 * "yes" reply opens the payment screen with the same items and order number.
 */
package com.velvolix.chenzao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.bean.AddOrderResp;
import com.velvolix.chenzao.bean.AddressItem;
import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.MerchantDetail;
import com.velvolix.chenzao.bean.SendTimeResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.dao.BaseDao;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;
import com.velvolix.chenzao.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.dornemex.chenzao.BaseActivity;

/**
 * Holds the views looked up in init plus order state that the click listeners and the two response
 * handlers share.
 */
public class PayPreviewActivity extends BaseActivity implements BaseDao {
	private ImageView ivBack;
	private TextView tvTop;
	private TextView tvPayStyle;
	private TextView tvUserName;
	private TextView tvAdress;
	private TextView tvSendTime;
	private TextView tvUserPhone;
	private TextView tvSumPrice;
	private TextView tvSendPrice;
	private TextView tvSum;
	private LinearLayout llBreakfast;
	private AddressItem addressItem;
	private List<BreakfastItem> breakfasts;
	private String merchantName;
	private DataAdapter dataAdapter;
	private DataAdapterDetail dataAdapterDetail;
	private String merchantId;
	private PopupWindow popupWindowStyle;
	private int screenWidth;
	private int dialgoWidth;
	private EditText etRemind;
	/**
	 * Lets only the first tap on the remark field request focus and open the keyboard.
	 */
	private boolean isFirst = true;
	/**
	 * Tracks whether the send-time popup is showing; the popup's dismiss listener clears it.
	 */
	private boolean isShowAllStyle = false;
	/**
	 * Sent as payway; initData and onActivityResult overwrite this default.
	 */
	private String payStyleString = "支付宝";
	/**
	 * Set on every pay press and reused by the order response handler, so the payment screen gets
	 * the same number that was posted.
	 */
	private String orderNo;
	private PopupWindow popForShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().pushActivity(PayPreviewActivity.this);

		// Unchecked cast of the intent extra; initData and calculatePrice iterate this list
		// without a null check, so the launching intent must carry it.
		breakfasts = (List<BreakfastItem>) getIntent().getExtras().get(
				"choiceBreakfastItems");
		merchantName = getIntent().getExtras().getString("merchantname");
		merchantId = getIntent().getExtras().getString("MerchantId");
		// The cached address may be null when none was saved, which initData shows as a prompt to
		// create one.
		addressItem = (AddressItem) mCache.getAsObject("addressitem");
		// Used as the send-time popup's width.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// initData writes into views assigned in init, so those lookups must already have
		// happened.
		initData();
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.pay_preview_activity);
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		if (addressItem != null) {
			tvUserName.setText(addressItem.realname);
			tvUserPhone.setText(addressItem.phone);
			tvAdress.setText(addressItem.address);
		} else {
			tvUserName.setText("您还没有新建地址，请新建送餐地址");
			tvUserPhone.setText("");
			tvAdress.setText("");
		}
		// Any non-empty stored value other than the Alipay label shows WeChat Pay; an empty value
		// falls back to Alipay and resets the field.
		payStyleString = SharedPreferenceUtil.getInfoString(this,
				"pay_style");
		if (!TextUtils.isEmpty(payStyleString)) {
			if (payStyleString.equals("支付宝")) {
				tvPayStyle.setText("支付宝支付");
				tvPayStyle.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.alipay), null,
						getResources().getDrawable(R.drawable.jt_btn), null);
			} else {
				tvPayStyle.setText("微信支付");
				tvPayStyle.setCompoundDrawablesWithIntrinsicBounds(getResources()
						.getDrawable(R.drawable.weixing), null,
						getResources().getDrawable(R.drawable.jt_btn), null);
			}
		} else {
			payStyleString = "支付宝";
			tvPayStyle.setText("支付宝支付");
			tvPayStyle.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.alipay), null,
					getResources().getDrawable(R.drawable.jt_btn), null);
		}
		// Builds one row per item with layout weights 2:1:1 for name, count and price; a missing
		// orderNum shows as 0.
		for (int i = 0; i < breakfasts.size(); i++) {
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayout.setLayoutParams(params);
			linearLayout.setBackgroundColor(getResources().getColor(
					R.color.white));
			TextView tvBreakfastName = new TextView(this);
			TextView tvBreakfastNum = new TextView(this);
			TextView tvBreakfastPrice = new TextView(this);
			BreakfastItem bean = breakfasts.get(i);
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
			tvBreakfastNum.setTextColor(getResources().getColor(
					R.color.order_detail_text));
			tvBreakfastName.setTextColor(getResources().getColor(
					R.color.order_detail_text));
			tvBreakfastPrice.setTextColor(getResources().getColor(R.color.red));
			tvBreakfastName.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 2));
			tvBreakfastNum.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
			tvBreakfastPrice.setLayoutParams(new LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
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
		// Totals are computed only after every row has been added.
		calculatePrice(breakfasts);
	}

	/**
	 * Sums price × orderNum, counting an empty orderNum as 0; a non-numeric price or count makes
	 * the parse throw. Example: 6.5×2 plus 3×1 gives 16.0, which is at most 20, so the fee is 2.0
	 * and the total is 18.0; a subtotal of 30 gets no fee.
	 */
	private void calculatePrice(List<BreakfastItem> breakfastItems) {
		double sumPrice = 0;
		double sendPrice = 0.00;
		for (int i = 0; i < breakfastItems.size(); i++) {
			sumPrice += Double.parseDouble(breakfastItems.get(i).price)
					* (TextUtils.isEmpty(breakfastItems.get(i).orderNum) ? 0
							: Integer.parseInt(breakfastItems.get(i).orderNum));
		}
		// Gives one decimal place, so 16 shows as "16.0" and 0 as "0.0", the text the pay button
		// compares.
		DecimalFormat df = new DecimalFormat("#####0.0");
		tvSumPrice.setText("￥" + df.format(sumPrice));
		// delivery fee only for non-empty orders up to 20
		if (sumPrice == 0.00) {
			sendPrice = 0.00;
		} else if (sumPrice <= 20) {
			sendPrice = 2.00;
		} else {
			sendPrice = 0.00;
		}
		// This text is replaced two lines below.
		tvSendPrice.setText(sendPrice + "");
		sumPrice += sendPrice;
		// The double prints as "2.0" or "0.0"; the pay button strips the leading ￥ from this text.
		tvSendPrice.setText("￥" + sendPrice);
		tvSum.setText("￥" + df.format(sumPrice));
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		llBreakfast = (LinearLayout) findViewById(R.id.llBreakfast);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvPayStyle = (TextView) findViewById(R.id.tvPayStyle);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvAdress = (TextView) findViewById(R.id.tvAdress);
		tvSendTime = (TextView) findViewById(R.id.tvSendTime);
		tvUserPhone = (TextView) findViewById(R.id.tvUserPhone);
		tvSumPrice = (TextView) findViewById(R.id.tvSumPrice);
		tvSendPrice = (TextView) findViewById(R.id.tvSendPrice);
		tvSum = (TextView) findViewById(R.id.tvSum);
		tvTop.setText("订单提交");
		ivBack.setVisibility(View.VISIBLE);
		etRemind = (EditText) findViewById(R.id.etRemind);
		findViewById(R.id.lineTwo).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ScreenManager.getScreenManager().popActivity(PayPreviewActivity.this);
				finish();
			}
		});
		// TYPE_NULL keeps the keyboard from opening on focus; the click listener switches the
		// field to text input.
		etRemind.setInputType(InputType.TYPE_NULL);
		etRemind.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Every tap resets the input type, but only the first one opens the keyboard.
				etRemind.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				if (isFirst) {
					etRemind.requestFocus();
					KeyBoardUtil.showKeyBoard(PayPreviewActivity.this);
					isFirst = false;
				}
			}
		});
		findViewById(R.id.tvPay).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String userPhoneString = tvUserPhone.getText().toString();
				// An empty phone field is taken to mean no address was chosen, which guards the
				// addressItem reads below.
				if (TextUtils.isEmpty(userPhoneString)) {
					MentionUtil.showToast(PayPreviewActivity.this, "请添加地址");
				} else {
					String uidString = SharedPreferenceUtil.getInfoString(
							PayPreviewActivity.this, "user_id");
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", uidString);

					MerchantDetail merchantDetail = new MerchantDetail();
					merchantDetail.id = merchantId;
					merchantDetail.name = merchantName;
					String merchant = gson.toJson(merchantDetail);
					// Each press makes a fresh order number.
					orderNo = getOutTradeNo();

					String breakfastString = gson.toJson(breakfasts);
					map.put("merchant", merchant);
					map.put("realname", addressItem.realname);
					map.put("phone", addressItem.phone);
					map.put("building", addressItem.building);
					map.put("address", addressItem.address);
					// Each price is read back from its TextView with the first character (￥)
					// removed, e.g. "￥18.0" becomes "18.0".
					String breakfastPrice = tvSumPrice.getText().toString()
							.trim();
					breakfastPrice = breakfastPrice.substring(1,
							breakfastPrice.length());
					map.put("breakfast_price", breakfastPrice);
					String sendPrice = tvSendPrice.getText().toString().trim();
					sendPrice = sendPrice.substring(1, sendPrice.length());
					map.put("send_price", sendPrice);
					String sPrice = tvSum.getText().toString().trim();
					sPrice = sPrice.substring(1, sPrice.length());
					map.put("total_price", "" + sPrice);
					// Marks an order whose total formatted as "0.0"; that happens only for an
					// empty order, since any non-zero subtotal of 20 or less also adds the fee.
					if ("0.0".equals(sPrice)) {
						map.put("activity", "1");
					}
					map.put("payway", payStyleString);
					map.put("remark", etRemind.getText().toString().trim());
					map.put("breakfasts", breakfastString);
					map.put("status", "nopay");
					map.put("orderno", orderNo);
					String sendTimeString = tvSendTime.getText().toString();
					// This check runs after the map is filled, so a missing time only shows a
					// toast and nothing is posted.
					if (TextUtils.isEmpty(sendTimeString)) {
						MentionUtil.showToast(PayPreviewActivity.this, "请选择送餐时间");
						return;
					}
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");// 设置日期格式
					Calendar c = Calendar.getInstance();
					// Replaces the two-character day word with a yyyy-MM-dd date: today for the
					// today word, otherwise the next day. Example: "明天 07:30" becomes the next
					// day's date followed by " 07:30".
					if (sendTimeString.contains("今天")) {
						sendTimeString = df.format(c.getTime())
								+ sendTimeString.substring(2,
										sendTimeString.length());
					} else {
						c.add(Calendar.DAY_OF_YEAR, 1);
						sendTimeString = df.format(c.getTime())
								+ sendTimeString.substring(2,
										sendTimeString.length());
					}
					System.out.println("sendTimeString=" + sendTimeString);
					map.put("delivery_time", sendTimeString);
					// The reply arrives in handler as an AddOrderResp.
					CommonController.getInstance().post(
							"http://www.breakfast-shop.example/Order/add", map,
							PayPreviewActivity.this, handler,
							AddOrderResp.class);
				}
			}
		});
		// Both child screens use request code 1; onActivityResult tells them apart by result code
		// alone.
		findViewById(R.id.rlChoiceAdreess).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PayPreviewActivity.this,
								AddressListActivity.class);
						intent.putExtra("MerchantId", merchantId);
						startActivityForResult(intent, 1);
					}
				});
		tvPayStyle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PayPreviewActivity.this,
						PayStyleActivity.class);
				intent.putExtra("MerchantId", merchantId);
				startActivityForResult(intent, 1);
			}
		});
		// Each tap fetches the slots again; handlerSendTime builds the popup and toggles it.
		findViewById(R.id.rlSendTime).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonController.getInstance().get(
						"http://www.breakfast-shop.example/Api/sendTime",
						PayPreviewActivity.this, handlerSendTime,
						SendTimeResp.class);
			}
		});
	}

	/**
	 * Only a "yes" status moves on. It passes the same items, the send-time text, the total
	 * without ￥ and orderNo, then finishes this screen. Any other reply leaves this screen as it
	 * is.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			AddOrderResp addOrderResp = (AddOrderResp) msg.obj;
			if (!TextUtils.isEmpty(addOrderResp.status)
					&& addOrderResp.status.equals("yes")) {
				Intent intent = new Intent(PayPreviewActivity.this,
						WXPayEntryActivity.class);
				intent.putExtra("choiceBreakfastItems", (Serializable) breakfasts);
				intent.putExtra("merchantname", merchantName);
				intent.putExtra("sendtime", tvSendTime.getText().toString());
				String sPrice = tvSum.getText().toString().trim();
				sPrice = sPrice.substring(1, sPrice.length());
				intent.putExtra("breakfast_price", sPrice);
				intent.putExtra("orderNo", orderNo);
				startActivity(intent);
				finish();
			}
		};
	};
	private Handler handlerSendTime = new Handler() {

		// Rebuilds the popup from every response, then flips isShowAllStyle between showing and
		// dismissing.
		public void handleMessage(android.os.Message msg) {
			SendTimeResp sendTimeResp = (SendTimeResp) msg.obj;
			initPopupWindow(sendTimeResp);
			if (isShowAllStyle) {
				popupWindowStyle.dismiss();
				isShowAllStyle = false;
			} else {
				// dialgoWidth is the popup width, which initPopupWindow sets to screenWidth, so
				// the x offset here is 0.
				popupWindowStyle.showAsDropDown(
						findViewById(R.id.rlSendTime),
						(screenWidth - dialgoWidth) / 2, 0);
				isShowAllStyle = true;
			}
		};
	};
	private Handler handlerSendPrice = new Handler() {

		public void handleMessage(android.os.Message msg) {
		};
	};

	/**
	 * Builds a two-list popup. The left list offers a single day entry, selected by default. The
	 * right list shows sendTimeResp.tomorrow, and clicking the day entry reloads the right list
	 * with that same list.
	 */
	private void initPopupWindow(final SendTimeResp sendTimeResp) {
		View viewCategory = getLayoutInflater().inflate(
				R.layout.build_cell_dialog_style, null, false);
		ListView lvBuildCell = (ListView) viewCategory
				.findViewById(R.id.lvBuildCell);
		final ListView lvBuildCellDetail = (ListView) viewCategory
				.findViewById(R.id.lvBuildCellDetail);
		ArrayList<String> buildCellArrayList = new ArrayList<String>();
		buildCellArrayList.add("明天");
		dataAdapter = new DataAdapter(this, R.layout.build_cell_item,
				buildCellArrayList);
		dataAdapter.setSelectItem(0);
		lvBuildCell.setAdapter(dataAdapter);
		lvBuildCell.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dataAdapter.setSelectItem(position);
				dataAdapter.notifyDataSetChanged();
				dataAdapterDetail = new DataAdapterDetail(
						PayPreviewActivity.this, R.layout.build_cell_item,
						sendTimeResp.tomorrow);
				lvBuildCellDetail.setAdapter(dataAdapterDetail);
			}
		});
		dataAdapterDetail = new DataAdapterDetail(this,
				R.layout.build_cell_item, sendTimeResp.tomorrow);
		lvBuildCellDetail.setAdapter(dataAdapterDetail);
		popupWindowStyle = new PopupWindow(viewCategory, screenWidth,
				LayoutParams.WRAP_CONTENT, false);
		// Touching outside the popup dismisses it, and the dismiss listener below resets the
		// showing flag.
		popupWindowStyle.setOutsideTouchable(true);
		popupWindowStyle.setBackgroundDrawable(new BitmapDrawable());
		popupWindowStyle.setAnimationStyle(R.anim.slide_in_top);
		dialgoWidth = popupWindowStyle.getWidth();
		popupWindowStyle.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				isShowAllStyle = false;
			}
		});
	}

	/**
	 * Highlights the row at selectItem in white and colours the others as menu rows; -1 highlights
	 * none.
	 */
	class DataAdapter extends ArrayAdapter<String> {
		int resourceId;
		LayoutInflater inflater;
		private int selectItem = -1;

		public DataAdapter(Context context, int resourceId, List<String> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			String bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvCategory = ViewHolder.get(convertView,
					R.id.tvCategory);
			RelativeLayout rlOrderRoot = ViewHolder.get(convertView,
					R.id.rlOrderRoot);
			tvCategory.setText(bean);
			if (position == selectItem) {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.white));
			} else {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.breakfast_menu_list));
			}
			return convertView;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}
	}

	/**
	 * Same row colouring as DataAdapter, but setSelectItem is not called in this file, so every
	 * row keeps the menu colour. A row click writes the chosen slot into tvSendTime.
	 */
	class DataAdapterDetail extends ArrayAdapter<String> {
		int resourceId;
		LayoutInflater inflater;
		private int selectItem = -1;

		public DataAdapterDetail(Context context, int resourceId,
				List<String> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final String bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvCategory = ViewHolder.get(convertView,
					R.id.tvCategory);
			RelativeLayout rlOrderRoot = ViewHolder.get(convertView,
					R.id.rlOrderRoot);
			tvCategory.setText(bean);
			if (position == selectItem) {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.white));
			} else {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.breakfast_menu_list));
			}
			rlOrderRoot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The two-character day word and space written here are what the pay button's
					// substring(2) strips.
					tvSendTime.setText("明天 " + bean);
					popupWindowStyle.dismiss();
				}
			});
			return convertView;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 20 re-reads the address from the cache, 30 selects WeChat Pay and 31 Alipay;
		// other codes change nothing.
		if (resultCode == 20) {//地址
			addressItem = (AddressItem) mCache.getAsObject("addressitem");
			tvUserName.setText(addressItem.realname);
			tvUserPhone.setText(addressItem.phone);
			tvAdress.setText(addressItem.address);
			System.out.println("addressItem = " + addressItem.address);
		} else if (resultCode == 30) {//微信
			payStyleString = "微信";
			tvPayStyle.setText("微信支付");
			tvPayStyle.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.weixing), null,
					getResources().getDrawable(R.drawable.jt_btn), null);
		} else if (resultCode == 31) {//支付宝
			payStyleString = "支付宝";
			tvPayStyle.setText("支付宝支付");
			tvPayStyle.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.alipay), null,
					getResources().getDrawable(R.drawable.jt_btn), null);
		}
	}

	/**
	 * Builds "QC", the ten digits of month, day, hour, minute and second, and a two-digit number:
	 * Math.random() in [0,1) times 89 plus 10 lies in [10,99), and the cast truncates it to
	 * 10..98, giving a fourteen-character number.
	 */
	private String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = "QC" + format.format(date);
		String rendomString = String
				.valueOf((int) (Math.random() * 89 + 10));
		return key + rendomString;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ScreenManager.getScreenManager().popActivity(this);
	}
}
