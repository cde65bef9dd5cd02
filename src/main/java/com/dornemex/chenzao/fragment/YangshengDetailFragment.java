/*
 * Shows one wellness article, identified by the news_id argument, with share and favourite
 * controls. onCreate reads the id and the saved favourites bundle from the ACache. onCreateView
 * builds the view and marks the favourite icon if the id appears among the saved entries.
 * onActivityCreated requests the article detail, and the response goes to a handler bound to this
 * fragment. Listener objects receive this fragment and reach its state through the static
 * accessors and public fields.
 */
package com.dornemex.chenzao.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.CollectionBean;
import com.dornemex.bean.CollectionYangsheng;
import com.dornemex.bean.NewsDetaiResp;
import com.dornemex.chenzao.R;
import com.velvolix.chenzao.controller.CommonController;

import java.util.ArrayList;

import unnamed.YangshengDetailHandler;
import unnamed.YangshengDetailBackClickListener;
import unnamed.YangshengDetailShareClickListener;
import unnamed.YangshengFavoriteClickListener;

public class YangshengDetailFragment extends SuperFragment {
	public NewsDetaiResp newsDetail;
	private TextView authorView;
	private TextView titleView;
	private TextView dateView;
	private ImageView shareIcon;
	private ImageView favoriteIcon;
	private String newsId;
	private  Handler handler = new YangshengDetailHandler(this);
	private DisplayImageOptions imageOptions;
	public CollectionBean collectionBean;
	
	/**
	 * Placeholder until onCreateView finds this article among the saved favourites; it is then
	 * replaced by the stored entry.
	 */
	private CollectionYangsheng collectedItem = new CollectionYangsheng();
	/**
	 * Survives view recreation, so onCreateView draws the icon from it first, before rescanning
	 * the saved favourites.
	 */
	private boolean favorited = false;

	
	public YangshengDetailFragment() {
		// Empty constructor required for fragment subclasses
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loading, empty-URI and failure all show the same placeholder. RGB_565 stores 2 bytes per
		// pixel and has no alpha channel.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_share).showImageForEmptyUri(R.drawable.icon_share).showImageOnFail(R.drawable.icon_share).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true).build();
		// getArguments() must be non-null, so the fragment has to be created with a bundle holding
		// news_id.
		newsId = getArguments().getString("news_id");
		// Null when nothing is cached under collection_bean; onCreateView handles that case.
		collectionBean = (CollectionBean) mCache.getAsObject("collection_bean");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_news_detail, container, false);
		view.findViewById(R.id.title_back_ibtn).setVisibility(View.VISIBLE);
		view.findViewById(R.id.title_back_ibtn).setOnClickListener(new YangshengDetailBackClickListener(this));
		view.findViewById(R.id.news_detail_share).setOnClickListener(new YangshengDetailShareClickListener(this));
		((TextView)view.findViewById(R.id.title_text)).setText("养生堂");
		authorView = (TextView)view.findViewById(R.id.news_author);
		titleView = (TextView)view.findViewById(R.id.news_title);
		dateView = (TextView)view.findViewById(R.id.news_date);
		shareIcon = (ImageView)view.findViewById(R.id.top_title_news_share_icon);
		favoriteIcon = (ImageView)view.findViewById(R.id.title_right_ibtn);

		favoriteIcon.setVisibility(View.VISIBLE);
		// On first creation favorited is false, so the unfavourited icon shows until the scan
		// below finds a match.
		if(favorited)
			favoriteIcon.setImageResource(R.drawable.yangsheng_favorited);
		else 
			favoriteIcon.setImageResource(R.drawable.yangsheng_nofavorite);
		
		favoriteIcon.setOnClickListener(new YangshengFavoriteClickListener(this));
		
		// Whichever branch runs, collectionBean and its collectionYangshengs list are both
		// non-null afterwards. A freshly created bean is not written back to the cache here.
		if(collectionBean != null){
			if(collectionBean.collectionYangshengs != null){
				// There is no break, so if the id appears more than once, the last matching entry
				// becomes collectedItem. newsId is the receiver of equals, so it must be non-null
				// whenever saved entries exist.
				for(int i=0; i<collectionBean.collectionYangshengs.size(); i++){
					if(newsId.equals(collectionBean.collectionYangshengs.get(i).id)){
						favoriteIcon.setImageResource(R.drawable.yangsheng_favorited);
						favorited = true;
						collectedItem = collectionBean.collectionYangshengs.get(i);
					}
				}
			}else {
				collectionBean.collectionYangshengs = new ArrayList<CollectionYangsheng>();
			}
		}else {
			collectionBean = new CollectionBean();
			collectionBean.collectionYangshengs = new ArrayList<CollectionYangsheng>();
		}
		return  view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sent once per activity creation, after onCreateView, with newsId appended to the detail
		// path.
		CommonController.getInstance().get("http://www.wellness.example/Healthinfo/detail/hid/" + newsId, context, handler, NewsDetaiResp.class);
	}

	public static TextView getTitleView(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.titleView;
	}
	public static TextView getAuthorView(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.authorView;
	}
	public static TextView getDateView(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.dateView;
	}
	public static ImageView getShareIcon(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.shareIcon;
	}
	public static ImageView getFavoriteIcon(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.favoriteIcon;
	}
	public static DisplayImageOptions getImageOptions(YangshengDetailFragment yangshengDetailFragment) {
		return yangshengDetailFragment.imageOptions;
	}
	public static String getNewsId(YangshengDetailFragment yangshengDetailFragment) {
		return yangshengDetailFragment.newsId;
	}
	public static CollectionYangsheng getCollectedItem(YangshengDetailFragment yangshengDetailFragment){
		return  yangshengDetailFragment.collectedItem;
	}
	/**
	 * Changes only the flag; this call does not redraw the icon.
	 */
	public static void setFavorited(YangshengDetailFragment yangshengDetailFragment, boolean favorited) {
		yangshengDetailFragment.favorited = favorited;
	}
	public static boolean isFavorited(YangshengDetailFragment yangshengDetailFragment) {
		return yangshengDetailFragment.favorited;
	}
}
