/*
 * Shows a merchant's comments as a paged list and lets the user like a comment or open the
 * add-comment screen. getData requests one page for the merchant, and the reply reaches handler,
 * which passes it to addData. addData appends the page to allCommentItems, the list that backs
 * DataAdapter. While more pages remain, it adds a placeholder row with a null id. When the adapter
 * binds that row, the next page is fetched, with isLoading keeping it to one request at a time.
 * Returning from the add screen with result code 20 resets all paging state and reloads from page
 * 1.
 */
package com.velvolix.chenzao;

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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvolix.chenzao.bean.CommentItem;
import com.velvolix.chenzao.bean.CommentListResp;
import com.velvolix.chenzao.bean.RegisterResp;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;
import com.dornemex.chenzao.BaseActivity;

@SuppressLint("InflateParams")
public class CommentListActivity extends BaseActivity {
	private ListView lvComment;
	/**
	 * Holds only the comments of the latest response; each reply replaces it.
	 */
	private List<CommentItem> commentItems;
	/**
	 * Everything the list shows, plus at most one trailing placeholder item whose id is null;
	 * DataAdapter is built on this list.
	 */
	private List<CommentItem> allCommentItems;
	/**
	 * Page number sent with the next request; addData advances it after each page is appended.
	 */
	private int pageIndex = 1;
	/**
	 * Total page count, computed once from the first response with a nonzero count; zero means it
	 * is not yet known and no rows are appended.
	 */
	private int pageSumNew = 0;
	private DataAdapter dataAdapter;
	private String mid;
	private ImageView ivBack, ivRight;
	private DisplayImageOptions options;
	private PrettyTime pt_zh;
	private TextView tvMention;
	// true while a page request is pending, so the loading row asks for each page once
	private boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The merchant id is part of every comment request path and is passed on to the
		// add-comment screen.
		mid = extras.getString("MerchantId");
		// 显示图片的配置
				options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.mrentouxiang)
						.showImageForEmptyUri(R.drawable.mrentouxiang)
						.showImageOnFail(R.drawable.mrentouxiang)
						.cacheInMemory(true).cacheOnDisc(true)
						.build();
		// PrettyTime with a Chinese locale turns each comment time into a relative phrase in the
		// rows.
		pt_zh = new PrettyTime(new Locale("zh"));
		getData();

	}

	@Override
	public void init() {
		lvComment = (ListView) findViewById(R.id.lvComment);
		TextView tvTop = (TextView) findViewById(R.id.tvTop);
		tvTop.setText("评论");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivRight = (ImageView) findViewById(R.id.ivRight);
		tvMention = (TextView) findViewById(R.id.tvMention);
		ivBack.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.drawable.comment_bg);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CommentListActivity.this, AddCommentActivity.class);
				intent.putExtra("MerchantId", mid);
				// The result of this request is handled in onActivityResult, where result code 20
				// triggers a full reload.
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (20 == resultCode) {
			// Nulling the lists and the adapter makes addData build fresh ones, so the reloaded
			// page 1 replaces the old rows instead of being appended to them.
			commentItems = null;
			allCommentItems = null;
			pageIndex = 1;
			pageSumNew = 0;
			dataAdapter = null;
			getData();
		}  
	}
	@Override
	public void loadViewLayout() {
		setContentView(R.layout.comment_list_activity);
	}

	

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The parsed reply arrives as msg.obj. isLoading is cleared even for a null reply, so
			// the placeholder row can ask again the next time it is bound.
			CommentListResp result = (CommentListResp) msg.obj;
			isLoading = false;
			if (result != null) {
				addData(result);
			}
		};
	};

	private void addData(CommentListResp result) {
		if (commentItems == null) {
			commentItems = new ArrayList<CommentItem>();
		}
		if (allCommentItems == null) {
			allCommentItems = new ArrayList<CommentItem>();
		}
		if (pageSumNew == 0) {
			if (result.count != 0) {
				// This is ceiling division by a page size of 10: a count of 25 gives 24/10+1 = 3
				// pages, and a count of 10 gives 1 page.
				pageSumNew = (result.count - 1) / 10 + 1;
				System.out.println("pageSumNew = " + pageSumNew);
			}
		}
		commentItems.clear();
		commentItems = result.comments;
		// Visibility depends only on the latest page, so an empty later page would hide the rows
		// already loaded.
		if (commentItems != null && commentItems.size() > 0) {
			lvComment.setVisibility(View.VISIBLE);
			tvMention.setVisibility(View.GONE);
		} else {
			lvComment.setVisibility(View.GONE);
			tvMention.setVisibility(View.VISIBLE);
		}
		// The adapter is created once and reused for later pages; onActivityResult nulls it to
		// force a new one.
		if (dataAdapter == null) {
			dataAdapter = new DataAdapter(this, R.layout.comment_list_item,
					allCommentItems);
			lvComment.setAdapter(dataAdapter);
		}
		if (pageSumNew != 0) {
			// On every page after the first, the last row is the placeholder added for the
			// previous page, so it is removed before the new comments are appended.
			if (pageIndex != 1) {
				CommentItem bottomItem = dataAdapter.getItem(dataAdapter.getCount() - 1);
				dataAdapter.remove(bottomItem);
			}
			allCommentItems.addAll(commentItems);
			// The comparison uses pageIndex before the increment. With 3 pages, pages 1 and 2 each
			// get a placeholder and page 3 does not, leaving pageIndex at 4.
			if (pageSumNew > pageIndex++) {
				// placeholder item without id shows the loading footer
				CommentItem loadingItem = new CommentItem();
				loadingItem.id = null;
				allCommentItems.add(loadingItem);
			}
			dataAdapter.notifyDataSetChanged();
		}

	}

	class DataAdapter extends ArrayAdapter<CommentItem> {
		int resourceId;
		LayoutInflater inflater;

		public DataAdapter(Context context, int resource,
				List<CommentItem> objects) {
			super(context, resource, objects);
			resourceId = resource;
			inflater = getLayoutInflater();
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final CommentItem bean = getItem(position);
			if (convertView == null) {
				convertView = inflater.inflate(resourceId, parent, false);
			}
			ImageView ivItemPic = ViewHolder.get(convertView, R.id.ivItemPic);
			TextView tvUserName = ViewHolder.get(convertView, R.id.tvUserName);
			TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
			TextView tvComment = ViewHolder.get(convertView, R.id.tvComment);
			final TextView tvZan = ViewHolder.get(convertView, R.id.tvZan);
			ImageView ivFive = ViewHolder.get(convertView, R.id.ivFive);
			ImageView ivFour = ViewHolder.get(convertView, R.id.ivFour);
			ImageView ivThree = ViewHolder.get(convertView, R.id.ivThree);
			ImageView ivTwo = ViewHolder.get(convertView, R.id.ivTwo);
			ImageView ivOne = ViewHolder.get(convertView, R.id.ivOne);
			// A null id marks the placeholder row. Binding it starts the next page request unless
			// one is already pending, and the row shows the loading layout in place of comment
			// content.
			if (bean.id == null) {
				if (!isLoading) {
					getData();
				}
				convertView.findViewById(R.id.llShowContent).setVisibility(View.GONE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.llShowContent).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.llBottomloading).setVisibility(View.GONE);
				tvUserName.setText(bean.user.nickname);
				tvComment.setText(bean.content);
				if (!TextUtils.isEmpty(bean.createtime)) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// createtime is in seconds and is multiplied by 1000 to get milliseconds.
					// Formatting it and parsing it back yields a Date at whole-second precision
					// for PrettyTime, and the user's building text follows the relative time.
					String sDate = sdf.format(Long.parseLong(bean.createtime)*1000);
					Date nDate = null;
					try {
						nDate = sdf.parse(sDate);
					} catch (ParseException e) {
					}
					tvTime.setText(pt_zh.format(nDate)+bean.user.building);
				}
				tvZan.setText(bean.good + "");
				imageLoader.displayImage(bean.user.avatar, ivItemPic, options);
				
				// Scores 1 to 4 give that many leading xinx icons followed by xinxh icons; any
				// other score, including 0, shows five xinx.
				if (bean.score == 1) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinxh);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 2) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinxh);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 3) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinxh);
					ivFive.setImageResource(R.drawable.xinxh);
				} else if (bean.score == 4) {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinx);
					ivFive.setImageResource(R.drawable.xinxh);
				} else {
					ivOne.setImageResource(R.drawable.xinx);
					ivTwo.setImageResource(R.drawable.xinx);
					ivThree.setImageResource(R.drawable.xinx);
					ivFour.setImageResource(R.drawable.xinx);
					ivFive.setImageResource(R.drawable.xinx);
				}
				// The liked flag lives on the item, so recycled row views still show the right
				// icon after scrolling.
				if (dataAdapter.getItem(position).isZan) {
					tvZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zan), null, null, null);
				} else {
					tvZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zan_grey), null, null, null);
				}
				tvZan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// An item can be liked only once from this screen. The count is bumped
						// locally (an empty count becomes "1") and written back to good so
						// rebinding keeps it, then the request goes out; handlerZan ignores the
						// reply.
						if (!dataAdapter.getItem(position).isZan) {
							dataAdapter.getItem(position).isZan = true;
							String urlString = "http://www.breakfast-site.example/Comment/good/cid/" + bean.id;
							if (TextUtils.isEmpty(bean.good)) {
								tvZan.setText("1");
							} else {
								int zanNums = Integer.parseInt(bean.good)+1;
								tvZan.setText(zanNums+"");
							}
							tvZan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zan), null, null, null);
							dataAdapter.getItem(position).good = tvZan.getText().toString().trim();
							CommonController.getInstance().get(urlString, CommentListActivity.this, handlerZan, RegisterResp.class);
						}
					}
				});
			}
			return convertView;
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handlerZan = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private void getData() {
		// The flag is set before the request so the placeholder row cannot start a second fetch
		// for the same page.
		isLoading = true;
		String urlString = "http://www.breakfast-site.example/Comment/index/mid/"
				+ mid + "/page/" + pageIndex;
		CommonController.getInstance().get(urlString, this, handler, CommentListResp.class);
	}

}
