/*
 * Lists a merchant's comments one page at a time, with a trailing "load more" entry. loadComments
 * requests the current page for merchantId and gives CommonController the reply class and
 * loadHandler. showComments appends each page to displayedComments, which backs a CommentAdapter
 * that is built once per reset. page, pageSum and the adapter form the shared paging state: a
 * result with code 20 clears them all and reloads from page one.
 */
package com.dornemex.chenzao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.CommentItem;
import com.dornemex.bean.CommentListResp;
import com.velvolix.chenzao.controller.CommonController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

import unnamed.CommentAdapter;
import unnamed.CommentBackListener;
import unnamed.CommentListHandler;
import unnamed.CommentResultHandler;
import unnamed.CommentWriteListener;

public class CommentListActivity extends BaseActivity {
	private ImageView backButton;
	private ImageView writeButton;
	private ListView commentListView;
	private TextView emptyView;
	/**
	 * Holds only the latest page from the server. displayedComments collects every page plus the
	 * placeholder entry.
	 */
	private List<CommentItem> comments;
	private List<CommentItem> displayedComments;
	private CommentAdapter commentAdapter;
	/**
	 * Next page to request, starting at 1. showComments moves it on each time it appends a page.
	 */
	private int page = 1;
	/**
	 * Total page count. A value of 0 means not yet known, and the count is computed only while it
	 * is still 0.
	 */
	private int pageSum = 0;
	private String merchantId;
	private PrettyTime prettyTime;

	private DisplayImageOptions imageOptions;

	private Handler loadHandler = new CommentListHandler(this);
	private Handler resultHandler = new CommentResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取MerchantId
		Bundle bundle = this.getIntent().getExtras();
		merchantId = bundle.getString("MerchantId");

		// The user_head drawable is shown while loading, for an empty URI and on failure. Images
		// are cached in memory and on disc.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_head)
				.showImageForEmptyUri(R.drawable.user_head)
				.showImageOnFail(R.drawable.user_head).cacheInMemory(true)
				.cacheOnDisc(true).build();

		prettyTime = new PrettyTime(new Locale("zh"));

		// 获取评论列表
		loadComments();
	}

	@Override
	public void init() {
		commentListView = (ListView) findViewById(R.id.listView);

		// 设置标题
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("评论");

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.backButton);

		// 编辑按钮
		writeButton = (ImageView) findViewById(R.id.confirmButton);

		emptyView = (TextView) findViewById(R.id.emtpyView);
		// 显示返回按钮
		backButton.setVisibility(View.VISIBLE);

		// 显示编辑按钮
		writeButton.setVisibility(View.VISIBLE);
		writeButton.setImageResource(R.drawable.write_button);

		backButton.setOnClickListener(new CommentBackListener(this));
		writeButton.setOnClickListener(new CommentWriteListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (20 == resultCode) {
			// With the adapter null, the next showComments builds a new one over a fresh
			// displayedComments. With pageSum at 0, it also recomputes the page count.
			comments = null;
			displayedComments = null;
			page = 1;
			pageSum = 0;
			commentAdapter = null;
			loadComments();
		}
	}

	@Override
	public void loadViewLayout() {
		setContentView(R.layout.activity_comment);
	}

	public static void showComments(CommentListActivity commentListActivity,
			CommentListResp commentsResp) {
		if (commentListActivity.comments == null) {
			commentListActivity.comments = new ArrayList<CommentItem>();
		}
		if (commentListActivity.displayedComments == null) {
			commentListActivity.displayedComments = new ArrayList<CommentItem>();
		}

		// 第一次进入列表时
		if (commentListActivity.pageSum == 0 && commentsResp.count != 0) {
			// 总页数: ten comments to a page, rounded up
			commentListActivity.pageSum = (commentsResp.count - 1) / 10 + 1;

			// Worked through the formula above: a count of 25 gives 24/10+1 = 3 pages, and a count
			// of 10 gives 9/10+1 = 1 page.
			System.out.println("pageSumNew = " + commentListActivity.pageSum);
		}

		commentListActivity.comments.clear();
		commentListActivity.comments = commentsResp.comments;
		// An empty or missing page hides the list and shows the empty view instead. The paging
		// below depends only on pageSum.
		if (commentListActivity.comments == null
				|| commentListActivity.comments.size() <= 0) {
			commentListActivity.commentListView.setVisibility(View.GONE);
			commentListActivity.emptyView.setVisibility(View.VISIBLE);
		} else {
			commentListActivity.commentListView.setVisibility(View.VISIBLE);
			commentListActivity.emptyView.setVisibility(View.GONE);
		}

		if (commentListActivity.commentAdapter == null) {
			commentListActivity.commentAdapter = new CommentAdapter(
					commentListActivity, commentListActivity,
					commentListActivity.displayedComments);
			commentListActivity.commentListView
					.setAdapter(commentListActivity.commentAdapter);
		}

		// While pageSum is 0 (every count so far was 0), nothing is appended and the adapter is
		// not notified.
		if (commentListActivity.pageSum != 0) {
			// 移除"查看更多"项
			if (commentListActivity.page != 1) {
				// From the second page on, the last adapter item is taken to be the placeholder
				// that the previous call appended, and it is removed before the new page goes in.
				int commentCount = commentListActivity.commentAdapter.getCount();
				commentListActivity.commentAdapter
						.remove((CommentItem) commentListActivity.commentAdapter
								.getItem(commentCount - 1));
			}
			commentListActivity.displayedComments
					.addAll(commentListActivity.comments);
			// The comparison happens before the increment. With pageSum 3, pages 1 and 2 pass the
			// test and add a placeholder, while page 3 fails, so no placeholder follows the last
			// page. page ends one past the page just shown.
			if (commentListActivity.pageSum > commentListActivity.page++) {
				CommentItem loadMoreComment = new CommentItem();
				loadMoreComment.id = null;

				// 添加"查看更多"项
				commentListActivity.displayedComments.add(loadMoreComment);
			}
			commentListActivity.commentAdapter.notifyDataSetChanged();
		}
	}

	public static void reloadComments(CommentListActivity commentListActivity) {
		commentListActivity.loadComments();
	}

	/**
	 * Builds the page URL from merchantId and page: mid M with page 2 gives
	 * .../Comment/index/mid/M/page/2. CommonController parses the reply as CommentListResp and
	 * hands it to loadHandler.
	 */
	private void loadComments() {
		String url = "http://www.morningmeal.example/Comment/index/mid/" + merchantId
				+ "/page/" + page;
		CommonController.getInstance().get(url, this, loadHandler,
				CommentListResp.class);
	}

	public static CommentAdapter getCommentAdapter(CommentListActivity commentListActivity) {
		return commentListActivity.commentAdapter;
	}

	public static DisplayImageOptions getImageOptions(CommentListActivity commentListActivity) {
		return commentListActivity.imageOptions;
	}

	public static String getMerchantId(CommentListActivity commentListActivity) {
		return commentListActivity.merchantId;
	}

	public static PrettyTime getPrettyTime(CommentListActivity commentListActivity) {
		return commentListActivity.prettyTime;
	}

	public static Handler getResultHandler(CommentListActivity commentListActivity) {
		return commentListActivity.resultHandler;
	}
}
