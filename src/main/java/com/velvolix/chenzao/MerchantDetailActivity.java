/*
 * Shows one merchant's details and its breakfast menu, fetched for the merchant id passed in the
 * launching intent's "MerchantId" extra. onCreate reads that id and the stored user id, builds the
 * image options and calls getData; the reply arrives in handler, which stores it in result, fills
 * the text views and flattens the menu categories into breakfastItems for DataAdapter. The click
 * listeners set in init read result and userId. The map, phone, upload and info actions therefore
 * do nothing until the reply has arrived. The comment, upload and info actions send a user with no
 * stored user id to LoginActivity instead.
 */
package com.velvolix.chenzao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvolix.chenzao.bean.BreakfastItem;
import com.velvolix.chenzao.bean.MerchantDetailResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.SharedPreferenceUtil;
import com.dornemex.util.Utility;
import com.velvolix.chenzao.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.dornemex.chenzao.BaseActivity;
import com.dornemex.chenzao.MapMerchantActivity;

public class MerchantDetailActivity extends BaseActivity {
	private TextView tvMerchantName, tvOpenTime, tvPrice, tvScope, tvNumComment, tvSpecialService, tvTel, tvAdress;
	private ImageView ivBack;
	private ListView lvMerchantBreakfast;
	
	private String mid;
	private String userId;
	private DisplayImageOptions options;
	private MerchantDetailResp result;
	private List<BreakfastItem> breakfastItems = new ArrayList<BreakfastItem>();
	private DataAdapter dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() returns null when the intent carries no extras, so every caller must supply
		// the "MerchantId" extra or this line throws.
		this.mid = getIntent().getExtras().getString("MerchantId");
		// The stub drawable stands in while loading, for an empty URI and on failure; DataAdapter
		// passes these options for every breakfast image.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// An empty or missing value is treated by the listeners below as "not logged in".
		userId = SharedPreferenceUtil.getInfoString(MerchantDetailActivity.this, "user_id");
		
