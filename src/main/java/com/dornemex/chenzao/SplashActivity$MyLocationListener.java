package com.dornemex.chenzao;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dornemex.bean.City;

/**
 * Writes location fixes into the shared UILApplication for the rest of the app.
 */
public class SplashActivity$MyLocationListener implements BDLocationListener {
    final SplashActivity activity;

    public SplashActivity$MyLocationListener(SplashActivity topicActivity) {
        this.activity = topicActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if(location == null) {
            return;
        }
        // Coordinates are stored even when no city name comes with the fix. The city fields then
        // keep their previous values.
        activity.app.curLat = location.getLatitude();
        activity.app.curLng = location.getLongitude();
        // The lookup goes on after the splash has closed only until this first fix.
        if(activity.isFinishing()) {
            activity.stopLocationClient();
        }
        if(!TextUtils.isEmpty(location.getCity())) {
            // Assumes getCity never returns null. An entry with an empty number falls back to the
            // same city defaults UILApplication starts with.
            City city = activity.cityDb.getCity(location.getCity());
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
