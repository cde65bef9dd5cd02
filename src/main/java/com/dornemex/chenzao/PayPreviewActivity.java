/*
 * Shows an order for confirmation before payment. onCreate reads the chosen breakfast items and
 * merchant from the launching intent and the delivery address from the cache, adds one row per
 * item, and then calls updatePrice. updatePrice fills the subtotal and total and sends a delivery
 * price request whose reply goes to priceHandler. The views are found only in init, so init must
 * have run before the code after super.onCreate. Listener and handler classes built with this
 * activity reach its private state through the static accessors, and showTimePopup builds the
 * delivery time popup.
 */
package com.dornemex.chenzao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornemex.bean.AddressItem;
import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.SendPriceResp;
import com.dornemex.bean.SendTimeResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.dao.BaseDao;
import com.dornemex.util.ScreenManager;
import com.dornemex.util.SharedPreferenceUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.PayOrderHandler;
import unnamed.SendDayItemClickListener;
import unnamed.SendTimePopupDismissListener;
import unnamed.SendTimeHandler;
import unnamed.SendPriceHandler;
import unnamed.PayPreviewBackClickListener;
import unnamed.SendTimeEditClickListener;
import unnamed.PayForOrderClickListener;
import unnamed.AddressSelectClickListener;
import unnamed.PayStyleClickListener;
import unnamed.SendTimeIncludeClickListener;
import unnamed.SendDayAdapter;
import unnamed.SendTimeAdapter;

@SuppressWarnings("deprecation")
public class PayPreviewActivity extends BaseActivity implements BaseDao{
	private ImageView backButton;
	private TextView titleView;
	private EditText sendTimeEdit;
	private TextView payStyleView,subtotalView,feeView,totalView;
	private TextView receiverNameView,addressView,phoneView;
	/**
	 * Null when the cache holds no "addressitem"; onCreate then shows a prompt in place of the
	 * receiver and blanks the phone and address.
	 */
	private AddressItem address;
	private LinearLayout itemsContainer;
	private TextView sendTimeView;
	/**
	 * Unchecked list from the intent extra "choiceBreakfastItems"; onCreate draws one row per
	 * entry and updatePrice sums them.
	 */
	private List<BreakfastItem> breakfastItems;
	private String merchantName,merchantId;
	/**
	 * Null until showTimePopup runs; that method also sets dayAdapter, timeAdapter and popupWidth.
	 */
	private PopupWindow timePopup;
	private int screenWidth;
	private SendTimeAdapter timeAdapter;
	private SendDayAdapter dayAdapter;
	/**
	 * Read back from the popup right after it is built with screenWidth as its width, so it equals
	 * screenWidth.
	 */
	private int popupWidth;
	/**
	 * Holds the Alipay name, or the WeChat name after result code 30; onCreate replaces it with
	 * the stored "pay_style" preference when that is not empty.
	 */
	private String payStyle = "支付宝";
	private String selectedTime;
	/**
	 * Starts true and can only be cleared, through clearFirstLoad; nothing in this class sets it
	 * back to true.
	 */
	private boolean firstLoad = true;
	
	/**
	 * No method of this class uses it directly, so it is reached only through setTimeSelected and
	 * isTimeSelected.
	 */
	private boolean timeSelected = false;
	
	/**
	 * Each static accessor takes the activity as its argument and reads or writes one private
	 * field, so classes built with this activity can share its state.
	 */
	public static TextView getPhoneView(PayPreviewActivity activity) {
		return activity.phoneView;
	}
	
	public static TextView getSubtotalView(PayPreviewActivity activity) {
		return activity.subtotalView;
	}
	
	public static TextView getFeeView(PayPreviewActivity activity) {
		return activity.feeView;
	}
	
	public static TextView getTotalView(PayPreviewActivity activity) {
		return activity.totalView;
	}
	
	public static TextView getSendTimeView(PayPreviewActivity activity) {
		return activity.sendTimeView;
	}
	
	public static EditText getSendTimeEdit(PayPreviewActivity activity) {
		return activity.sendTimeEdit;
	}
	
	public static List<BreakfastItem> getBreakfastItems(PayPreviewActivity activity) {
		return activity.breakfastItems;
	}
	
	public static String getMerchantName(PayPreviewActivity activity) {
		return activity.merchantName;
	}
	
	public static String getMerchantId(PayPreviewActivity activity) {
		return activity.merchantId;
	}
	
	public static boolean isFirstLoad(PayPreviewActivity activity) {
		return activity.firstLoad;
	}
	
	public static void clearFirstLoad(PayPreviewActivity activity) {
		activity.firstLoad = false;
	}
	
