/*
 * Shows one merchant's breakfast menu as two lists, with categories on the left and the chosen
 * category's items on the right, and lets the user set quantities and like items. onCreate asks
 * for the merchant detail, and its reply reaches handler, which calls initData to fill both lists.
 * Until that reply arrives, merchantDetailResp, breakfasts and choiceBreakfastItems are null. Each
 * add or minus tap writes the item's orderNum string and keeps choiceBreakfastItems holding each
 * chosen item once. calculatePrice then recomputes the total, slides the bottom bar in or out and
 * refreshes the per-category counts, and the finish button passes the chosen items on to the order
 * detail screen.
 */
package com.velvolix.chenzao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvolix.chenzao.bean.BreakfastCategorys;
import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.MerchantDetailResp;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.AnimationController;
import com.dornemex.util.Common;
import com.velvolix.chenzao.util.MentionUtil;
import com.dornemex.util.ScreenManager;
import com.velvolix.chenzao.util.ViewHolder;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;

public class OrderBreakfastActivity extends BaseActivity {
	private String TAG = "OrderBreakfastActivity";

	private ListView lvBreakfastCategroy;
	private ListView lvCategroyDetail;
	private ImageView ivBack;
	private ImageView ivRight;
	/**
	 * Holds the "merchant_send" extra. Only the exact value "1" shows the quantity controls;
	 * empty, null or any other value hides them and triggers a toast in initData.
	 */
	private String send;
	/**
	 * 提示条
	 */
	private RelativeLayout rlTopMention;
	private TextView tvTop;
	private TextView tvNotification;

	private DataAdapterBreakfast dataAdapterBreakfast;
	private DataAdapter dataAdapter;

