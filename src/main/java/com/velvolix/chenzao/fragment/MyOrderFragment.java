/*
 * Shows the signed-in user's orders as a list that loads more pages on its own, one server page at
 * a time. getData asks for the current page, and the handler passes the reply to addData. addData
 * appends the orders to allOrderItems and, if more pages remain, adds an empty placeholder row.
 * When DataAdapter draws that placeholder, it calls getData for the next page. The fields
 * pageIndex, pageSumNew and isLoading hold the paging state across these calls. Tapping a real
 * order opens one of two detail screens, chosen by its payment status.
 */
package com.velvolix.chenzao.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolix.chenzao.NoPayOrderDetailActivity;
import com.velvolix.chenzao.OrderDetailActivity;
import com.velvolix.chenzao.R;
import com.velvolix.chenzao.bean.OrderItem;
import com.velvolix.chenzao.bean.OrderListResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;
import com.dornemex.chenzao.fragment.SuperFragment;

public class MyOrderFragment extends SuperFragment{

	private List<OrderItem> orderItems;

	private int pageIndex = 1;
	private int pageSumNew = 0; 
	private ListView lvOrder;
	private List<OrderItem> allOrderItems;
	private DataAdapter dataAdapter;
	private TextView tvMention;
	private boolean isLoading = false;
	
