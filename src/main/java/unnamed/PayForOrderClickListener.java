/*
 * Reads the preview screen's views and fields into a string map and checks the address and the
 * delivery time. It then posts the map to the add-order address, with the activity's order handler
 * as receiver. The generated order number is given to that handler before posting, so the reply
 * can open the right order.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dornemex.bean.AddOrderResp;
import com.dornemex.bean.AddressItem;
import com.dornemex.bean.MerchantDetail;
import com.dornemex.chenzao.PayPreviewActivity;
import com.dornemex.util.ChenzaoApi;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.controller.CommonController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Places the order: POSTs the form to /Order/add. Refused without an address (the phone row is
 * empty) or without a delivery time. The prices are the ones shown, without their "￥".
 */
public class PayForOrderClickListener implements View.OnClickListener {

	private PayPreviewActivity activity;

	public PayForOrderClickListener(PayPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The phone view serves as the test for a chosen address; the address object is read only
		// after this check passes.
		String phone = PayPreviewActivity.getPhoneView(activity).getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity, "请添加地址", Toast.LENGTH_SHORT).show();
			return;
		}
		AddressItem address = PayPreviewActivity.getAddress(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", SharedPreferenceUtil.getInfoString(activity, "user_id"));

		MerchantDetail merchant = new MerchantDetail();
		merchant.id = PayPreviewActivity.getMerchantId(activity);
		merchant.name = PayPreviewActivity.getMerchantName(activity);
		// The merchant is sent as JSON holding only its id and name.
		map.put("merchant", PayPreviewActivity.gson.toJson(merchant));
		String orderNo = PayPreviewActivity.generateOrderNo();

		map.put("realname", address.realname);
		map.put("phone", address.phone);
		map.put("building", address.building);
		map.put("address", address.address);
		String breakfastPrice = PayPreviewActivity.getSubtotalView(activity).getText().toString().trim();
		// Example: a subtotal shown as ￥12.5 is sent as 12.5.
		map.put("breakfast_price", breakfastPrice.substring(1));
		String sendPrice = PayPreviewActivity.getFeeView(activity).getText().toString().trim();
		map.put("send_price", sendPrice.substring(1));
		String totalPrice = PayPreviewActivity.getTotalView(activity).getText().toString().trim();
		totalPrice = totalPrice.substring(1);
		map.put("total_price", totalPrice);
		// A free order takes part in the free-breakfast activity.
		if ("0.0".equals(totalPrice)) {
			map.put("activity", "1");
		}
		map.put("payway", PayPreviewActivity.getPayStyle(activity));
		map.put("remark", PayPreviewActivity.getSendTimeEdit(activity).getText().toString().trim());
		// The chosen items are serialised with the same Gson instance as the merchant.
		map.put("breakfasts", PayPreviewActivity.gson.toJson(PayPreviewActivity.getBreakfastItems(activity)));
		map.put("status", "nopay");
		map.put("orderno", orderNo);

		// The time check comes after the map is built, but the post is still skipped when no time
		// was chosen.
		String sendTime = PayPreviewActivity.getSelectedTime(activity);
		if (TextUtils.isEmpty(sendTime)) {
			Toast.makeText(activity, "请选择送餐时间", Toast.LENGTH_SHORT).show();
			return;
		}
		// "明天 07:00-07:30" becomes "yyyy-MM-dd  07:00-07:30" with tomorrow's date.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
		Calendar c = Calendar.getInstance();
		// Any text without 今天 is treated as tomorrow. The first two characters are taken to be the
		// day word and are cut off.
		if (!sendTime.contains("今天")) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		sendTime = df.format(c.getTime()) + sendTime.substring(2);
		map.put("delivery_time", sendTime);

		((PayOrderHandler) PayPreviewActivity.getOrderHandler(activity)).setOrderNo(orderNo);
		CommonController.getInstance().post(ChenzaoApi.ADDORDER, map, activity,
				PayPreviewActivity.getOrderHandler(activity), AddOrderResp.class);
	}
}
