/*
 * Lists the user's orders page by page. loadOrders requests one page for the stored user_id
 * through CommonController, with responseHandler for the reply. applyOrderResponse appends a
 * page's orders to listItems, which backs one adapter. While more pages remain, it adds a
 * placeholder item with a null orderno after them. page is the next page to fetch, and totalPages
 * is set by the first reply with a non-zero count. reloadOrders lets outside code request that
 * next page.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.OrderItem;
import com.dornemex.bean.OrderListResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.CurrentBottomState;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import unnamed.OrderResponseHandler;
import unnamed.OrderBackClickListener;
import unnamed.OrderItemClickListener;
import unnamed.OrderListAdapter;

public class MyOrderFragment extends SuperFragment {
	/**
	 * Public static accessors return private fields of the given instance as they stand. The view
	 * getters give null before onCreateView.
	 */
	public static ListView getOrderListView(MyOrderFragment f) {
		return f.orderListView;
	}

	public static TextView getEmptyView(MyOrderFragment f) {
		return f.emptyView;
	}

	public static PrettyTime getPrettyTime(MyOrderFragment f) {
		return f.prettyTime;
	}

	private List<OrderItem> orders;
	private OrderListAdapter orderAdapter;
	private ListView orderListView;
	private TextView emptyView;
	private PrettyTime prettyTime;
	/**
	 * The next page to request, counted from 1. It advances only in applyOrderResponse.
	 */
	private int page = 1;
	/**
	 * Stays 0 until a reply reports a non-zero count, and is not recomputed after that.
	 */
	private int totalPages = 0;
	/**
	 * Created at construction, so it exists before the first request.
	 */
	private Handler responseHandler = new OrderResponseHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A PrettyTime formatter set to the Chinese locale, exposed through getPrettyTime.
		prettyTime = new PrettyTime(new Locale("zh"));
		CurrentBottomState.changeBottomButtonsState(activity, 3);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_orders, container, false);
		view.findViewById(R.id.back).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.title)).setText("我的订单");
		emptyView = (TextView) view.findViewById(R.id.collect_empty);
		view.findViewById(R.id.back).setOnClickListener(
				new OrderBackClickListener(this));
		orderListView = (ListView) view.findViewById(R.id.order_list);
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the first page is requested here, and later pages go through reloadOrders.
		loadOrders();
	}

	/**
	 * Everything shown so far across pages, plus at most one trailing placeholder. The adapter is
	 * built over this list.
	 */
	private List<OrderItem> listItems;

	public static void applyOrderResponse(MyOrderFragment f, OrderListResp resp) {
		if (f.orders == null) {
			f.orders = new ArrayList<OrderItem>();
		}
		if (f.listItems == null) {
			f.listItems = new ArrayList<OrderItem>();
		}
		// ten orders per page
		if (f.totalPages == 0 && resp.count != 0) {
			// Ceiling division: a count of 25 gives 24 / 10 + 1 = 3 pages, and a count of 10 gives
			// 1.
			f.totalPages = (resp.count - 1) / 10 + 1;
		}
		f.orders.clear();
		f.orders = resp.orders;
		// The adapter is made once, on the first reply, and later pages only add to its list.
		if (f.orderAdapter == null) {
			f.orderAdapter = new OrderListAdapter(f, f.context, f.listItems);
			f.orderListView.setAdapter(f.orderAdapter);
		}
		// A reply that arrives while totalPages is still 0 adds nothing to the list.
		if (f.totalPages != 0) {
			// On pages after the first, the adapter's last item is removed. After a page that had
			// more to come, that item is the placeholder.
			if (f.page != 1) {
				OrderItem noMore = f.orderAdapter
						.getItem(f.orderAdapter.getCount() - 1);
				f.orderAdapter.remove(noMore);
			}
			f.listItems.addAll(f.orders);
			// Compares before incrementing. With 3 pages, pages 1 and 2 end with a placeholder and
			// page moves to 2, then 3. Page 3 adds none and leaves page at 4.
			if (f.totalPages > f.page++) {
				OrderItem last = new OrderItem();
				last.orderno = null;
				f.listItems.add(last);
			}
			f.orderAdapter.notifyDataSetChanged();
		}
	}

	public static void reloadOrders(MyOrderFragment f) {
		f.loadOrders();
	}

	private void loadOrders() {
		// The URL carries the stored user_id and the current page. The page number is also passed
		// to the controller along with the handler and the reply class.
		StringBuilder url = new StringBuilder(
				"http://www.app.example/Order/my/uid/");
		url.append(SharedPreferenceUtil.getInfoString(context, "user_id"));
		url.append("/page/");
		url.append(page);
		CommonController.getInstance().get(url.toString(), context, page,
				responseHandler, OrderListResp.class);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的订单"); // （页面的名称）为页面名称，可自定义
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我的订单");
	}
}
