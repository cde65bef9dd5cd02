// Stand-in for the AMap location SDK (not served by any registry): a location fix, an Android
// Location as LocationManagerProxy hands it on.
package com.amap.api.location;

import android.location.Location;

/**
 * A bare fix, without the address fields AMap's AMapLocation carries.
 */
public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