		getData();
	}

	@Override
	public void init() {
		((TextView) findViewById(R.id.tvTop)).setText("商家详情");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		lvMerchantBreakfast = (ListView) findViewById(R.id.lvMerchantBreakfast);
		tvMerchantName = (TextView) findViewById(R.id.tvMerchantName);
		tvOpenTime = (TextView) findViewById(R.id.tvOpenTime);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvNumComment = (TextView) findViewById(R.id.tvNumComment);
		tvScope = (TextView) findViewById(R.id.tvScope);
		tvTel = (TextView) findViewById(R.id.tvTel);
		tvSpecialService = (TextView) findViewById(R.id.tvSpecialService);
		tvAdress = (TextView) findViewById(R.id.tvAdress);

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lvMerchantBreakfast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows come from breakfastItems, so this is either a category header or a real
				// breakfast.
				BreakfastItem breakfastItem = (BreakfastItem) parent.getAdapter().getItem(position);
				// category header rows carry a parentId and are not clickable
				if(TextUtils.isEmpty(breakfastItem.parentId)) {
					Intent intent = new Intent(MerchantDetailActivity.this, BreakfastDetailActivity.class);
					// putExtra accepts an object only as Parcelable or Serializable, so
					// BreakfastItem must remain one of those.
					intent.putExtra("breakfastItem", breakfastItem);
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.rlCheckComment).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MerchantDetailActivity.this, CommentListActivity.class);
				intent.putExtra("MerchantId", mid);
				startActivity(intent);
			}
		});
		findViewById(R.id.rlMerchantMap).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// result stays null until handler has run, so taps before the reply arrives are
				// ignored.
				if(result == null) {
					return;
				}
				Intent intent = new Intent(MerchantDetailActivity.this, MapMerchantActivity.class);
				intent.putExtra("merchantlat", result.detail.latitude);
				intent.putExtra("merchantlong", result.detail.longitude);
				intent.putExtra("merchantname", result.detail.name);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.rlMerchantTel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(result == null) {
					return;
				}
				// ACTION_DIAL only opens the dialer with the number filled in; an empty number
				// does nothing.
				if(!TextUtils.isEmpty(result.detail.tel)) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + result.detail.tel));
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.tvComment).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Commenting needs only mid, so unlike upload and info it does not wait for
				// result.
				if(TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(MerchantDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(MerchantDetailActivity.this, AddCommentActivity.class);
					intent.putExtra("MerchantId", mid);
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.tvUploadPic).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(MerchantDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					if(result == null) {
						return;
					}
					Intent intent = new Intent(MerchantDetailActivity.this, UploadPicActivity.class);
					// Unlike the comment actions, this sends the id from the loaded detail rather
					// than mid, which is why result must be present.
					intent.putExtra("MerchantId", result.detail.id);
					startActivity(intent);
				}
			}
		});
		
		findViewById(R.id.tvCommitInfo).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(MerchantDetailActivity.this, LoginActivity.class);
					startActivity(intent);
				} else {
					if(result == null) {
						return;
					}
					Intent intent = new Intent(MerchantDetailActivity.this, CommitInfoActivity.class);
					// The whole detail object is passed, so its type must also stay Parcelable or
					// Serializable.
					intent.putExtra("merchant", result.detail);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.merchant_detail_activity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so that a login finished in LoginActivity is seen once the user
		// returns here.
		userId = SharedPreferenceUtil.getInfoString(MerchantDetailActivity.this, "user_id");
	}

	private void getData() {
		// The merchant id is appended as the last path segment of the detail URL.
		String urlString = "http://www.morning-food.example/Merchant12/detail/mid/" + mid;
		// handleMessage casts msg.obj to MerchantDetailResp, so the class passed here must match
		// that cast.
		CommonController.getInstance().get(urlString, this, handler, MerchantDetailResp.class);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Each message is taken to carry a MerchantDetailResp with a non-null detail; msg.what
			// is not checked.
			result = (MerchantDetailResp)msg.obj;
			tvMerchantName.setText(result.detail.name);
			tvOpenTime.setText("营业时间:" + result.detail.worktime);
			tvPrice.setText("人均: ￥" + result.detail.cost + "元");
			tvScope.setText("经营范围:" + result.detail.scope);
			// An empty comment count shows the "no reviews yet" text instead of a count in
			// brackets.
			if(TextUtils.isEmpty(result.detail.comments)) {
				tvNumComment.setText("暂无用户评论");
			} else
				tvNumComment.setText("用户点评(" + result.detail.comments + ")");
			if(TextUtils.isEmpty(result.detail.description)) {
				tvSpecialService.setText("商家特色: 无");
			} else
				tvSpecialService.setText("商家特色: " + result.detail.description);
			if(TextUtils.isEmpty(result.detail.tel)) {
				tvTel.setText("无");
			} else
				tvTel.setText(result.detail.tel);
			tvAdress.setText(result.detail.address);
			
			// flatten categories into one list: a header item per category followed by its breakfasts
			for(int i=0; i<result.breakfast_categorys.size(); i++) {
				// A header row carries only parentId and parentName; a non-empty parentId is what
				// marks it as a header here and in DataAdapter.
				BreakfastItem breakfastItem = new BreakfastItem();
				breakfastItem.parentId = result.breakfast_categorys.get(i).id;
				breakfastItem.parentName = result.breakfast_categorys.get(i).name;
				breakfastItems.add(breakfastItem);
				for(int j=0; j<result.breakfast_categorys.get(i).breakfast.size(); j++) {
					breakfastItems.add(result.breakfast_categorys.get(i).breakfast.get(j));
				}
			}
			
			lvMerchantBreakfast.setFocusable(false);
			lvMerchantBreakfast.setVisibility(View.VISIBLE);
			// With no categories at all, the list is hidden instead of being shown empty.
			if (breakfastItems.size() > 0) {
				dataAdapter = new DataAdapter(MerchantDetailActivity.this, R.layout.mercant_detail_list_item, breakfastItems);
				lvMerchantBreakfast.setAdapter(dataAdapter);
				Utility.setListViewHeightBasedOnChildren(lvMerchantBreakfast);
			} else
				lvMerchantBreakfast.setVisibility(View.GONE);
		};
	};
	
	/**
	 * Draws both row kinds from one layout, showing llTitle for category headers and rlBreakfast
	 * for breakfasts.
	 */
	class DataAdapter extends ArrayAdapter<BreakfastItem> {

		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resourceId, List<BreakfastItem> objects) {
			super(context, resourceId, objects);
			this.resourceId = resourceId;
			inflater = getLayoutInflater();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BreakfastItem bean = getItem(position);

			// Views are recycled, so a reused view may have been either kind; both branches
			// therefore set the visibility of both sections.
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			TextView tvMerchantBreakfastName, tvCategory, tvABCD, tvMerchantBreakfastPrice;
			ImageView ivMerchantBreakfast;
			
			tvMerchantBreakfastName = ViewHolder.get(convertView, R.id.tvMerchantBreakfastName);
			tvCategory = ViewHolder.get(convertView, R.id.tvCategory);
			tvABCD = ViewHolder.get(convertView, R.id.tvABCD);
			tvMerchantBreakfastPrice = ViewHolder.get(convertView, R.id.tvMerchantBreakfastPrice);
			ivMerchantBreakfast = ViewHolder.get(convertView, R.id.ivMerchantBreakfast);

			if(TextUtils.isEmpty(bean.parentId)) {
				convertView.findViewById(R.id.llTitle).setVisibility(View.GONE);
				convertView.findViewById(R.id.rlBreakfast).setVisibility(View.VISIBLE);
				tvMerchantBreakfastName.setText(bean.name);
				tvMerchantBreakfastPrice.setText(bean.price + "元");
				imageLoader.displayImage(bean.pic, ivMerchantBreakfast, options);
				// Checks run in A, B, C, D order, so a level such as "AB" takes the A colour; a
				// level with none of these letters keeps the view's existing background.
				if(bean.health_level.contains("A")) {
					tvABCD.setBackgroundColor(getResources().getColor(R.color.A));
				} else if(bean.health_level.contains("B")) {
					tvABCD.setBackgroundColor(getResources().getColor(R.color.B));
				} else if(bean.health_level.contains("C")) {
					tvABCD.setBackgroundColor(getResources().getColor(R.color.C));
				} else if(bean.health_level.contains("D")) {
					tvABCD.setBackgroundColor(getResources().getColor(R.color.D));
				}
				tvABCD.setText(bean.health_level);
			} else {
				convertView.findViewById(R.id.llTitle).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.rlBreakfast).setVisibility(View.GONE);
				tvCategory.setText(bean.parentName);
			}
			return convertView;
		}
	}

}
