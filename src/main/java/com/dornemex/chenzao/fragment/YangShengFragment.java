/*
 * Shows a paged list of wellness articles fetched from a remote endpoint, ten entries per page as
 * the page-count formula assumes. Each request goes through CommonController with a handler bound
 * to this fragment. handleResponse merges a page's entries into listItems, which backs the
 * adapter, and appends a null-id marker entry while more pages remain. reloadPage requests
 * whatever page the counter holds. onResume and onPause bracket page-view analytics.
 */
package com.dornemex.chenzao.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.YangshengItem;
import com.dornemex.bean.YangshengResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.CurrentBottomState;

import java.util.ArrayList;
import java.util.List;

import unnamed.YangShengHandler;
import unnamed.YangShengItemClickListener;
import unnamed.YangshengAdapter;

public class YangShengFragment extends SuperFragment {

	private ListView listView;
	private List<YangshengItem> responseItems;
	private List<YangshengItem> listItems;
	private YangshengAdapter adapter;
	/**
	 * page is the next page to request, starting at 1. pageCount stays 0 until a response with a
	 * non-zero count arrives.
	 */
	private int page = 1, pageCount = 0;
	private  Handler handler = new YangShengHandler(this);
	private DisplayImageOptions imageOptions;

	public YangShengFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_share).showImageForEmptyUri(R.drawable.icon_share).showImageOnFail(R.drawable.icon_share).cacheInMemory(true).cacheOnDisc(true).build();
		CurrentBottomState.changeBottomButtonsState(activity, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_yangsheng,
				container, false);
		listView = (ListView)view.findViewById(R.id.yangsheng_list);
		listView.setOnItemClickListener(new YangShengItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TextView textView = (TextView)getView().findViewById(R.id.title_text);
		textView.setText("养生堂");

		// Runs after onCreateView, so getView() is non-null here.
		requestPage();
	}

	private void requestPage() {
		String url = "http://www.wellness.example/Healthinfo/index/page/" + page;
		CommonController.getInstance().get(url, context, page, handler, YangshengResp.class);
	}

	public static void handleResponse(YangShengFragment yangShengFragment, YangshengResp resp) {
		if(yangShengFragment.responseItems == null){
			yangShengFragment.responseItems = new ArrayList<YangshengItem>();
		}
		if(yangShengFragment.listItems == null){
			yangShengFragment.listItems = new ArrayList<YangshengItem>();
		}

		// Computed once, as the ceiling of count / 10: count 25 gives 24 / 10 + 1 = 3 pages, and
		// count 10 gives 1.
		if(yangShengFragment.pageCount == 0){
			if(resp.count != 0)
				yangShengFragment.pageCount = (resp.count -1) / 10 +1;
		}

		// Empties the previous response's list before the reference moves to resp.lists. listItems
		// already holds its own references to those entries through addAll, so the rows already
		// shown stay.
		yangShengFragment.responseItems.clear();
		yangShengFragment.responseItems = resp.lists;

		if(yangShengFragment.adapter == null){
			yangShengFragment.adapter = new YangshengAdapter(yangShengFragment, yangShengFragment.context, yangShengFragment.listItems);
			yangShengFragment.listView.setAdapter(yangShengFragment.adapter);
		}

		// With a zero count nothing is added, so the list stays empty.
		if(yangShengFragment.pageCount != 0){
			// From the second page on, the last row is the marker from the previous call, and it
			// is dropped before the new entries go in.
			if(yangShengFragment.page != 1)
				yangShengFragment.adapter.remove(yangShengFragment.adapter.getItem(yangShengFragment.adapter.getCount()-1));

			yangShengFragment.listItems.addAll(yangShengFragment.responseItems);
			// page is incremented whether or not the test passes. With pageCount 3, pages 1 and 2
			// each end with a marker, page 3 does not (3 > 3 is false), and page becomes 4.
			if (yangShengFragment.pageCount > yangShengFragment.page++){

				// empty entry marks that more pages remain
				YangshengItem listItem = new YangshengItem();
				listItem.id = null;
				yangShengFragment.listItems.add(listItem);
			}
			yangShengFragment.adapter.notifyDataSetChanged();
		}
	}
	public static void reloadPage(YangShengFragment yangShengFragment){
		yangShengFragment.requestPage();
	}
	public static DisplayImageOptions getImageOptions(YangShengFragment yangShengFragment){
		return yangShengFragment.imageOptions;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same name as onPageStart so the two analytics calls pair up.
		MobclickAgent.onPageEnd("养生");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("养生");
	}
}
