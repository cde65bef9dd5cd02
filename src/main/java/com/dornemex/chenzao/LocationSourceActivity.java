/*
 * Shows merchants on a map, or, when the intent brings none, one marker at the application's
 * stored current position. Each merchant becomes a marker whose snippet packs two values as
 * "breakfasts/id": getInfoWindow and render show the first part, and onInfoWindowClick splits out
 * the second to open the merchant's detail screen. The activity is also the map's location source.
 * activate starts location updates, onLocationChanged passes each fix to the map's listener, and
 * deactivate, called from onPause, stops them. The MapView receives each lifecycle call it needs.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.umeng.analytics.MobclickAgent;
import com.dornemex.bean.MerchantItem;

import java.util.List;

import unnamed.LocationBackClickListener;

public class LocationSourceActivity extends Activity implements
		AMapLocationListener,InfoWindowAdapter,
OnInfoWindowClickListener,
OnMarkerClickListener,
LocationSource{

	/**
	 * Created in activate and released and set to null in deactivate, so null means no updates are
	 * running.
	 */
	private LocationManagerProxy locationManager;
	private AMap aMap;
	private MapView mapView;
	/**
	 * Listener the map hands over in activate. It is null before that and after deactivate, and
	 * onLocationChanged then drops fixes.
	 */
	private OnLocationChangedListener locationChangedListener;
	private List<MerchantItem> merchants;
	private UILApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_source);
		app=(UILApplication) getApplication();
		mapView = (MapView) findViewById(R.id.map);
		// The map view gets the saved state before getMap is used below.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		mapView = (MapView) findViewById(R.id.map);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
		findViewById(R.id.img_back).setVisibility(View.VISIBLE);
		findViewById(R.id.img_back).setOnClickListener(new LocationBackClickListener(this));
		// Expects a list under "merchant_list". getExtras() is null when the intent carries no
		// extras at all, so the caller must always supply a bundle.
		merchants=(List<MerchantItem>) getIntent().getExtras().get("merchant_list");
		if(merchants!=null&&merchants.size()>0){
			for(int i=0;i<merchants.size();i++){
				MarkerOptions markerOption = new MarkerOptions();
				// Latitude and longitude arrive as strings; Double.parseDouble throws on a null or
				// non-numeric value.
				markerOption.position(new LatLng(Double.parseDouble(merchants.get(i).latitude),Double.parseDouble(merchants.get(i).longitude)));
				// The snippet holds "breakfasts/id", for example "3/42": render shows "3" and
				// onInfoWindowClick opens merchant "42". The id is read as the second
				// slash-separated part, so breakfasts must not contain a slash.
				markerOption.title(merchants.get(i).name).snippet(merchants.get(i).breakfasts+"/"+merchants.get(i).id);
				markerOption.perspective(true);
				markerOption.draggable(true);
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.merchants_marker));
				aMap.addMarker(markerOption);
			}
			MyLocationStyle myLocationStyle;
			myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));
			myLocationStyle.strokeColor(Color.BLACK);
			myLocationStyle.strokeWidth(0.1f);
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.setMyLocationRotateAngle(180);
			// With this activity as location source and my-location enabled below, the map calls
			// activate and deactivate on it.
			aMap.setLocationSource(this);// 设置定位监听
			aMap.getUiSettings().setMyLocationButtonEnabled(true);

			aMap.setMyLocationEnabled(true);
			// Only the zoom changes; the camera centre is left where it is.
			aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
		}else{
			// A latitude above 1 counts as a known position. At 1 or below, including an unset 0,
			// no marker is drawn and the camera keeps its default.
			if(app.curLat>1){
				MarkerOptions markerOption = new MarkerOptions();
				LatLng ll=new LatLng(app.curLat, app.curLng);
				markerOption.position(ll);
				markerOption.perspective(true);
				markerOption.draggable(true);
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_big_icon));
				aMap.addMarker(markerOption);
				// CameraPosition arguments are target, zoom 18, tilt 0 and bearing 30.
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 18, 0, 30)));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		MobclickAgent.onPageStart("附近早餐-地图");
		MobclickAgent.onResume(this);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused. The listener stays null until the map calls
		// activate again.
		deactivate();
		MobclickAgent.onPageEnd("附近早餐-地图");
		MobclickAgent.onPause(this);
	}
@Override
public void onBackPressed() {
	finish();
}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Fixes that arrive after deactivate, when the listener is null, are dropped.
		if (locationChangedListener != null && amapLocation != null) {
			
			locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			// Turns the my-location icon to the current camera bearing, so a map rotated to 90
			// degrees gives an icon angle of 90.
			float bearing=aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(bearing);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationChangedListener = listener;
		// The null check keeps a repeated activate from registering a second request, while the
		// new listener still replaces the old one.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			// Asks for "lbs" updates with a minimum of 5000 ms and 10 metres between them.
			locationManager.requestLocationUpdates(
					"lbs", 5000, 10, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		locationChangedListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map run its default marker click handling, which includes
		// showing the info window.
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated for each call, with no parent.
		View infoWindow = getLayoutInflater().inflate(R.layout.location_marker_view, null);
		render(marker, infoWindow);
		return infoWindow;
	}
	public void render(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
					titleText.length(), 0);
			// The title is coloured red through a span and set to size 15.
			titleUi.setTextSize(15);
			titleUi.setText(titleText);
		} else {
			titleUi.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetText.setSpan(new ForegroundColorSpan(Color.GREEN), 0,
					snippetText.length(), 0);
			// Only the text before the first slash is shown, so "3/42" displays "3". A snippet
			// without a slash is shown whole.
			String[] des=snippet.split("/");
			snippetUi.setTextSize(15);
			snippetUi.setText(des[0]);
		} else {
			snippetUi.setText("");
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Needs a snippet containing a slash, which each merchant marker gets in onCreate.
		String merchantId = marker.getSnippet().split("/")[1];
		Intent intent = new Intent(this,MerchantDetailActivity.class);
		intent.putExtra("MerchantId",merchantId);
		startActivity(intent);
	}

}
