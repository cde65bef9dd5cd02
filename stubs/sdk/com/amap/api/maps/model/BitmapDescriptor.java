// Stand-in for the AMap maps SDK (not served by any registry): an icon (the stand-in draws none).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
