/*
 * Shows one merchant's details: the merchant id comes from the "MerchantId" intent extra, and
 * onCreate requests the detail record from the server. The reply goes to DetailLoadHandler. init
 * looks up the text views and item list and hooks up the call, map, share, favorite, review and
 * order buttons. Outside listener and handler classes reach those views, the breakfast item list
 * and adapter, the stored reply and the user id only through the static accessors. The user id is
 * read from shared preferences on create and again on every resume.
 */
package com.dornemex.chenzao;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dornemex.bean.BreakfastItem;
import com.dornemex.bean.MerchantDetailResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DetailLoadHandler;
import unnamed.DetailBackClickListener;
import unnamed.DetailItemClickListener;
import unnamed.DetailCallClickListener;
import unnamed.DetailMapClickListener;
import unnamed.DetailShareClickListener;
import unnamed.DetailFavoriteClickListener;
import unnamed.DetailReviewClickListener;
import unnamed.DetailOrderClickListener;
import unnamed.BreakfastItemAdapter;

public class MerchantDetailActivity extends BaseActivity
{
	private String merchantId;
	
	private TextView nameText;
	private TextView addressText;
	private TextView phoneText;
	private TextView hoursText;
	private TextView priceText;
	private TextView ratingText;
	private TextView commentText;
	private TextView distanceText;
	private ImageView backButton;
	private ListView itemListView;
	private BreakfastItemAdapter breakfastAdapter;
	private DisplayImageOptions imageOptions;
	private MerchantDetailResp detailResp;
	/**
	 * Starts as an empty list, so getBreakfastItems never returns null.
	 */
	private List<BreakfastItem> breakfastItems = new ArrayList<BreakfastItem>();
	
	/**
	 * Created at field initialisation with a reference to this activity and passed with the detail
	 * request in onCreate.
	 */
	private Handler detailHandler = new DetailLoadHandler(this);
	
	/**
	 * Read from the "user_id" shared preference and refreshed in onResume, so a value saved while
	 * another screen was in front is seen on return.
	 */
	private String userId;
	
	// 供外部监听器与处理器访问的字段存取方法
	public static String getMerchantId ( MerchantDetailActivity activity )
	{
		return activity.merchantId;
	}
	
	public static TextView getNameText ( MerchantDetailActivity activity )
	{
		return activity.nameText;
	}
	
	public static TextView getAddressText ( MerchantDetailActivity activity )
	{
		return activity.addressText;
	}
	
	public static TextView getPhoneText ( MerchantDetailActivity activity )
	{
		return activity.phoneText;
	}
	
	public static TextView getHoursText ( MerchantDetailActivity activity )
	{
		return activity.hoursText;
	}
	
	public static TextView getPriceText ( MerchantDetailActivity activity )
	{
		return activity.priceText;
	}
	
	public static TextView getRatingText ( MerchantDetailActivity activity )
	{
		return activity.ratingText;
	}
	
	public static TextView getCommentText ( MerchantDetailActivity activity )
	{
		return activity.commentText;
	}
	
	public static TextView getDistanceText ( MerchantDetailActivity activity )
	{
		return activity.distanceText;
	}
	
	public static ListView getItemListView ( MerchantDetailActivity activity )
	{
		return activity.itemListView;
	}
	
	/**
	 * The adapter is created by outside code and stored here; this class only holds it for the
	 * accessors.
	 */
	public static void setBreakfastAdapter ( MerchantDetailActivity activity , BreakfastItemAdapter adapter )
	{
		activity.breakfastAdapter = adapter;
	}
	
	public static BreakfastItemAdapter getBreakfastAdapter ( MerchantDetailActivity activity )
	{
		return activity.breakfastAdapter;
	}
	
	public static DisplayImageOptions getImageOptions ( MerchantDetailActivity activity )
	{
		return activity.imageOptions;
	}
	
	public static List getBreakfastItems ( MerchantDetailActivity activity )
	{
		return activity.breakfastItems;
	}
	
	public static void setDetailResp ( MerchantDetailActivity activity , MerchantDetailResp resp )
	{
		activity.detailResp = resp;
	}
	
	public static MerchantDetailResp getDetailResp ( MerchantDetailActivity activity )
	{
		return activity.detailResp;
	}
	
	public static String getUserId ( MerchantDetailActivity activity )
	{
		return activity.userId;
	}
	
	/* (non-Javadoc)
	 * @see com.dornemex.chenzao.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate ( savedInstanceState );
		
		// getExtras() must be non-null, so the launching intent has to carry a "MerchantId" extra;
		// the id goes into the detail URL below.
		merchantId = getIntent().getExtras().getString ( "MerchantId" );
		// The logo is shown while loading, for an empty URI and on failure; images are cached in
		// memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.logo)
		.showImageForEmptyUri(R.drawable.logo)
		.showImageOnFail(R.drawable.logo)
		.cacheInMemory ( true )
		.cacheOnDisc ( true ).build ();
		
		userId = SharedPreferenceUtil.getInfoString ( this , "user_id" );
		// The detail path ends with the merchant id, so id 15 gives /Merchant12/detail/mid/15; the
		// reply class passed along is MerchantDetailResp.
		String url = "http://www.breakfast-app.example" + "/Merchant12/detail/mid/" + merchantId;
		CommonController.getInstance().get ( url , this , detailHandler , MerchantDetailResp.class);
	}

	@Override
	public void loadViewLayout()
	{
		// Layout hook overridden from BaseActivity; it only sets the content view and leaves all
		// view lookups to init.
		setContentView ( R.layout.merchant_detail_activity );
	}

	@Override
	public void init()
	{
		// Sets the shared header title and shows the back button; the other views are kept in
		// fields so they can be used through the accessors.
		TextView headerText = (TextView) findViewById ( R.id.share_title_text );
		headerText.setText ( "商家详情" );
		
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setVisibility ( View.VISIBLE );
		
		itemListView = (ListView) findViewById(R.id.my_list);
		
		nameText = (TextView) findViewById(R.id.merchant_name);
		addressText = (TextView) findViewById(R.id.address_text);
		phoneText = (TextView) findViewById(R.id.phone_text);
		distanceText = (TextView) findViewById(R.id.distance);
		hoursText = (TextView) findViewById(R.id.hours_text);
		priceText = (TextView) findViewById(R.id.avg_price);
		ratingText = (TextView) findViewById(R.id.rating_text);
		commentText = (TextView) findViewById(R.id.comment_count_text);
		
		backButton.setOnClickListener ( new DetailBackClickListener(this) );
		
		itemListView.setOnItemClickListener ( new DetailItemClickListener(this) );
		
		findViewById(R.id.merchant_call_button).setOnClickListener ( new DetailCallClickListener(this) );
		findViewById(R.id.merchant_map_button).setOnClickListener ( new DetailMapClickListener(this) );
		findViewById(R.id.share_button).setOnClickListener ( new DetailShareClickListener(this) );
		findViewById(R.id.favorite_button).setOnClickListener ( new DetailFavoriteClickListener(this) );
		findViewById(R.id.comment_button).setOnClickListener ( new DetailReviewClickListener(this) );
		findViewById(R.id.order_button).setOnClickListener ( new DetailOrderClickListener(this) );
	}
	
	
	@Override
	protected void onResume ()
	{
		super.onResume ();
		userId = SharedPreferenceUtil.getInfoString ( this , "user_id" );
	}
}
