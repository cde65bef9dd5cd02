/*
 * Shows the user's saved addresses for a merchant in a paged list. onCreate fires the first page
 * request, whose reply goes to loadHandler, and applyResponse merges a parsed AddressListResp into
 * the items list, keeping a load-more placeholder at the end while pages remain. Listeners and the
 * adapter call back in through the static accessors: refresh asks for the next page and
 * deleteAddress removes one entry, with its reply sent to deleteHandler. The page counter, pageSum
 * and items are the paging state and must be reset together before reloading from page one.
 */
package com.dornemex.chenzao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornemex.bean.AddressItem;
import com.dornemex.bean.AddressListResp;
import com.dornemex.bean.BaseResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressListHandler;
import unnamed.DeleteAddressHandler;
import unnamed.AddressListBackClickListener;
import unnamed.AddAddressClickListener;
import unnamed.CheckoutAddressItemClickListener;
import unnamed.CheckoutAddressItemLongClickListener;
import unnamed.AddressAdapter;

public class AddressListActivity extends BaseActivity {

	private ImageView backButton;
	private TextView emptyView;
	private String userId;
	private String merchantId;
	private ListView listView;
	private AddressAdapter adapter;
	private List<AddressItem> items;
	private List<AddressItem> addresses;

	/**
	 * Next page to request, counted from 1; applyResponse advances it after each page it adds.
	 */
	private int page = 1;
	/**
	 * Total page count; 0 means not yet known, and it is worked out once from the first response
	 * with a nonzero count.
	 */
	private int pageSum = 0;
	private int position;
	/**
	 * Read and written only through isLoading and setLoading by the helper classes.
	 */
	private boolean loading = false;
	private Handler loadHandler = new AddressListHandler(this);
	private Handler deleteHandler = new DeleteAddressHandler(this);

	// Static accessors used by the handler, adapter and listener classes
	public static List getItems(AddressListActivity activity) {
		return activity.items;
	}

	public static AddressAdapter getAdapter(AddressListActivity activity) {
		return activity.adapter;
	}

	public static String getMerchantId(AddressListActivity activity) {
		return activity.merchantId;
	}

	public static void setPosition(AddressListActivity activity, int position) {
		activity.position = position;
	}

	public static int getPosition(AddressListActivity activity) {
		return activity.position;
	}

	public static void setLoading(AddressListActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean isLoading(AddressListActivity activity) {
		return activity.loading;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = SharedPreferenceUtil.getInfoString(AddressListActivity.this, "user_id");
		// Needs an extras bundle on the launching intent; without one getExtras returns null and
		// this line throws.
		merchantId = getIntent().getExtras().getString("MerchantId");
		loadPage();
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.address_list);
	}

	@Override
	public void init() {
		listView = (ListView) findViewById(R.id.lv_address);
		
		TextView titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("地址选择");
		backButton = (ImageView) findViewById(R.id.back_img);
		emptyView = (TextView) findViewById(R.id.empty_txt);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new AddressListBackClickListener(AddressListActivity.this));
		findViewById(R.id.ll_add_address).setOnClickListener(new AddAddressClickListener(this));
		listView.setOnItemClickListener(new CheckoutAddressItemClickListener(AddressListActivity.this));
		listView.setOnItemLongClickListener(new CheckoutAddressItemLongClickListener(AddressListActivity.this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultCode = " + resultCode);
		// On result code 20 the list is rebuilt from page one: paging is reset and items is
		// cleared in place, so the existing adapter, built over that same list, shows only the
		// fresh first page.
		if (20 == resultCode) {
			page = 1;
			pageSum = 0;
			if (null != items)
				items.clear();
			loadPage();
		}

	}

	public static void applyResponse(AddressListActivity activity, AddressListResp resp) {
		if (activity.addresses == null) {
			activity.addresses = new ArrayList<AddressItem>();
		}
		if (activity.items == null) {
			activity.items = new ArrayList<AddressItem>();
		}

		// Assumes ten addresses per page: count 23 gives (22 / 10) + 1 = 3 pages, count 10 gives
		// 1, and count 0 leaves pageSum at 0.
		if (activity.pageSum == 0 && resp.count != 0) {
			activity.pageSum = (resp.count - 1) / 10 + 1;
			System.out.println("pageSumNew = " + activity.pageSum);
		}
		
		activity.addresses.clear();
		// The response list replaces the field; it may be null, which the check below treats as
		// empty.
		activity.addresses = resp.address;
		if (activity.addresses != null && activity.addresses.size() > 0) {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		// The adapter is created once over the items list, so later pages only need
		// notifyDataSetChanged.
		if (activity.adapter == null) {
			activity.adapter = new AddressAdapter(activity, activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
		}
		// With pageSum still 0 (a zero count) nothing is added and the adapter is not notified, so
		// only the empty view changes.
		if (activity.pageSum != 0) {
			// From the second page on, the last adapter entry is the placeholder appended for the
			// previous page, so it is dropped before the new addresses go in.
			if (activity.page != 1)
				activity.adapter.remove(activity.adapter.getItem(activity.adapter.getCount() - 1));
			activity.items.addAll(activity.addresses);

			// placeholder entry appended while more pages remain
			if (activity.pageSum > activity.page++) {
				AddressItem loadMoreItem = new AddressItem();
				// The null id is what sets this entry apart from the real addresses in the list.
				loadMoreItem.id = null;
				activity.items.add(loadMoreItem);
			}
			activity.adapter.notifyDataSetChanged();
		}

	}

	public static void refresh(AddressListActivity activity) {
		// Requests the page the counter points at, which after applyResponse is the next one not
		// yet loaded.
		activity.loadPage();
	}

	private void loadPage() {
		// The user id and page number go straight into the request path.
		String url = "http://www.morningmeal.example/Address/my/uid/" + userId + "/page/" + page;
		CommonController.getInstance().get(url, this, loadHandler, AddressListResp.class);
	}

	public static void deleteAddress(AddressListActivity activity, String id) {
		// The reply is parsed as BaseResp and delivered to deleteHandler, not the list handler.
		String url = "http://www.morningmeal.example/Address/del/uid/" + activity.userId + "/aid/" + id;
		CommonController.getInstance().get(url, activity, activity.deleteHandler, BaseResp.class);
	}
}