	/**
	 * Gets each page reply as msg.obj. It clears isLoading first so the next placeholder can start
	 * a new request. A null reply or a zero count hides the list and shows tvMention instead.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			OrderListResp result = (OrderListResp) msg.obj;
			isLoading = false;
			if (result!=null&& result.count>0) {
				addData(result);
			}else{
				tvMention.setVisibility(View.VISIBLE);
				lvOrder.setVisibility(View.GONE);
			}
		};
	};

	/**
	 * Formats order creation times as relative Chinese phrases in getView.
	 */
	private PrettyTime pt_zh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pt_zh = new PrettyTime(new Locale("zh"));
		CurrentBottomState.changeBottomButtonsState(activity, 3);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_fragment, container, false);
		initView();
		return view;
	}

	private void initView() {
		((TextView) view.findViewById(R.id.tvTop)).setText("我的订单");
		tvMention = (TextView) view.findViewById(R.id.tvMention);
		lvOrder = (ListView) view.findViewById(R.id.lvOrder);
		lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OrderItem orderItem = (OrderItem) parent.getAdapter().getItem(
						position);
				// 底部加载更多的占位项没有订单
				if (orderItem.orderno == null) {
					return;
				}
				// Unpaid orders open NoPayOrderDetailActivity, and every other status opens
				// OrderDetailActivity. Both get only the order number, under the key "OrderItem".
				if (orderItem.status.equals("nopay")) {
					Intent intent = new Intent(activity,
							NoPayOrderDetailActivity.class);
					intent.putExtra("OrderItem", orderItem.orderno);
					intent.putExtra("from","myorderfragment");
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity,
							OrderDetailActivity.class);
					intent.putExtra("OrderItem", orderItem.orderno);
					intent.putExtra("from","myorderfragment");
					startActivity(intent);
				}
			}
		});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts the first page request once the activity exists. pageIndex is still 1 at this
		// point.
		getData(); 
	}

	/**
	 * Merges one page into the list. allOrderItems is the list the adapter holds, and it is
	 * created once. orderItems only holds the latest page.
	 */
	private void addData(OrderListResp result) {
		if (orderItems == null) {
			orderItems = new ArrayList<OrderItem>();
		}
		if (allOrderItems==null) {
			allOrderItems = new ArrayList<OrderItem>();
		}
		// Works out the page count once, from the first nonzero count, as the ceiling of count/10.
		// For example, a count of 25 gives 24/10+1 = 3 pages.
		if (pageSumNew == 0 && result.count!=0) {
			pageSumNew = (result.count -1)/10 + 1;
		}
		// allOrderItems got its own references through addAll, so clearing the previous page's
		// list leaves the shown rows as they are.
		orderItems.clear();
		orderItems = result.orders;
		if (dataAdapter == null) {
			dataAdapter = new DataAdapter(context,
					R.layout.my_order_list_item, allOrderItems);
			lvOrder.setAdapter(dataAdapter);
		}
		if (pageSumNew!=0) {
			// From the second page on, the last row is the placeholder added last time. It must be
			// removed before the new orders are appended, or it would end up in the middle of the
			// list.
			if (pageIndex!=1) {
				// 移除底部刷新按钮
				dataAdapter.remove(dataAdapter.getItem(dataAdapter.getCount() - 1));
			}

			allOrderItems.addAll(orderItems);

			// The post-increment compares the old page number and then moves on. With 3 pages: at
			// 1, 3>1 adds a placeholder and pageIndex becomes 2. At 2, 3>2 adds another and it
			// becomes 3. At 3, the test fails, so no placeholder is added and loading stops.
			if (pageSumNew > pageIndex++) {
				OrderItem placeholder = new OrderItem();
				placeholder.orderno = null;
				allOrderItems.add(placeholder);
			}
			dataAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sets isLoading before the request. This stops repeated getView calls on the placeholder from
	 * sending duplicate requests for the same page.
	 */
	private void getData() {
		isLoading = true;
		String uidString = SharedPreferenceUtil.getInfoString(context,
				"user_id");
		String urlString = "http://www.appserver.example/Order/my/uid/"
				+ uidString + "/page/" + pageIndex;
		CommonController.getInstance().get(urlString, context, pageIndex,
				handler, OrderListResp.class);
	}
	
	/**
	 * Draws real orders and the placeholder from the same row layout, toggling llShowContent and
	 * llBottomloading to choose between them.
	 */
	class DataAdapter extends ArrayAdapter<OrderItem> {

		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resource, List<OrderItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = activity.getLayoutInflater();
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows are looked up through ViewHolder.get, so every view's visibility and
			// text is set again here and nothing from a previous row is left behind.
			OrderItem bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvOrderNum = ViewHolder.get(convertView, R.id.tvOrderNum);
			TextView tvCreateTime = ViewHolder.get(convertView,
					R.id.tvCreateTime);
			TextView tvOrderPrice = ViewHolder.get(convertView,
					R.id.tvOrderPrice);
			TextView tvOrderStatus = ViewHolder.get(convertView,
					R.id.tvOrderStatus);
			TextView tvMerchantName = ViewHolder.get(convertView,
					R.id.tvMerchantName);
			TextView tvBreafastNames = ViewHolder.get(convertView,
					R.id.tvBreafastNames);
			LinearLayout lineOne = ViewHolder.get(convertView, R.id.lineOne);
			LinearLayout lineTwo = ViewHolder.get(convertView, R.id.lineTwo);
			lineOne.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			lineTwo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			if (bean.orderno != null) {
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.GONE);
				tvOrderNum.setText("订单号: " + bean.orderno);
				tvOrderPrice.setText("￥" + bean.total_price);

				// Known statuses get fixed labels and colours. Any other status is shown as its
				// raw text and keeps the colour the reused row already had.
				if ("nopay".equals(bean.status)) {
					tvOrderStatus.setText("未支付");
					tvOrderStatus.setTextColor(getResources().getColor(
							R.color.nopay));
				} else if ("delivering".equals(bean.status)) {
					tvOrderStatus.setText("配送中");
					tvOrderStatus.setTextColor(getResources().getColor(
							R.color.delivering));
				} else if ("invalid".equals(bean.status)) {
					tvOrderStatus.setText("无效订单");
					tvOrderStatus.setTextColor(getResources().getColor(
							R.color.invalid));
				} else if ("complete".equals(bean.status)) {
					tvOrderStatus.setText("已完成");
					tvOrderStatus.setTextColor(getResources().getColor(
							R.color.wei_xin));
				} else {
					tvOrderStatus.setText(bean.status);
				}

				tvMerchantName.setText(bean.merchant.name);

				// Joins the breakfast names with two spaces between them, with no leading
				// separator.
				String breakfastNames = "";
				for (int i = 0; i < bean.breakfasts.size(); i++) {
					if (TextUtils.isEmpty(breakfastNames)) {
						breakfastNames = bean.breakfasts.get(i).name;
					} else {
						breakfastNames = breakfastNames + "  "
								+ bean.breakfasts.get(i).name;
					}
				}
				tvBreafastNames.setText(breakfastNames);
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				// Appends seconds so the value matches the pattern. A value shaped like yyyy-MM-dd
				// HH:mm becomes yyyy-MM-dd HH:mm:00.
				String sDate = bean.createtime + ":00";
				Date nDate = null;
				try {
					nDate = sdf.parse(sDate);
				} catch (ParseException e) {
				}
				tvCreateTime.setText(pt_zh.format(nDate));
			} else {
				// Reaching the placeholder means the user scrolled to the end, so this is what
				// requests the next page.
				if (!isLoading) {
					getData();
				}
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.VISIBLE);
			}
			return convertView;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page with the same name that onResume starts.
		MobclickAgent.onPageEnd("我的订单");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的订单");
	}
}
