/*
 * Collects a new delivery address for one merchant and submits it to the server. Tapping the
 * region row calls getData, and the response arrives on handlerBuildCell, which stores it in
 * buildCellResp, rebuilds the popup and shows or hides it. In the popup, the left list
 * (DataAdapter) switches the right list (DataAdapterDetail) between the building and cell lists of
 * that stored response. Tapping a right-hand item writes its name into tvAdress and dismisses the
 * popup. The add button checks the fields in a fixed order and sends them in a GET URL, and
 * handler closes the screen with result code 20 when the status is "yes".
 */
package com.velvolix.chenzao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BaseResp;
import com.velvolix.chenzao.bean.BuildCellResp;
import com.velvolix.chenzao.bean.BuildItem;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.KeyBoardUtil;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.SharedPreferenceUtil;
import com.velvolix.chenzao.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;

public class EditAddressActivity extends BaseActivity {

	private ImageView ivBack;
	private TextView tvTop;
	private View viewBg;
	private TextView tvAdress;
	/**
	 * Lets the first tap on the detail field request focus and open the keyboard; later taps only
	 * reset the input type.
	 */
	private boolean isFirst = true;
	private BuildCellResp buildCellResp;

	private String merchantId;
	private DataAdapter dataAdapter;
	private DataAdapterDetail dataAdapterDetail;
	private EditText etDetailAddress;
	private EditText etUserName;
	private EditText etUserPhone;
	private PopupWindow popupWindowStyle;
	/**
	 * Tracks whether the popup is showing. It is cleared by the dismiss listener and by the viewBg
	 * tap, and it is flipped by handlerBuildCell.
	 */
	private boolean isShowAllStyle = false;
	/**
	 * Holds the popup's width, read after construction; it is used to centre the popup
	 * horizontally under lineOne.
	 */
	private int dialgoWidth;
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras; the "MerchantId" value becomes the last path
		// segment of the request in getData.
		merchantId = getIntent().getExtras().getString("MerchantId");
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		initData();
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.edit_address_activity);
	}

	private void initData() {

	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		viewBg = findViewById(R.id.viewBg);
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvAdress = (TextView) findViewById(R.id.tvAdress);
		tvTop.setText("编辑地址");
		ivBack.setVisibility(View.VISIBLE);
		etDetailAddress = (EditText) findViewById(R.id.etDetailAddress);
		etUserName = (EditText) findViewById(R.id.etUserName);
		etUserPhone = (EditText) findViewById(R.id.etUserPhone);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// With TYPE_NULL, focusing the field does not bring up a soft keyboard until the click
		// listener switches the input type.
		etDetailAddress.setInputType(InputType.TYPE_NULL);
		etDetailAddress.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				etDetailAddress.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				if (isFirst) {
					etDetailAddress.requestFocus();
					KeyBoardUtil.showKeyBoard(EditAddressActivity.this);
					isFirst = false;
				}
			}
		});
		// 关闭该视图的硬件加速，以软件图层绘制
		findViewById(R.id.lineOne).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Every tap sends a fresh request, and the popup is built only once the response arrives,
		// so its contents follow the latest server data.
		findViewById(R.id.rlChoiceAdreess).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						getData();
					}
				});
		findViewById(R.id.tvAdd).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// tvAdress still shows its prompt text (containing 选择区域) until a detail item is
				// picked. The checks then run in order: region, detail address, name, phone, phone
				// length. Only the first failing check shows a toast, and no request is sent.
				String buildCellString = tvAdress.getText().toString();
				if (buildCellString.contains("选择区域")) {
					MentionUtil.showToast(EditAddressActivity.this, "请选择区域");
				} else {
					String detailAddress = etDetailAddress.getText().toString()
							.trim();
					if (TextUtils.isEmpty(detailAddress)) {
						MentionUtil.showToast(EditAddressActivity.this, "请填写详细地址");
					} else {
						String userName = etUserName.getText().toString()
								.trim();
						if (TextUtils.isEmpty(userName)) {
							MentionUtil.showToast(EditAddressActivity.this, "请填写姓名");
						} else {
							String userPhone = etUserPhone.getText().toString()
									.trim();
							if (TextUtils.isEmpty(userPhone)) {
								MentionUtil.showToast(EditAddressActivity.this, "请填写电话");
							} else {
								// Only the length is checked, so "1380013800" (10 characters) is
								// rejected while any 11 characters pass.
								if (userPhone.length() != 11) {
									MentionUtil.showToast(
											EditAddressActivity.this, "请输入正确手机号码");
								} else {
									// The "user_id" preference is written by LoginActivity after a
									// successful login.
									String uid = SharedPreferenceUtil
											.getInfoString(
													EditAddressActivity.this,
													"user_id");
									// The name, region and detail text are passed through
									// Common.encode before becoming path segments; uid and phone
									// go in as they are.
									String urlString = "http://www.breakfast-app.example/Address/add/uid/" + uid
											+ "/" + "realname/"
											+ Common.encode(userName)
											+ "/phone/" + userPhone
											+ "/building/"
											+ Common.encode(buildCellString)
											+ "/address/"
											+ Common.encode(detailAddress);
									CommonController.getInstance().get(
											urlString,
											EditAddressActivity.this, handler,
											BaseResp.class);
								}
							}

						}
					}

				}
			}
		});
		// viewBg is the overlay shown behind the open popup, and tapping it closes the popup.
		viewBg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupWindowStyle != null) {
					popupWindowStyle.dismiss();
					isShowAllStyle = false;
				}
			}
		});
	}

	/**
	 * Receives the add-address response parsed as BaseResp. A null result or any status other than
	 * "yes" shows the same retry toast and keeps the screen open.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			BaseResp result = (BaseResp) msg.obj;
			if (result != null) {
				if (result.status.equals("yes")) {
					MentionUtil.showToast(EditAddressActivity.this, "添加成功");
					// Result code 20 tells the caller that an address was added before this screen
					// closes.
					setResult(20);
					finish();
				} else {
					MentionUtil
							.showToast(EditAddressActivity.this, "添加失败，稍后重试");
				}
			} else {
				MentionUtil.showToast(EditAddressActivity.this, "添加失败，稍后重试");
			}

		};
	};
	/**
	 * Receives the region list. Both the building and the cell lists must be present; if either is
	 * missing, or the result is null, only a toast is shown and buildCellResp keeps its previous
	 * value.
	 */
	private Handler handlerBuildCell = new Handler() {
		public void handleMessage(Message msg) {
			BuildCellResp result = (BuildCellResp) msg.obj;
			if (result != null && result.building != null && result.cell != null) {
				buildCellResp = result;
				// A new PopupWindow replaces popupWindowStyle on every response, and
				// isShowAllStyle then decides whether to dismiss or show it.
				initPopupWindow();
				if (isShowAllStyle) {
					popupWindowStyle.dismiss();
					isShowAllStyle = false;
					viewBg.setVisibility(View.GONE);
				} else {
					// The popup drops below lineOne with x offset (screenWidth - dialgoWidth) / 2.
					// For example, width 1080 and popup width 1080 give an offset of 0.
					popupWindowStyle
							.showAsDropDown(findViewById(R.id.lineOne),
									(screenWidth - dialgoWidth) / 2, 0);
					isShowAllStyle = true;
					viewBg.setVisibility(View.VISIBLE);
				}
			} else {
				MentionUtil.showToast(EditAddressActivity.this, "该商家暂时没有支持的地区");
			}
		}

	};

	/**
	 * Builds the two-column picker from buildCellResp, which must already be set. Left index 0
	 * ("写字楼") pairs with the building list and index 1 ("小区") with the cell list. Item 0 is
	 * preselected, so the right list starts with the buildings.
	 */
	private void initPopupWindow() {

		View viewCategory = getLayoutInflater().inflate(
				R.layout.build_cell_dialog_style, null, false);
		ListView lvBuildCell = (ListView) viewCategory
				.findViewById(R.id.lvBuildCell);
		ListView lvBuildCellDetail = (ListView) viewCategory
				.findViewById(R.id.lvBuildCellDetail);
		ArrayList<String> buildCellArrayList = new ArrayList<String>();
		buildCellArrayList.add("写字楼");
		buildCellArrayList.add("小区");
		dataAdapter = new DataAdapter(EditAddressActivity.this,
				R.layout.build_cell_item, buildCellArrayList, lvBuildCellDetail);
		dataAdapter.setSelectItem(0);
		lvBuildCell.setAdapter(dataAdapter);
		dataAdapterDetail = new DataAdapterDetail(EditAddressActivity.this,
				R.layout.build_cell_item, buildCellResp.building);
		lvBuildCellDetail.setAdapter(dataAdapterDetail);
		// 分类菜单-----PopupWindow
		popupWindowStyle = new PopupWindow(viewCategory, screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set together with outside-touchable so that a tap outside the
		// popup can dismiss it.
		popupWindowStyle.setOutsideTouchable(true);
		popupWindowStyle.setBackgroundDrawable(new BitmapDrawable());
		popupWindowStyle.setAnimationStyle(R.anim.slide_in_top);
		// getWidth returns the width given to the constructor, here screenWidth.
		dialgoWidth = popupWindowStyle.getWidth();
		// Resets the shared state however the popup closes: an outside tap, a picked item, or the
		// viewBg tap.
		popupWindowStyle.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				isShowAllStyle = false;
				viewBg.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Asks which buildings and cells this merchant delivers to; the reply goes to handlerBuildCell
	 * as a BuildCellResp.
	 */
	private void getData() {
		String urlString = "http://www.breakfast-app.example/Address/sendable/mid/" + merchantId;
		CommonController.getInstance().get(urlString, this, handlerBuildCell,
				BuildCellResp.class);
	}

	/**
	 * Left-hand category list. Each row highlights itself when its position equals selectItem, and
	 * a tap swaps the adapter of the right-hand list it was given.
	 */
	class DataAdapter extends ArrayAdapter<String> {
		int resourceId;
		LayoutInflater inflater;
		/**
		 * A value of -1 means no row is highlighted.
		 */
		private int selectItem = -1;
		ListView lvBuildCellDetail;

		public DataAdapter(Context context, int resourceId,
				List<String> objects, ListView lvBuildCellDetail) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			this.lvBuildCellDetail = lvBuildCellDetail;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvCategory = ViewHolder.get(convertView, R.id.tvCategory);
			RelativeLayout rlOrderRoot = ViewHolder.get(convertView,
					R.id.rlOrderRoot);
			tvCategory.setText(bean);
			// 比较position与selectItem是否相等，相等的话改变该行的背景颜色，
			// 否则使用默认背景，这样来显示选中的行
			if (position == selectItem) {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.white));
			} else {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.breakfast_menu_list));
			}
			// 设置点击listview某行时触发的事件
			rlOrderRoot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("lvBuildCell", "position = " + position);
					// This goes through the outer dataAdapter field, which is the instance created
					// in initPopupWindow, then redraws so the white highlight moves to the tapped
					// row.
					dataAdapter.setSelectItem(position);
					dataAdapter.notifyDataSetChanged();
					// Position 0 shows buildCellResp.building; any other position shows
					// buildCellResp.cell.
					if (position == 0) {
						dataAdapterDetail = new DataAdapterDetail(
								EditAddressActivity.this,
								R.layout.build_cell_item, buildCellResp.building);
					} else {
						dataAdapterDetail = new DataAdapterDetail(
								EditAddressActivity.this,
								R.layout.build_cell_item, buildCellResp.cell);
					}
					// A new adapter is attached instead of changing the old one's data, which
					// clears any scroll position in the right list.
					lvBuildCellDetail.setAdapter(dataAdapterDetail);
				}
			});
			return convertView;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

	}

	/**
	 * Right-hand list of BuildItem rows, showing each item's name. It uses the same highlight
	 * scheme as DataAdapter, keyed on selectItem.
	 */
	class DataAdapterDetail extends ArrayAdapter<BuildItem> {
		int resourceId;
		LayoutInflater inflater;
		private int selectItem = -1;

		public DataAdapterDetail(Context context, int resourceId,
				List<BuildItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BuildItem bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvCategory = ViewHolder.get(convertView, R.id.tvCategory);
			RelativeLayout rlOrderRoot = ViewHolder.get(convertView,
					R.id.rlOrderRoot);
			tvCategory.setText(bean.name);
			// 比较position与selectItem是否相等，相等的话改变该行的背景颜色，
			// 否则使用默认背景，这样来显示选中的行
			if (position == selectItem) {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.white));
			} else {
				rlOrderRoot.setBackgroundColor(getResources().getColor(
						R.color.breakfast_menu_list));
			}
			// 设置点击listview某行时触发的事件
			rlOrderRoot.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The chosen name becomes the text of tvAdress, which passes the region check
					// and is sent as the building segment when adding.
					tvAdress.setText(bean.name);
					popupWindowStyle.dismiss();
				}
			});
			return convertView;
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

	}

}
