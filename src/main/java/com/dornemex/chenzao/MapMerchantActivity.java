/*
 * Shows a single merchant on a map from latitude, longitude and name strings passed in the intent.
 * The title bar shows the name, and the camera centres on the marker at zoom 18 with bearing 30.
 * The MapView is forwarded each lifecycle call it needs.
 */
package com.dornemex.chenzao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import unnamed.MapBackClickListener;

public class MapMerchantActivity extends Activity{
	private AMap aMap;
	private MapView mapView;
	private TextView titleView;
	private String merchantLat;
	private String merchantLong;
	private String merchantName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_map);
		// The coordinates stay strings until Double.parseDouble below, which throws if an extra is
		// missing or not numeric.
		merchantLat=this.getIntent().getStringExtra("merchantlat");
		merchantLong=this.getIntent().getStringExtra("merchantlong");
		merchantName=this.getIntent().getStringExtra("merchantname");
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		findViewById(R.id.img_back).setVisibility(View.VISIBLE);
		findViewById(R.id.img_back).setOnClickListener(new MapBackClickListener(this));
		titleView=(TextView) findViewById(R.id.center_name);
		titleView.setText(merchantName);
		// aMap is always null on the first onCreate of an instance, so the marker and camera are
		// set up once.
		if (aMap == null) {
			aMap = mapView.getMap();
			// 设置显示定位按钮 并且可以点击
			aMap.setMyLocationEnabled(true);
			MarkerOptions markerOption = new MarkerOptions();
			LatLng ll=new LatLng(Double.parseDouble(merchantLat), Double.parseDouble(merchantLong));
			markerOption.position(ll);
			markerOption.perspective(true);
			markerOption.draggable(true);
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.merchants_marker));
			aMap.addMarker(markerOption);
			// CameraPosition arguments are target, zoom 18, tilt 0 and bearing 30.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(ll, 18, 0, 30)));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the map's state in the bundle that onCreate later passes to mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
