// Stand-in for the AMap location SDK (not served by any registry): receives the fixes that
// LocationManagerProxy hands on; it is also an Android LocationListener.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Receives fixes as AMapLocation, besides Android's provider callbacks.
 */
public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
