// Stand-in for the AMap maps SDK (not served by any registry): a plain view that holds the AMap
// and shows the info window of the marker last opened. No map tiles are drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public void onResume() {
        getMap().resume();
    }

    public void onPause() {
        getMap().pause();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        // Only pauses the map, unlike the AMap SDK, whose onDestroy releases the map and its
        // resources.
        getMap().pause();
    }
}
