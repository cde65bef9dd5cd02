/*
 * Shows the user's saved addresses one page at a time, returns a tapped address to the caller, and
 * deletes an address after a long press and confirmation. getData requests the page at pageIndex,
 * and handler passes the reply to addData. addData appends the page to allAddressItems, the list
 * the adapter displays, and appends a placeholder with a null id while more pages remain. When the
 * adapter renders that placeholder it calls getData, so scrolling to the end loads the next page.
 * A result code of 20 from the add-address screen resets paging and reloads from page 1.
 */
package com.velvolix.chenzao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvolix.chenzao.bean.AddressItem;
import com.velvolix.chenzao.bean.AddressListResp;
import com.velvolix.chenzao.bean.BaseResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;

public class AddressListActivity extends BaseActivity {

	private DataAdapter dataAdapter;
	/**
	 * The next page to request, starting at 1 and advanced in addData after each page is appended.
	 */
	private int pageIndex = 1;
	/**
	 * Total page count, 0 until a response with a nonzero count arrives; the first such response
	 * sets it in addData.
	 */
	private int pageSumNew = 0;
	/**
	 * Holds every loaded address plus at most one trailing placeholder, and is the same list
	 * object the adapter displays.
	 */
	private List<AddressItem> allAddressItems;
	/**
	 * Holds only the most recently received page.
	 */
	private List<AddressItem> addressItems;
	private String uid;
	private String merchantId;
	private ImageView ivBack;
	private TextView tvMention;
	private ListView lvAddress;
	/**
	 * True while the delete dialog is pending, so the item-click path does not select an address;
	 * every dialog outcome sets it back to false.
	 */
	private boolean isLongClick = false;
	/**
	 * Set only when a delete is confirmed, and read by handlerDel to know which row to remove once
	 * the server answers.
	 */
	private int currentPosition;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uid = SharedPreferenceUtil.getInfoString(this, "user_id");
		// The launching intent must carry extras; the merchant id is only passed on to the
		// add-address screen.
		merchantId = getIntent().getExtras().getString("MerchantId");
		getData();
	}

	@Override
	public void init() {
		lvAddress = (ListView) findViewById(R.id.lvAddress);
		TextView tvTopShow = (TextView) findViewById(R.id.tvTop);
		tvTopShow.setText("地址选择");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvMention = (TextView) findViewById(R.id.tvMention);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		findViewById(R.id.tvAddAddress).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AddressListActivity.this,
								EditAddressActivity.class);
						intent.putExtra("MerchantId", merchantId);
						// onActivityResult checks only the result code, not this request code.
						startActivityForResult(intent, 1);
					}
				});
		lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isLongClick) {
					AddressItem addressItem = (AddressItem) parent
							.getAdapter().getItem(position);
					// Tells the server this address was used, with no handler for the reply, then
					// caches the item and returns result code 20.
					CommonController.getInstance().get(
							"http://www.service-host.example/Address/updateTime/aid/"
									+ addressItem.id, AddressListActivity.this);
					// Indexing allAddressItems, the adapter's own list, keeps the position and the
					// cached item in step.
					mCache.put("addressitem",
							(Serializable) allAddressItems.get(position));
					AddressListActivity.this.setResult(20);
					finish();
				}
			}
		});

		lvAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final AddressItem addressItem = (AddressItem) parent
						.getAdapter().getItem(position);
				isLongClick = true;
				new AlertDialog.Builder(AddressListActivity.this)
						.setTitle("确定删除该地址?")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										currentPosition = position;
										delAddress(addressItem.id);
										isLongClick = false;
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										isLongClick = false;
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								isLongClick = false;
							}
						}).show();
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultCode = " + resultCode);
		if (20 == resultCode) {
			pageIndex = 1;
			pageSumNew = 0;
			// Clearing in place, rather than replacing the list, keeps the adapter attached to the
			// list it displays.
			if (allAddressItems != null) {
				allAddressItems.clear();
			}
			getData();
		}
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.address_list_activity);
	}

	// 更新Ui方法
	private void addData(AddressListResp result) {
		if (addressItems == null) {
			addressItems = new ArrayList<AddressItem>();
		}

		if (allAddressItems == null) {
			allAddressItems = new ArrayList<AddressItem>();
		}

		// Assumes ten items per page: count 23 gives 22 / 10 + 1 = 3 pages, and count 10 gives 1.
		// A count of 0 leaves it at 0, so nothing is appended below.
		if (pageSumNew == 0 && result.count != 0) {
			pageSumNew = (result.count - 1) / 10 + 1;
			System.out.println("pageSumNew = " + pageSumNew);
		}
		addressItems.clear();
		addressItems = result.address;
		// The empty-state text depends only on whether the latest page has items.
		if (addressItems != null && addressItems.size() > 0) {
			lvAddress.setVisibility(View.VISIBLE);
			tvMention.setVisibility(View.GONE);
		} else {
			lvAddress.setVisibility(View.GONE);
			tvMention.setVisibility(View.VISIBLE);
		}

		// Created once around allAddressItems, so later changes to that list show after
		// notifyDataSetChanged.
		if (dataAdapter == null) {
			dataAdapter = new DataAdapter(this, R.layout.address_list_item,
					allAddressItems);
			lvAddress.setAdapter(dataAdapter);
		}

		if (pageSumNew != 0) {
			// On later pages, the last row is the placeholder added with the previous page, and it
			// is removed before the new items are appended.
			if (pageIndex != 1) {
				dataAdapter.remove(dataAdapter.getItem(dataAdapter.getCount() - 1));
			}
			allAddressItems.addAll(addressItems);
			// Compares first, then advances. With 3 pages, after page 1 the check 3 > 1 adds a
			// placeholder and pageIndex becomes 2. After page 3 the check 3 > 3 fails, so no
			// placeholder is added.
			if (pageSumNew > pageIndex++) {
				AddressItem loadingItem = new AddressItem();
				loadingItem.id = null;
				allAddressItems.add(loadingItem);
			}
			dataAdapter.notifyDataSetChanged();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AddressListResp result = (AddressListResp) msg.obj;
			// A null reply leaves the list as it is.
			if (result != null) {
				addData(result);
			}
		}
	};

	private void getData() {
		String urlString = "http://www.service-host.example/Address/my/uid/" + uid + "/page/"
				+ pageIndex;
		CommonController.getInstance().get(urlString, this, handler,
				AddressListResp.class);
	}

	private void delAddress(String aid) {
		String urlString = "http://www.service-host.example/Address/del/uid/" + uid + "/aid/"
				+ aid;
		CommonController.getInstance().get(urlString, this, handlerDel,
				BaseResp.class);
	}

	private Handler handlerDel = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseResp result = (BaseResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					// If the removal empties the list, the cached selection is dropped too, so no
					// deleted address stays cached once none remain.
					allAddressItems.remove(currentPosition);
					if (allAddressItems.size() <= 0) {
						mCache.remove("addressitem");
					}

					dataAdapter.notifyDataSetChanged();
					MentionUtil.showToast(AddressListActivity.this, "删除成功");
				} else {
					// On failure, the server's info text is shown and the list is not changed.
					MentionUtil.showToast(AddressListActivity.this, result.info
							+ "");
				}
			}

		}
	};

	/**
	 * Renders each row either as an address or as the loading row that triggers the next page
	 * request.
	 */
	class DataAdapter extends ArrayAdapter<AddressItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId,
				List<AddressItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddressItem bean = getItem(position);

			// 没有可复用的视图时才加载布局
			if (convertView == null) {
				// Views are inflated only when none can be reused; a reused view may have been
				// either row type before, so both branches below set the visibility of both
				// sections.
				convertView = inflater.inflate(resourceId, parent, false);
			}

			TextView tvUserName = ViewHolder.get(convertView,
					R.id.tvUserName);
			TextView tvUserPhone = ViewHolder.get(convertView,
					R.id.tvUserPhone);
			TextView tvAddress = ViewHolder.get(convertView,
					R.id.tvAddress);

			// id为null的条目是加载下一页的占位项
			if (bean.id == null) {
				// addData later removes this placeholder and appends the fetched page in its
				// place.
				getData();
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.GONE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.VISIBLE);
			} else {
				convertView.findViewById(R.id.llShowContent).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(
						View.GONE);

				tvUserName.setText(bean.realname);
				tvUserPhone.setText(bean.phone);
				tvAddress.setText(bean.address);
			}

			return convertView;
		}
	}

}
