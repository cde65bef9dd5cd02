// Stand-in for the AMap maps SDK (not served by any registry): the source of the map's
// my-location dot. The map activates it when my-location is enabled (and on resume) and
// deactivates it when disabled (and on pause).
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