	public static void setSelectedTime(PayPreviewActivity activity, String selectedTime) {
		activity.selectedTime = selectedTime;
	}
	
	public static String getSelectedTime(PayPreviewActivity activity) {
		return activity.selectedTime;
	}
	
	public static AddressItem getAddress(PayPreviewActivity activity) {
		return activity.address;
	}
	
	public static void setTimeSelected(PayPreviewActivity activity, boolean timeSelected) {
		activity.timeSelected = timeSelected;
	}
	
	public static boolean isTimeSelected(PayPreviewActivity activity) {
		return activity.timeSelected;
	}
	
	public static PopupWindow getTimePopup(PayPreviewActivity activity) {
		return activity.timePopup;
	}
	
	public static int getScreenWidth(PayPreviewActivity activity) {
		return activity.screenWidth;
	}
	
	public static int getPopupWidth(PayPreviewActivity activity) {
		return activity.popupWidth;
	}
	
	public static SendDayAdapter getDayAdapter(PayPreviewActivity activity) {
		return activity.dayAdapter;
	}
	
	public static void setTimeAdapter(PayPreviewActivity activity, SendTimeAdapter timeAdapter) {
		activity.timeAdapter = timeAdapter;
	}
	
	public static SendTimeAdapter getTimeAdapter(PayPreviewActivity activity) {
		return activity.timeAdapter;
	}
	
	public static String getPayStyle(PayPreviewActivity activity) {
		return activity.payStyle;
	}
	
	/**
	 * orderHandler, timeHandler and priceHandler are field initialisers built with this activity
	 * at construction, and nothing here reassigns them, so these getters return the same non-null
	 * handlers from before onCreate on.
	 */
	public static Handler getOrderHandler(PayPreviewActivity activity) {
		return activity.orderHandler;
	}
	
	public static Handler getTimeHandler(PayPreviewActivity activity) {
		return activity.timeHandler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Registers the activity with ScreenManager; onBackPressed pops it again.
		ScreenManager.getScreenManager().pushActivity(this);
		// getExtras must not be null and the extra must be a list of BreakfastItem; the cast is
		// unchecked, so a missing list only fails when the loop below calls size.
		breakfastItems = (List<BreakfastItem>) getIntent().getExtras().get("choiceBreakfastItems");
		merchantName = getIntent().getExtras().getString("merchantname");
		merchantId = getIntent().getExtras().getString("MerchantId");
		// May be null when no address was cached; the branch below handles that case.
		address = (AddressItem) mCache.getAsObject("addressitem");
		// Used as the width of the delivery time popup in showTimePopup.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		if (address!=null) {
			receiverNameView.setText(address.realname);
			phoneView.setText(address.phone);
			addressView.setText(address.address);
		}else {
			receiverNameView.setText("您还没有新建地址，请新建送餐地址");
			phoneView.setText("");
			addressView.setText("");
		}
		
