/*
 * Drives the merchant list into the all-merchants map and checks that its markers repeat the first
 * ten listed names in list order. It then follows the first marker's info window to the merchant
 * detail, and from there to the single-merchant map. Each screen is reached with follow on the one
 * before it, so the steps must run in this order. The map is read again from the given activity
 * every time it is needed.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The map of the listed merchants (LocationSourceActivity) and of one merchant (MapMerchantActivity). */
public class MerchantMapTest extends MerchantBase {

    /**
     * Looks the map up through the given activity's map view on every call, so each assertion
     * reads the map of that screen. A layout without this id fails with a null or cast error.
     */
    private static AMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.map)).getMap();
    }

    @Test
    public void listedMerchantsOnTheMapOpenFromTheirInfoWindowAndOneMerchantHasItsOwnMap() {
        MerchantActivity list = openList();
        // Only the first ten names are compared, so the map must hold exactly ten markers in list
        // order. A list shorter than ten throws from subList.
        List<String> listed = names(list).subList(0, 10);

        click(list.findViewById(R.id.header_icon_image));
        LocationSourceActivity screen = follow(list, LocationSourceActivity.class);
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map(screen).getMapScreenMarkers()) {
            titles.add(marker.getTitle());
        }
        assertEquals(listed, titles);

        // The first marker must belong to the first listed merchant, and its name and dishes must
        // be the first two texts of the info window.
        Marker first = map(screen).getMapScreenMarkers().get(0);
        map(screen).performMarkerClick(first);
        List<String> window = texts(map(screen).getInfoWindowView());
        assertEquals("嘉和一品(五道口店)", window.get(0));
        assertEquals("皮蛋瘦肉粥、香菇菜包、豆浆", window.get(1));
        click(map(screen).getInfoWindowView());
        MerchantDetailActivity detail = follow(screen, MerchantDetailActivity.class);
        assertEquals("嘉和一品(五道口店)", ((TextView) detail.findViewById(R.id.merchant_name)).getText().toString());

        click(detail.findViewById(R.id.merchant_map_button));
        MapMerchantActivity one = follow(detail, MapMerchantActivity.class);
        assertEquals("嘉和一品(五道口店)", ((TextView) one.findViewById(R.id.center_name)).getText().toString());
        List<Marker> markers = map(one).getMapScreenMarkers();
        assertEquals(1, markers.size());
        // Coordinates are compared with a 1e-9 tolerance, so the single marker must sit at the
        // stored position apart from floating-point noise.
        assertEquals(39.9926, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(116.3376, markers.get(0).getPosition().longitude, 1e-9);
    }
}