	// bottombar
	private RelativeLayout rlOrderDetailBottom;
	private LinearLayout llOrderDetailSecond;
	/**
	 * Records whether the bottom bar has been animated in, so calculatePrice runs the slide-in
	 * only when the selection goes from empty to non-empty.
	 */
	private boolean bottomShow; // 是否显示底边栏
	private AnimationController animationController; // 动画控制
	/**
	 * Holds the same BreakfastItem objects that the right list shows, so the orderNum values that
	 * calculatePrice reads are always the current counts. It is created in initData.
	 */
	private List<BreakfastItem> choiceBreakfastItems; // 已经选择的早点
	private TextView tvSumPrice;// 总价格
	/** 商家信息 **/
	private MerchantDetailResp merchantDetailResp;
	/** 早点信息 **/
	private List<BreakfastItem> breakfasts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed again by the back icon and by onBackPressed.
		ScreenManager.getScreenManager().pushActivity(this);
		animationController = new AnimationController(this);
		// The request is asynchronous, and its result arrives through handler.
		getData();
	}

	/**
	 * 这里传入参数是 编号
	 */
	private void getData() {
		// getExtras() must be non-null, so callers have to supply the "MerchantId" extra.
		String mid = getIntent().getExtras().getString("MerchantId");
		String url = "http://www.breakfast-app.example/Merchant12/detail/mid/" + mid;
		CommonController.getInstance().get(url, OrderBreakfastActivity.this, handler, MerchantDetailResp.class);
	}

	/**
	 * 网络数据回调函数
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The cast relies on getData having asked for MerchantDetailResp as the response
			// class.
			merchantDetailResp = (MerchantDetailResp) msg.obj;
			Log.d(TAG, String.valueOf(merchantDetailResp.breakfast_categorys));
			initData();
		};
	};

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.order_breakfast_activity);
	}

	private void initData() {
		// The selection list is reset on every response, before the empty check, so it exists even
		// when no categories came back.
		choiceBreakfastItems = new ArrayList<BreakfastItem>();
		// 数据 检查
		if (merchantDetailResp.breakfast_categorys == null || merchantDetailResp.breakfast_categorys.size() <= 0) {
			MentionUtil.showToast(OrderBreakfastActivity.this, "没有早点可供选择！");
			return;
		}
		// The first category's items are shown at start, matching the row highlighted by
		// setSelectItem(0) below.
		breakfasts = merchantDetailResp.breakfast_categorys.get(0).breakfast;
		tvTop.setText(merchantDetailResp.detail.name);
		// An empty notification hides the whole banner instead of showing blank text.
		if (TextUtils.isEmpty(merchantDetailResp.detail.notification)) {
			rlTopMention.setVisibility(View.GONE);
		} else {
			tvNotification.setText(merchantDetailResp.detail.notification);
		}
		dataAdapter = new DataAdapter(this, R.layout.order_breakfast_item_left, merchantDetailResp.breakfast_categorys);
		dataAdapter.setSelectItem(0);
		lvBreakfastCategroy.setAdapter(dataAdapter);
		// A category tap moves the highlight and builds a new right-hand adapter over that
		// category's items. breakfasts is repointed as well, so later item taps write their counts
		// into this category.
		lvBreakfastCategroy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dataAdapter.setSelectItem(position);
				dataAdapter.notifyDataSetChanged();
				breakfasts = merchantDetailResp.breakfast_categorys.get(position).breakfast;
				dataAdapterBreakfast = new DataAdapterBreakfast(OrderBreakfastActivity.this, R.layout.order_breakfast_item_right, breakfasts);
				lvCategroyDetail.setAdapter(dataAdapterBreakfast);
			}
		});
		// The menu is still listed when delivery is off; DataAdapterBreakfast only hides the
		// quantity controls.
		if (TextUtils.isEmpty(send) || !send.equals("1")) {
			MentionUtil.showToast(OrderBreakfastActivity.this, "本店暂不提供早餐送餐服务！");
		}
		dataAdapterBreakfast = new DataAdapterBreakfast(this, R.layout.order_breakfast_item_right, breakfasts);
		lvCategroyDetail.setAdapter(dataAdapterBreakfast);

	}

	@Override
	public void init() {
		send = getIntent().getExtras().getString("merchant_send");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivRight = (ImageView) findViewById(R.id.ivRight);
		ivBack.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.VISIBLE);
		rlTopMention = (RelativeLayout) findViewById(R.id.rlTopMention);
		// bottomBar
		rlOrderDetailBottom = (RelativeLayout) findViewById(R.id.rlOrderDetailBottom);
		llOrderDetailSecond = (LinearLayout) findViewById(R.id.llOrderDetailSecond);
		findViewById(R.id.ivCloseMention).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				rlTopMention.setVisibility(View.GONE);
			}
		});
		tvTop = (TextView) findViewById(R.id.tvTop);
		tvNotification = (TextView) findViewById(R.id.tvNotification);
		tvSumPrice = (TextView) findViewById(R.id.tvSumPrice); // price
		lvBreakfastCategroy = (ListView) findViewById(R.id.lvBreakfastCategroy);
		lvCategroyDetail = (ListView) findViewById(R.id.lvCategroyDetail);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ScreenManager.getScreenManager().popActivity(OrderBreakfastActivity.this);
				finish();
			}
		});

		// Opens the merchant detail page. Taps made before the reply arrives are ignored.
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (merchantDetailResp == null) {
					return;
				}
				Intent intent = new Intent(OrderBreakfastActivity.this, NewMerchantDetailActivity.class);
				intent.putExtra("MerchantId", merchantDetailResp.detail.id);
				// Concatenating with "" turns a null send into the string "null".
				intent.putExtra("merchant_send", send + "");
				startActivity(intent);
			}
		});

		findViewById(R.id.tvFinishOrder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// choiceBreakfastItems is null until the first reply, so early taps do nothing.
				if (choiceBreakfastItems == null) {
					return;
				}
				if (choiceBreakfastItems.size() > 0) {
					Intent intent = new Intent(OrderBreakfastActivity.this, OrderBreakfastDetailActivity.class);
					intent.putExtra("choiceBreakfastItems", (Serializable) choiceBreakfastItems);
					intent.putExtra("merchantname", merchantDetailResp.detail.name);
					intent.putExtra("MerchantId", merchantDetailResp.detail.id);
					startActivity(intent);
				} else {
					MentionUtil.showToast(OrderBreakfastActivity.this, "您还没有选择早餐呢");
				}
			}
		});
		// 隐藏
		rlOrderDetailBottom.setVisibility(View.GONE);
		// The bar stays hidden and takes no padding until an item is chosen; calculatePrice later
		// adds 56dp of padding.
		llOrderDetailSecond.setPadding(0, 0, 0, 0);
	}

	/**
	 * 缓存分类
	 */
	class DataAdapter extends ArrayAdapter<BreakfastCategorys> {
		int resourceId;
		LayoutInflater inflater;
		/**
		 * -1 means no row is highlighted until setSelectItem is called.
		 */
		private int selectItem = -1;

		public DataAdapter(Context context, int resource, List<BreakfastCategorys> objects) {
			super(context, resource, objects);
			this.resourceId = resource;
			inflater = getLayoutInflater();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final BreakfastCategorys bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			TextView tvCategory = ViewHolder.get(convertView, R.id.tvCategory);
			TextView tvBreakfastSum = ViewHolder.get(convertView, R.id.tvBreakfastSum);
			RelativeLayout rlOrderRoot = ViewHolder.get(convertView, R.id.rlOrderRoot);
			tvCategory.setText(bean.name);

			// 处理数量
			int breakfastSum = 0;
			// Counts distinct items with a non-empty orderNum other than "0". For example,
			// orderNums "2", "", "0" and "1" give a badge of 2, not a total quantity of 3.
			for (int i = 0; i < bean.breakfast.size(); i++) {
				if (!TextUtils.isEmpty(bean.breakfast.get(i).orderNum) && !bean.breakfast.get(i).orderNum.equals("0")) {
					breakfastSum++;
				}
			}
			if (breakfastSum > 0) {
				tvBreakfastSum.setText(breakfastSum + "");
				tvBreakfastSum.setVisibility(View.VISIBLE);
			} else {
				tvBreakfastSum.setText("");
				tvBreakfastSum.setVisibility(View.GONE);
			}

			// Both branches set both colours because convertView may be a recycled row that still
			// carries another row's styling.
			if (position == selectItem) {
				rlOrderRoot.setBackgroundColor(getResources().getColor(R.color.white));
				tvCategory.setTextColor(getResources().getColor(R.color.red));
			} else {
				tvCategory.setTextColor(getResources().getColor(R.color.black));
				rlOrderRoot.setBackgroundColor(getResources().getColor(R.color.breakfast_menu_list));
			}

			return convertView;
		};

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}
	}

	/**
	 * 缓存早点信息
	 */
	class DataAdapterBreakfast extends ArrayAdapter<BreakfastItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapterBreakfast(Context context, int resource, List<BreakfastItem> objects) {
			super(context, resource, objects);
			this.resourceId = resource;
			inflater = getLayoutInflater();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final BreakfastItem bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}

			TextView tvCategory = ViewHolder.get(convertView, R.id.tvCategory);
			TextView tvBreakfastPrice = ViewHolder.get(convertView, R.id.tvBreakfastPrice);// price
			LinearLayout llDecAdd = ViewHolder.get(convertView, R.id.llDecAdd);
			TextView tvOderNum = ViewHolder.get(convertView, R.id.tvOderNum);// 已经下单的数目
			TextView tvZanNums = ViewHolder.get(convertView, R.id.tvZanNums);
			ImageView ivDec = ViewHolder.get(convertView, R.id.ivDec);
			ImageView ivAdd = ViewHolder.get(convertView, R.id.ivAdd);
			ImageView ivZan = ViewHolder.get(convertView, R.id.ivZan);

			tvCategory.setText(bean.name);
			tvBreakfastPrice.setText("￥" + bean.price);
			if (!TextUtils.isEmpty(send) && send.equals("1")) {
				llDecAdd.setVisibility(View.VISIBLE);
			} else {
				llDecAdd.setVisibility(View.GONE);
			}
			// An empty orderNum is shown as "0" so that Integer.parseInt on this label in the
			// click handlers always gets a number.
			if (TextUtils.isEmpty(bean.orderNum)) {
				tvOderNum.setText("0");
			} else {
				tvOderNum.setText(bean.orderNum);
			}
			if (TextUtils.isEmpty(bean.nums)) {
				tvZanNums.setText("");
			} else {
				tvZanNums.setText(bean.nums);
			}

			ivDec.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The count is read from the row's label, not from the bean, and then written
					// back to both.
					int orderNum = Integer.parseInt(tvOderNum.getText().toString());
					// Minus never goes below zero; a tap at 0 leaves it at 0.
					if (orderNum > 0) {
						orderNum--;
					} else {
						orderNum = 0;
					}
					tvOderNum.setText(orderNum + "");
					breakfasts.get(position).orderNum = orderNum + "";
					// At zero, the first selected entry with the same id is removed. Otherwise
					// addBreakfast makes sure the item is in the list without adding it twice.
					if (orderNum == 0) {
						for (int i = 0; i < choiceBreakfastItems.size(); i++) {
							if (choiceBreakfastItems.get(i).id.equals(bean.id)) {
								choiceBreakfastItems.remove(i);
								break;
							}
						}
					} else {// add item
						addBreakfast(bean);
					}
					calculatePrice();
				}
			});

			ivAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int orderNum = Integer.parseInt(tvOderNum.getText().toString());
					orderNum++;
					tvOderNum.setText(orderNum + "");
					breakfasts.get(position).orderNum = orderNum + "";
					addBreakfast(bean);
					calculatePrice();
				}
			});

			// isZan lives on the item object, so the liked icon survives row recycling and
			// category switches within this screen.
			if (dataAdapterBreakfast.getItem(position).isZan) {
				ivZan.setImageResource(R.drawable.zan);
			} else {
				ivZan.setImageResource(R.drawable.zan_grey);
			}
			ivZan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A like is sent only once per item while isZan is false. The shown count goes
					// up locally: nums "7" becomes "8", and empty becomes "1". It is stored back
					// into nums before the request is sent.
					if (!dataAdapterBreakfast.getItem(position).isZan) {
						dataAdapterBreakfast.getItem(position).isZan = true;
						String url = "http://www.breakfast-app.example/Breakfast/good/bid/" + bean.id + "/nums/1";
						if (TextUtils.isEmpty(bean.nums)) {
							tvZanNums.setText("1");
						} else {
							int zanNums = Integer.parseInt(bean.nums) + 1;
							tvZanNums.setText(zanNums + "");
						}
						ivZan.setImageResource(R.drawable.zan);
						dataAdapterBreakfast.getItem(position).nums = tvZanNums.getText().toString().trim();
						CommonController.getInstance().get(url, OrderBreakfastActivity.this, handlerZan, RegisterResp.class);
					}
				}
			});

			return convertView;
		};

	}

	/**
	 * Receives the like request's reply and only passes it to the base Handler.
	 */
	private Handler handlerZan = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};

	private void calculatePrice() {
		// With items chosen, the bar slides in only on the first change. With none chosen, it
		// slides out and the padding is cleared on every call.
		if (choiceBreakfastItems.size() > 0) {
			if (!bottomShow) {
				bottomShow = true;
				rlOrderDetailBottom.setVisibility(View.VISIBLE);
				animationController.bottomIn(rlOrderDetailBottom, 600, 0);
				// The 56dp padding is applied after 600ms, the length of the slide-in, so the list
				// leaves room for the bar once it is in place.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						llOrderDetailSecond.setPadding(0, 0, 0, Common.dip2px(OrderBreakfastActivity.this, 56));
					}
				}, 600);
			}
		} else {
			bottomShow = false;
			animationController.bottomOut(rlOrderDetailBottom, 600, 0);
			llOrderDetailSecond.setPadding(0, 0, 0, 0);
		}

		// Sums price times orderNum over the chosen items. For example, 2.5 with a count of 2 plus
		// 3 with a count of 1 gives 8, which is formatted as "8.0": one decimal place and at least
		// one integer digit.
		double sumPrice = 0;
		for (int i = 0; i < choiceBreakfastItems.size(); i++) {
			sumPrice = sumPrice + Double.parseDouble(choiceBreakfastItems.get(i).price) * Integer.parseInt(choiceBreakfastItems.get(i).orderNum);
		}
		DecimalFormat df = new DecimalFormat("#####0.0");
		String price = df.format(sumPrice);
		System.out.println("df.format(sumPrice)" + df.format(sumPrice));
		tvSumPrice.setText("合计:" + price + "元");
		// Refreshes the left list so the category badges match the new counts.
		dataAdapter.notifyDataSetChanged();
	}

	/**
	 * Matches items by id, so each item is added once however many times add is tapped; its
	 * quantity lives in orderNum.
	 */
	private void addBreakfast(BreakfastItem bean) {
		boolean isHas = false;
		for (int i = 0; i < choiceBreakfastItems.size(); i++) {
			if (choiceBreakfastItems.get(i).id.equals(bean.id)) {
				isHas = true;
				break;
			} else {
				isHas = false;
			}
		}
		if (!isHas) {
			choiceBreakfastItems.add(bean);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Removed after super, so the activity is dropped from ScreenManager's stack on system
		// back as well.
		ScreenManager.getScreenManager().popActivity(OrderBreakfastActivity.this);
	}
}
