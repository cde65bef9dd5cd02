// Stand-in for the AMap maps SDK (not served by any registry): an icon, kept as the drawable
// resource it was made from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id this icon was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
