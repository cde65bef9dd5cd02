// Stand-in for the AMap maps SDK (not served by any registry): how the my-location dot is drawn
// (the stand-in draws none). Each setter returns this, for chaining.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    public MyLocationStyle() {
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
