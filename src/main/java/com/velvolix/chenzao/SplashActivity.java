/*
 * Entry screen of the app. On the very first launch it shows a three-page guide pager and clears
 * the is_first flag. On later launches it shows the splash layout, and a message to handler from
 * ApkUpdate moves on to MainActivity. When UILApplication holds no position, it also starts a
 * location client whose listener writes latitude, longitude and city into that application object.
 * It reports device and channel info to the server as well.
 */
package com.velvolix.chenzao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.velvolix.chenzao.bean.AdImageItem;
import com.dornemex.bean.City;
import com.velvolix.chenzao.controller.CommonController;
import com.velvolix.chenzao.util.ApkUpdate;
import com.dornemex.util.CityDB;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import com.dornemex.chenzao.UILApplication;

/**
 * @功能描述:引导页
 */
public class SplashActivity extends Activity{
	/**
	 * Created only when the application has no position yet; otherwise it stays null, which
	 * stopLocationClient allows for.
	 */
	public LocationClient mLocationClient = null;
	public BDLocationListener myListener = new MyLocationListener();
	
	private ViewPager mPager;
	private View mPage1;
	private View mPage2;
	private View mPage3;
	private View mPage4;
	/**
	 * Backing list for the guide pager; init() fills it with the three guide pages in display
	 * order.
	 */
	private List<View> mViews = new ArrayList<View>();

	private CityDB mCityDB;

	private Button mButton;
	//----------------
	private ImageView  ivAd;
	private List<AdImageItem> adImageItems;
	private final int SPLASH_DISPLAY_LENGHT = 1000;
	/**
	 * Set by back presses so that a later handler message finishes without opening MainActivity.
	 */
	private boolean isBack = false;
	//----------------
	
