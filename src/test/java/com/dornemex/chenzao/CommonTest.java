/*
 * Covers the shared layer under the screens. A request that cannot connect shows the network error
 * toast. The disk cache keeps an object across separate ACache.get calls until it is removed. The
 * city database copied at start answers a lookup.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dornemex.bean.City;
import com.dornemex.util.ACache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

/** The shared layer the screens run through: the HTTP controller's failure path and the cache. */
public class CommonTest extends AppTest {

    @Test
    public void failedRequestShowsTheNetworkToast() throws Exception {
        // Binds a free port and closes it, so the proxy points at a port where nothing listens and
        // every request fails to connect; finally restores the old port so later tests still reach
        // the backend.
        ServerSocket closed = new ServerSocket(0);
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        try {
            launch(CityListActivity.class);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络异常,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheKeepsAnObjectUntilRemoved() {
        ArrayList<String> cities = new ArrayList<String>();
        cities.add("北京");
        ACache cache = ACache.get(app());
        cache.put("cities", cities);
        // Read back through another get call, to show the object is kept beyond the call that
        // stored it.
        assertEquals(cities, ACache.get(app()).getAsObject("cities"));
        cache.remove("cities");
        assertNull(ACache.get(app()).getAsObject("cities"));
    }

    @Test
    public void cityDbAnswersBeijingAtStart() {
        City city = ((UILApplication) app()).getCityDB().getCity("北京市");
        assertEquals("101010100", city.getNumber());
    }
}