		// A null or empty preference falls to the else branch, which defaults to Alipay.
		payStyle = SharedPreferenceUtil.getInfoString(this, "pay_style");
		if (!TextUtils.isEmpty(payStyle)) {
			
			// Any other non-empty stored value shows WeChat, and payStyle keeps the stored string
			// as it is.
			if (payStyle.equals("支付宝")) {
					payStyleView.setText("支付宝支付");
					payStyleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_alipay), null, getResources().getDrawable(R.drawable.pay_more), null);
					
				}else {
					payStyleView.setText("微信支付");
					payStyleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_wechat), null, getResources().getDrawable(R.drawable.pay_more), null);
				} 
		}else{
			payStyle = "支付宝";
			payStyleView.setText("支付宝支付");
			payStyleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_alipay), null, getResources().getDrawable(R.drawable.pay_more), null);
		}


			// Adds one horizontal row per item with name, count and price. An empty list adds no
			// rows and updatePrice then gets a subtotal of 0.0.
			for (int i = 0; i < breakfastItems.size(); i++) {
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				layout.setLayoutParams(params);
				layout.setBackgroundColor(getResources().getColor(R.color.textcolor_unselect));
				
				TextView itemView = new TextView(this);
				TextView orderNumView = new TextView(this);
				TextView itemPriceView = new TextView(this);
				BreakfastItem item = breakfastItems.get(i);
				itemView.setText(item.name);
				itemView.setTextSize(17);
				orderNumView.setTextSize(17);
				itemPriceView.setTextSize(17);
				
				// A missing count shows 0, the same value updatePrice uses for it.
				if (TextUtils.isEmpty(item.orderNum)) {
					orderNumView.setText("0");	
				}else {
					orderNumView.setText(item.orderNum);	
				}
				// The price string is shown as given, without the one-decimal format used for the
				// subtotal and total.
				itemPriceView.setText("￥"+item.price);
				
				orderNumView.setTextColor(getResources().getColor(R.color.back_gray));
				itemView.setTextColor(getResources().getColor(R.color.back_gray));
				itemPriceView.setTextColor(getResources().getColor(R.color.maincolor));
				
				// Zero widths with weights 2, 1 and 1 split the row by weight: the name takes half
				// the width, and the count and the price take a quarter each.
				itemView.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT,2.0f));
				orderNumView.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f));
				itemPriceView.setLayoutParams(new LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f));
				itemView.setPadding(10, 10, 10, 10);
				orderNumView.setPadding(10, 10, 10, 10);
				itemPriceView.setPadding(10, 10, 10, 10);
				itemView.setGravity(Gravity.CENTER);	//居中
				orderNumView.setGravity(Gravity.CENTER);
				itemPriceView.setGravity(Gravity.CENTER);
				
				layout.addView(itemView);
				layout.addView(orderNumView);
				layout.addView(itemPriceView);
				itemsContainer.addView(layout);
			}
			// Runs after all rows are added and needs subtotalView and totalView from init.
			updatePrice(breakfastItems);
		}
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_pay_preview);
	}
	/**
	 * Subtotal is the sum of price times orderNum, e.g. 8.5*2 + 3*1 = 20.0. An empty count, shown as
	 * 0 in its row, counts as 0; a non-numeric price or count throws NumberFormatException. The
	 * local fee rule is: under 20 adds 2, over 50 adds 3, and 20 to 50 inclusive adds 0. So 15.0
	 * gives 17.0, 20.0 stays 20.0 and 60.0 gives 63.0.
	 */
	private void updatePrice(List<BreakfastItem> items) {
		double realPrice = 0.0;
		double totalPrice = 0.0;
		for (int i = 0; i < items.size(); i++) {
			realPrice = realPrice + (Double.parseDouble(items.get(i).price) * (TextUtils.isEmpty(items.get(i).orderNum) ? 0 : Integer.parseInt(items.get(i).orderNum)));		
		}
		// The subtotal and the total are shown with one decimal, e.g. "￥17.0".
		DecimalFormat decimalFormat = new DecimalFormat("#####0.0");
		subtotalView.setText("￥"+decimalFormat.format(realPrice));
		
		if (realPrice < 20.0) {
			totalPrice = realPrice + 2.0;
		}else if(realPrice > 50.0 ){
			totalPrice = realPrice + 3.0;
		}else {
			totalPrice = realPrice + 0.0;
		}
		totalView.setText("￥"+decimalFormat.format(totalPrice));	
		
		// realPrice is appended to the path in its default double form, so 20.0 gives
		// ".../price20.0". This activity is passed as the caller and the reply is handled by
		// priceHandler, not in this method.
		CommonController.getInstance().get("http://www.shop.example/Api/sendPrice/price"+realPrice, this, priceHandler, SendPriceResp.class);

	}
	@SuppressLint("NewApi")
	@Override
	public void init() {
		// findViewById finds these views only once loadViewLayout has set activity_pay_preview as
		// the content view, so init must run after it.
		itemsContainer = (LinearLayout)findViewById(R.id.items_container);
		backButton = (ImageView) findViewById(R.id.back_left);
		titleView = (TextView) findViewById(R.id.top_title);
		payStyleView = (TextView) findViewById(R.id.pay_style);
		receiverNameView = (TextView) findViewById(R.id.receiver_name);
		addressView = (TextView) findViewById(R.id.address_view);
		sendTimeView = (TextView) findViewById(R.id.send_time_view);
		phoneView  = (TextView) findViewById(R.id.receiver_phone);
		
		subtotalView = (TextView) findViewById(R.id.subtotal_view);
		feeView = (TextView) findViewById(R.id.fee_view);
		totalView = (TextView) findViewById(R.id.total_view);
		
		titleView.setText("订单提交");
		backButton.setVisibility(View.VISIBLE);
		sendTimeEdit = (EditText) findViewById(R.id.send_time);
		findViewById(R.id.pay_preview_content).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Every listener set in init is built with this activity.
		backButton.setOnClickListener(new PayPreviewBackClickListener(this));
		sendTimeEdit.setInputType(InputType.TYPE_NULL);//屏蔽输入框点击时弹出系统输入键盘
		// With the keyboard blocked, taps are the only input the field takes, and they go to
		// SendTimeEditClickListener.
		sendTimeEdit.setOnClickListener(new SendTimeEditClickListener(this));
		findViewById(R.id.payforOrder).setOnClickListener(new PayForOrderClickListener(this));
		findViewById(R.id.address_selectbtn).setOnClickListener(new AddressSelectClickListener(this));
		payStyleView.setOnClickListener(new PayStyleClickListener(this));
		findViewById(R.id.send_time_include).setOnClickListener(new SendTimeIncludeClickListener(this));
		
	}
	/**
	 * Built at construction with this activity; getOrderHandler hands it to other classes.
	 */
	private Handler orderHandler = new PayOrderHandler(this);
	/**
	 * Builds the delivery time popup but does not show it, and stores the popup and its adapters
	 * on the activity, so getTimePopup, getDayAdapter and getTimeAdapter return null until this
	 * has run. The day list has one entry, preselected at position 0, and the time list starts
	 * with resp.tomorrow. The day click listener gets resp and the time list so it can change the
	 * times.
	 */
	public static void showTimePopup(final PayPreviewActivity activity,final SendTimeResp resp){
		View contentview=activity.getLayoutInflater().inflate(R.layout.sendtime_popup,null,false);
		ListView dayView = (ListView) contentview.findViewById(R.id.day);
		ListView timeView = (ListView) contentview.findViewById(R.id.time);
		List<String> days = new ArrayList<String>();
		days.add("明天");
		activity.dayAdapter = new SendDayAdapter(activity, activity, days);
		activity.dayAdapter.setSelectedPosition(0);
		dayView.setAdapter(activity.dayAdapter);
		dayView.setOnItemClickListener(new SendDayItemClickListener(activity,resp,timeView));
		
		
		//默认显示明天的可选时间
		activity.timeAdapter = new SendTimeAdapter(activity, activity,resp.tomorrow);
		timeView.setAdapter(activity.timeAdapter);
		
		//取得屏幕的宽
		activity.timePopup = new PopupWindow(contentview, activity.screenWidth, LayoutParams.WRAP_CONTENT, false);  
		
		//设置点击弹窗外可以隐藏弹出菜单
		activity.timePopup.setOutsideTouchable(true);
	       // 需要设置一下此参数，点击外边可消失
		activity.timePopup.setBackgroundDrawable(new BitmapDrawable());
		activity.timePopup.setAnimationStyle(R.style.PopupAnimation);
		//得到popupWindow的宽度
		activity.popupWidth = activity.timePopup.getWidth();
		
		activity.timePopup.setOnDismissListener(new SendTimePopupDismissListener(activity));
	}
	private Handler timeHandler = new SendTimeHandler(this);
	
	/**
	 * Given to CommonController in updatePrice; it is already set when onCreate runs, because
	 * field initialisers run at construction.
	 */
	private Handler priceHandler = new SendPriceHandler(this);

	/**
	 * Code 20 rereads the address from the cache and expects it to be there. Codes 30 and 31
	 * change the label and icon and the payStyle that the order is sent with.
	 */
	@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Branches on resultCode alone, so requestCode is ignored. Any other result code,
			// including a cancelled result (0), changes nothing.
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode==20){
				address=(AddressItem) mCache.getAsObject("addressitem");
				receiverNameView.setText(address.realname);
				phoneView.setText(address.phone);
				addressView.setText(address.address);
			
			System.out.println("addressItem = "+address.address);
			}
			else if (resultCode == 30) {//微信支付
					// Only the field and the label change; "pay_style" is not written here, so a
					// later onCreate reads the old preference again.
					payStyle = "微信";
					payStyleView.setText("微信支付");
					payStyleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_wechat), null, getResources().getDrawable(R.drawable.pay_more), null);
			}else if(resultCode == 31){	//支付宝支付
					payStyle = "支付宝";
					payStyleView.setText("支付宝支付");
					payStyleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_alipay), null, getResources().getDrawable(R.drawable.pay_more), null);
				}
		}
	/**
	 * Builds "QC", then the current month, day, hour, minute and second as ten digits, then a
	 * random number from 10 to 98. Math.random()*89 lies in [0, 89), adding 10 gives [10, 99), and
	 * the int cast truncates, so 0.5 gives 54.5 and then 54. The result is always 14 characters.
	 */
	public static String generateOrderNo(){
		Date nowTime=new Date(); 
		SimpleDateFormat  time=new SimpleDateFormat("MMddHHmmss"); 
		String orderNoHead = "QC"+time.format(nowTime);
		
		String orderNoTail = String.valueOf((int)(Math.random()*89+10));
		
		return orderNoHead+orderNoTail;
	}
	
	/**
	 * Adds nothing to the base onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Pops the activity from ScreenManager after the base class handles back, matching the
		// push in onCreate.
		ScreenManager.getScreenManager().popActivity(this);
	}
}
