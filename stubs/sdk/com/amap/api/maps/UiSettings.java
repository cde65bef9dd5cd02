// Stand-in for the AMap maps SDK (not served by any registry): the map's control switches (the
// stand-in shows no controls).
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
