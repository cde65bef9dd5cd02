/*
 * First screen of the app. On a first launch it shows a four-page guide and clears the "is_first"
 * flag; otherwise it shows an ad image, requests the ad list into adHandler and runs an update
 * check. In either branch it starts a location client when the application has no fix yet, and it
 * sends an init request with the device model, device id, OS release and install channel. Location
 * fixes are written into the shared UILApplication fields, which the listener and
 * stopLocationClient both read to decide when the client may stop. navigateAfterDelay schedules
 * the next step after splashDelay, and backPressed records a back press.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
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
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.AdImageItem;
import com.dornemex.bean.City;
import com.velvolix.chenzao.bean.AdImageResp;
import com.velvolix.chenzao.controller.CommonController;
import com.dornemex.util.ApkUpdate;
import com.dornemex.util.CityDB;
import com.dornemex.util.Common;
import com.dornemex.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.SplashHandler;
import unnamed.SplashNotNetDialogListener;
import unnamed.SplashApkUpdateListener;
import unnamed.SplashDelayRunnable;
import unnamed.GuideStartClickListener;
import unnamed.SplashImageLoadingListener;
import unnamed.GuidePagerAdapter;

public class SplashActivity extends Activity  {

    /**
     * City database taken from UILApplication; the listener uses it to map a city name to its
     * number.
     */
    CityDB cityDb;
    public LocationClient mLocationClient = null;
    /**
     * Built during field initialisation with this activity; through it the listener reaches app
     * and cityDb, both of which onCreate sets before the client starts.
     */
    public BDLocationListener myListener = new MyLocationListener(this);

    private ViewPager viewPager;
    public UILApplication app;
    // Splash screen timer
    private final int splashDelay = 1000;
    /**
     * Set after the default back handling in onBackPressed and read through isBackPressed.
     */
    private boolean backPressed = false;
    /**
     * Read from preferences with a default of true, so it stays true only until the guide has been
     * built once.
     */
    private boolean isFirstLaunch = true;
    private boolean locationRequested = false;

    private View pageOne;
    private View pageTwo;
    private View pageThree;
    private View pageFour;
    private Button startButton;
    /**
     * Guide pages in display order; filled only on a first launch and empty otherwise.
     */
    private List<View> pages = new ArrayList<View>();
    //广告部分
    private ImageView adImage;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener loadingListener = new SplashImageLoadingListener();
    /**
     * Created only in the non-first-launch branch; null on a first launch.
     */
    private List<AdImageItem> adItems;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.updateOnlineConfig(this);
        UILApplication uilApplication = (UILApplication) getApplication();
        // The dialog does not block: setup below goes on without a network, and the dialog is not
        // cancelable, so back does not dismiss it.
        if(!Common.isNetAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
                    .setMessage("当前网络不可用， 请检查网络连接")
                    .setCancelable(false).setPositiveButton("确定", new SplashNotNetDialogListener(this)).show();
        }

        cityDb = uilApplication.getCityDB();

        isFirstLaunch = SharedPreferenceUtil.getInfoBoolean(this, "is_first", true);
        if (isFirstLaunch) {
            setContentView(R.layout.activity_splash);
            pageOne = LayoutInflater.from(this).inflate(R.layout.first_page, null);
            pageTwo = LayoutInflater.from(this).inflate(R.layout.second_page, null);
            pageThree = LayoutInflater.from(this).inflate(R.layout.third_page, null);
            pageFour = LayoutInflater.from(this).inflate(R.layout.forth_page, null);
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            startButton = (Button) pageFour.findViewById(R.id.start_button);
            startButton.setOnClickListener(new GuideStartClickListener(this));
            pages.add(pageOne);
            pages.add(pageTwo);
            pages.add(pageThree);
            pages.add(pageFour);
            viewPager.setAdapter(new GuidePagerAdapter(this));
            // The flag is written as soon as the guide is built, so the next start takes the
            // splash branch even if this guide was never finished.
            SharedPreferenceUtil.putInfoBoolean(this, "is_first", false);
        } else {
            setContentView(R.layout.splash_pic);
            adImage = (ImageView) findViewById(R.id.ad_image);
            adItems = new ArrayList<AdImageItem>();
            // adHandler is a field declared further down, but field initialisers run before
            // onCreate, so it is already set here; this request shows no progress dialog.
            CommonController.getInstance().getNoProgressDialog("http://www.recipes.example/Api/ads", this, adHandler, AdImageResp.class);
            // The update check reports through a listener built with this activity.
            new ApkUpdate(this, new SplashApkUpdateListener(this)).isUpdate();
        }
        // Same object as uilApplication above; the listener reads it through this field.
        app = (UILApplication) getApplication();
        // Zero in both coordinates is the "no fix yet" state from UILApplication's defaults, so a
        // process that already has a fix skips the lookup.
        if(app.curLat == 0 && app.curLng == 0) {
            mLocationClient = new LocationClient( getApplicationContext() );
            mLocationClient.registerLocationListener( myListener );
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps( true );
            option.setAddrType( "all" );
            option.setCoorType( "gcj02" );
            // A scan span of 5000 ms asks for a fix every five seconds, so the listener keeps
            // firing until stopLocationClient stops the client.
            option.setScanSpan( 5000 );
            option.disableCache( true );
            option.setPoiNumber( 5 );
            option.setPoiDistance( 1000 );
            option.setPoiExtraInfo( true );
            mLocationClient.setLocOption( option );
            mLocationClient.start();
            mLocationClient.requestLocation();
        }

        TelephonyManager tm = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        String productModel = android.os.Build.MODEL;
        // The device id, model and release are appended as they are; only the channel goes through
        // Common.encode.
        String uuid = tm.getDeviceId();
        String version = android.os.Build.VERSION.RELEASE;
        String url = "http://www.recipes.example/Api/init/uuid/" + uuid + "/device/" + productModel
                + "/source/" + Common.encode(getChanel(this)) +"/os/android." + version;
        // No handler is passed, so this class does nothing with the reply.
        CommonController.getInstance().get(url,this);
    }

    /**
     * Raw List of the guide pages.
     */
    public static List getPages(SplashActivity activity) {
        return activity.pages;
    }

    public static boolean isBackPressed(SplashActivity activity) {
        return activity.backPressed;
    }

    public static ImageView getAdImage(SplashActivity activity) {
        return activity.adImage;
    }

    public static ImageLoader getImageLoader(SplashActivity activity) {
        return activity.imageLoader;
    }

    public static ImageLoadingListener getLoadingListener(SplashActivity activity) {
        return activity.loadingListener;
    }

    private Handler adHandler = new SplashHandler(this);

    public static void navigateAfterDelay(SplashActivity activity) {
        // The new Handler binds to the calling thread's looper, and SplashDelayRunnable runs after
        // splashDelay, 1000 ms.
        new Handler().postDelayed(new SplashDelayRunnable(activity), activity.splashDelay);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the flag is set so anything holding the activity
        // can see the user left before the delay ran out.
        super.onBackPressed();
        backPressed = true;
    }

    //获取渠道
    public String getChanel(Context context) {
        // Fallback used when the meta-data key is absent or the lookup fails.
        String channel = "000000";
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no application meta-data; the resulting
            // exception is swallowed below, leaving "000000".
            Object result = appInfo.metaData.get("UMENG_CHANNEL");
            channel = result != null ? result.toString() : "000000";
        } catch (Exception e) {
        }
        // Returns the "UMENG_CHANNEL" value as text; a channel declared as 1001 becomes "1001".
        return channel;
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
        // Stops the client only once a fix has arrived; otherwise the listener stops it on the
        // first fix.
        stopLocationClient();
    }

    public void stopLocationClient() {
        // All four conditions must hold. If the activity is destroyed before any fix, curLat is 0
        // and the client keeps running; when onReceiveLocation stores the new coordinates and sees
        // isFinishing, it calls this again and the stop goes through.
        if(app.curLat != 0 && app.curLng != 0 && mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * Static nested class that holds the activity in an explicit field rather than as an implicit
     * outer instance.
     */
    public static class MyLocationListener implements BDLocationListener {
        final SplashActivity activity;

        public MyLocationListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result leaves the stored coordinates and city unchanged.
            if(location == null) {
                return;
            }
            activity.app.curLat = location.getLatitude();
            activity.app.curLng = location.getLongitude();
            // The lookup goes on after the splash has closed only until this first fix.
            if(activity.isFinishing()) {
                activity.stopLocationClient();
            }
            // The city fields change only when the fix names a city; otherwise the previous values
            // remain.
            if(!TextUtils.isEmpty(location.getCity())) {
                City city = activity.cityDb.getCity(location.getCity());
                // A city the database gives no number for falls back to "北京" and "101010100", the
                // same defaults UILApplication starts with.
                if(!TextUtils.isEmpty(city.getNumber())) {
                    activity.app.cityName = city.getName();
                    activity.app.cityNumber = city.getNumber();
                } else {
                    activity.app.cityName = "北京";
                    activity.app.cityNumber = "101010100";
                }
            }
        }

        @Override
        public void onReceivePoi(BDLocation location) {

        }
    }
}
