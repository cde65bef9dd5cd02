/*
 * Shows the current user's saved addresses as a paged list and lets a long press delete one.
 * Requests go through CommonController with URLs built from the user id read in onCreate and the
 * page counter pageIndex. Each page arrives in handler, and addData appends it to allAddressItems,
 * the list backing the adapter. Paging is driven by a placeholder item with a null id at the end
 * of the list, and drawing it triggers the next getData call. Deletion stores the pressed
 * position, asks the server, and removes that index only when handlerDel receives status "yes".
 */
package com.velvolix.chenzao.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.velvolix.chenzao.R;
import com.velvolix.chenzao.bean.AddressItem;
import com.velvolix.chenzao.bean.AddressListResp;
import com.velvolix.chenzao.bean.BaseResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.fragment.SuperFragment;

public class AddressListFragment extends SuperFragment {

	private List<AddressItem> addressItems;

	private List<AddressItem> allAddressItems;

	private ListView lvAddress;

	private DataAdapter dataAdapter;

	/**
	 * Total page count, computed once from the first response; 0 means the count is not yet known
	 * or there are no addresses.
	 */
	private int pageSumNew = 0;

	/**
	 * Next page to request; it starts at 1 and is advanced inside addData after each page is
	 * appended.
	 */
	private int pageIndex = 1;

	private boolean isLongClick = false;

	/**
	 * Index in allAddressItems of the address awaiting deletion, set just before delAddress is
	 * called.
	 */
	private int currentPosition;
	
	private ImageView ivBack;
	
	private TextView tvMention;
	
	private String uid;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			AddressListResp result = (AddressListResp) msg.obj;
			if (result != null) {
				addData(result);
			}
		}
	};

	private Handler handlerDel = new Handler() {
		public void handleMessage(Message msg) {
			BaseResp result = (BaseResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					// Removing by index works because the adapter wraps allAddressItems directly
					// and the list has no header rows, so list positions equal list indices.
					allAddressItems.remove(currentPosition);
					
					if (allAddressItems.size() <= 0) {
						mCache.remove("addressitem");
					}
					dataAdapter.notifyDataSetChanged();
					MentionUtil.showToast(activity, "删除成功");
				} else {
					MentionUtil.showToast(activity, result.info + "");
				}
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uid=SharedPreferenceUtil.getInfoString(activity,"user_id");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.address_list_fragment, container,
				false);
		initView();
		return view;
	}

	public void initView() {
		
		lvAddress = (ListView) view.findViewById(R.id.lvAddress);
		TextView tv = (TextView) view.findViewById(R.id.tvTop);
		tv.setText("地址选择");
		ivBack = (ImageView) view.findViewById(R.id.ivBack);
		tvMention = (TextView) view.findViewById(R.id.tvMention);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				frgm.popBackStack();
				
			}
		});
		lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
			}
		});

		lvAddress
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						final AddressItem addressItem = (AddressItem) parent
								.getAdapter().getItem(position);
						isLongClick = true;
						new AlertDialog.Builder(activity)
								.setTitle("确定删除该地址?")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												currentPosition = position;
												// The position is stored first because the server
												// reply arrives later in handlerDel, which needs it
												// to know which row to remove.
												delAddress(addressItem.id);
												isLongClick = false;
											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												isLongClick = false;
												return;
											}
										}).show();
						// Returning false leaves the long press unconsumed; the item-click
						// listener above does nothing either way.
						return false;
					}
				});
	
	}

	class DataAdapter extends ArrayAdapter<AddressItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId,
				List<AddressItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = activity.getLayoutInflater();
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			AddressItem bean = getItem(position);

			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			TextView tvUserName = ViewHolder.get(convertView, R.id.tvUserName);
			TextView tvUserPhone = ViewHolder
					.get(convertView, R.id.tvUserPhone);
			TextView tvAddress = ViewHolder.get(convertView, R.id.tvAddress);

			// id为空的项是加载更多的占位项
			if (bean.id == null) {
				// Drawing the placeholder row is what loads the next page. pageIndex was already
				// advanced in addData, so this requests the page after the last one shown.
				getData();
				convertView.findViewById(R.id.llShowContent)
						.setVisibility(View.GONE);
				convertView
						.findViewById(R.id.llBottomloading)
						.setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.llShowContent)
						.setVisibility(View.VISIBLE);
				convertView
						.findViewById(R.id.llBottomloading)
						.setVisibility(View.GONE);
				tvUserName.setText(bean.realname);
				tvUserPhone.setText(bean.phone);
				tvAddress.setText(bean.address);
			}
			return convertView;
		}
	}

	private void addData(AddressListResp result) {
		if (addressItems == null) {
			addressItems = new ArrayList<AddressItem>();
		}
		if (allAddressItems == null) {
			allAddressItems = new ArrayList<AddressItem>();
		}

		/** 第一次添加数据 **/
		if (pageSumNew == 0 && result.count != 0) {
			// Ten addresses per page, rounded up: count 25 gives 24/10+1 = 3 pages, and count 10
			// gives 9/10+1 = 1.
			pageSumNew = (result.count - 1) / 10 + 1;
			System.out.println("pageSumNew"+" = "+pageSumNew);
		}
		
		// Clears the previous page's list, whose items were already copied into allAddressItems,
		// then takes this page's list.
		addressItems.clear();
		addressItems =  result.address;
		
		// Visibility follows only the page just received, not the accumulated list.
		if (addressItems != null && addressItems.size() > 0) {
			lvAddress.setVisibility(View.VISIBLE);
			tvMention.setVisibility(View.GONE);
		} else {
			lvAddress.setVisibility(View.GONE);
			tvMention.setVisibility(View.VISIBLE);
		}

		if (dataAdapter == null) {
			dataAdapter = new DataAdapter(activity, R.layout.address_list_item,
					allAddressItems);
			lvAddress.setAdapter(dataAdapter);
		}
		if (pageSumNew != 0) {
			// From the second page on, the last adapter item is the placeholder added below, so it
			// is removed before the new page is appended.
			if (pageIndex != 1) {
				// 删除加载更多的占位项
				AddressItem bean = dataAdapter
						.getItem(dataAdapter.getCount() - 1);
				dataAdapter.remove(bean);
			}
			allAddressItems.addAll(addressItems);
			// 加载更多
			if (pageSumNew > pageIndex++) {
				AddressItem placeholder = new AddressItem();
				placeholder.id = null;
				allAddressItems.add(placeholder);
			}
			dataAdapter.notifyDataSetChanged();
		}
	}

	private void getData() {
		 String urlString =
		 "http://www.service.example/Address/my/uid/"+uid+"/page/"+pageIndex;
		 CommonController.getInstance().get(urlString, activity, handler,
		 AddressListResp.class);
		 
	}
	
	private void delAddress(String aid){
		String urlString = "http://www.service.example/Address/del/uid/" + uid + "/aid/" + aid;
		CommonController.getInstance().get(urlString, activity, handlerDel,
				BaseResp.class);
	}
}