	private boolean isFirst = true;
	public UILApplication app;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig( this );
			UILApplication uilApplication = (UILApplication) getApplication();
			//检查网络是否可用
			if(!Common.isNetAvailable( this )){
				new AlertDialog.Builder( this ).setIcon( android.R.drawable.ic_dialog_alert )
				.setTitle( "提示" ).setMessage( "当前网络不可用， 请检查网络连接" ).setCancelable( false )
				.setPositiveButton( "确定", new DialogInterface.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				} ).show();
			}
			
			mCityDB = uilApplication.getCityDB();

			// Defaults to true when the key was never written, so a fresh install shows the guide.
			// The flag is cleared at once, so the guide appears only once even if the user leaves
			// midway.
			isFirst = SharedPreferenceUtil.getInfoBoolean(SplashActivity.this, "is_first", true);
			// 如果是第一次，则加载引导页
			if (isFirst) {
				setContentView(R.layout.guide_activity);
				init();
				SharedPreferenceUtil.putInfoBoolean(SplashActivity.this, "is_first", false);
			} else {
				//--------------------
				setContentView(R.layout.splash);
				initSplash();
				
				adImageItems = new ArrayList<AdImageItem>();
				
				//------------------
				
			}
		
		app = (UILApplication) getApplication();
		// Both coordinates at 0.0 mean no position is known yet; a position already in the
		// application object skips location setup entirely.
		if (app.curLat == 0.0 && app.curLng == 0.0) {
			mLocationClient = new LocationClient(getApplicationContext());
			// 声明LocationClient类
			mLocationClient.registerLocationListener(myListener);
			// 注册监听函数
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			// 打开gps
			option.setAddrType("all");// 返回的定位结果包含地址信息
			option.setCoorType("gcj02");// 返回的定位结果坐标系为gcj02
			option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
			option.disableCache(true);// 禁止启用缓存定位
			option.setPoiNumber(5); // 最多返回POI个数
			option.setPoiDistance(1000); // poi查询距离
			option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
			mLocationClient.setLocOption(option);
			// 设置定位参数
			mLocationClient.start();
			// 调用此方法开始定位
			mLocationClient.requestLocation();
		}
		// 发送appinfo信息
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String model = Build.MODEL;
		// Device id, model and OS release go straight into path segments; only the channel goes
		// through Common.encode.
		String uuid = tm.getDeviceId();
		String version = Build.VERSION.RELEASE;
		String urlString = "http://www.morningapp.example/Api/init/uuid/" + uuid + "/device/" + model +
				"/source/" + Common.encode(getChanel( this )) + "/os/android." + version;
		// No handler is passed, so this activity never reads the response.
		CommonController.getInstance().get(urlString, this);

	    // On later launches, leaving the splash depends on a message reaching handler through this
	    // ApkUpdate; nothing else in this class calls goToMainActivity.
	    ApkUpdate apkUpdate = new ApkUpdate(SplashActivity.this, handler);
		//检测是否需要更新
		 apkUpdate.isUpdate();
	}

	private void initSplash(){
		ivAd = (ImageView) findViewById(R.id.ivAd);
	}
	
	
	private boolean isHavetoUpdate = false;//是否更新的情况
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// On first launch the guide's own button and last page handle navigation, so these
			// messages are ignored.
			if (!isFirst) {
				goToMainActivity();
			}
		};
	};

	private void goToMainActivity() {
		// After a back press, only the transition, finish and location cleanup below still run.
		if(!isBack){
			Intent intent = new Intent(SplashActivity.this,
				MainActivity.class);
			intent.putExtra("is_from_splash", true);
			startActivity(intent);
		}

		overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
		finish();

		// If no position has arrived yet, this leaves the client running; the listener stops it on
		// the next position through its isFinishing check.
		stopLocationClient();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isBack = true;
	}

	// 获取渠道号
	public String getChanel(Context ctx) {// 得到市场的渠道号
		// "000000" is returned when the manifest has no UMENG_CHANNEL meta-data or the lookup
		// fails. A null metaData throws and is caught the same way.
		String CHANNELID = "000000";
		try {
			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = ai.metaData.get("UMENG_CHANNEL");
			if (value != null) {
				CHANNELID = value.toString();
			}
		} catch (Exception e) {

		}
		return CHANNELID;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same condition as elsewhere: the client is stopped only once a non-zero position has
		// been recorded.
		stopLocationClient();
	}
	
	private void init(){
		
		mPage1 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.guide_activity_page1, null);
		mPage2 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.guide_activity_page2, null);
		mPage3 = LayoutInflater.from(SplashActivity.this).inflate(R.layout.guide_activity_page3, null);
		mPager = (ViewPager) findViewById(R.id.guide_activity_viewpager);
		// The entry button sits in page 3's inflated view, so it is found on mPage3 and not
		// through the activity's layout.
		mButton = (Button) mPage3.findViewById(R.id.guide_activity_btn);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				intent.putExtra("is_from_splash", true);
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
				finish();
			}
		});
		mViews.add(mPage1);
		mViews.add(mPage2);
		mViews.add(mPage3);
		mPager.setAdapter(new ViewPagerAdapter());
	}
	
	/**
	 * Serves the prebuilt views in mViews. instantiateItem returns the view itself as the page
	 * key, which is the identity that isViewFromObject checks.
	 */
	private class ViewPagerAdapter extends PagerAdapter{
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
		}
		
		@Override
		public void finishUpdate(View container) {
		}
		
		@Override
		public int getCount() {
			return mViews.size();
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews.get(position));
			// Position 2 is the third and last page: a tap anywhere on it also opens MainActivity,
			// just like its button.
			if(position == 2){
				mViews.get(position).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SplashActivity.this, MainActivity.class);
						intent.putExtra("is_from_splash", true);
						startActivity(intent);
						overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
						finish();
					}
				});
			}
			return mViews.get(position);
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void restoreState(Parcelable p, ClassLoader cl) {
		}
		
		@Override
		public Parcelable saveState() {
			// Returning null means the pager has no adapter state to restore.
			return null;
		}
		
		@Override
		public void startUpdate(View container) {
		}
	}
	
	/**
	 * 实现定位监听
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location != null) {
				// Overwritten on every callback. With the 5000 ms scan span this repeats about
				// every 5 s while the client runs.
				app.curLat = location.getLatitude();
				app.curLng = location.getLongitude();
				if (!TextUtils.isEmpty(location.getCity())) {
					// When the location has no city, the application's city fields keep their old
					// values. A looked-up city without a number falls back to fixed defaults
					// instead.
					City city = mCityDB.getCity(location.getCity());
					if (!TextUtils.isEmpty(city.getNumber())) {
						app.cityName = city.getName();
						app.cityNumber = city.getNumber();
					} else {
						app.cityName = "北京";
						app.cityNumber = "101010100";
					}
				}
				// Stops the periodic updates once the activity is finishing. stopLocationClient
				// acts here because the coordinates were just set, unless both came back as 0.
				if (isFinishing()) {
					stopLocationClient();
				}
			}
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	public void stopLocationClient() {
		// Both coordinates must be non-zero. Before any position exists this does nothing, and the
		// client keeps running.
		if ( app.curLat != 0 && app.curLng != 0 ) {
			if (mLocationClient != null && mLocationClient.isStarted()) {
				mLocationClient.stop();
			}
		}
	}
	
	
	/**
	 * 广告图片绑定
	 * 
	 *
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static, so it is shared by all instances. Every successful load fades in over 1000 ms
		 * and appends its URI, duplicates included.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				FadeInBitmapDisplayer.animate(imageView, 1000);
				displayedImages.add(imageUri);
			}
		}
	}
	
	
}
