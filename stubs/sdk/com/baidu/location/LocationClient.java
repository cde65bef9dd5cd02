// Stand-in for the Baidu location SDK (not served by any registry): a location service over
// Android's LocationManager (the newest last known location of any provider) and Geocoder (the
// city). Fixes reach the listeners on the main thread; when there is no fix, nothing is sent.
// All clients of one application share one Geocoder (getGeocoder), so a test can give it addresses.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class LocationClient {

    private static final Map<Context, Geocoder> GEOCODERS = new WeakHashMap<Context, Geocoder>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliverOnce = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            mainHandler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts the service: one fix at once, then one every scan span (if it is 1000 ms or more) until stop. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(deliverOnce);
        if (option.getScanSpan() >= 1000) {
            mainHandler.postDelayed(scan, option.getScanSpan());
        }
    }

    /** Asks for one fix now; only while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(deliverOnce);
        return 0;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(deliverOnce);
        mainHandler.removeCallbacks(scan);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation location = currentLocation();
        // Returns without calling any listener, whereas the Baidu SDK calls onReceiveLocation even
        // on failure, with a location whose type code reports the error.
        if (location == null) {
            return;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    /** The newest last known location of any provider, with its city, or null when there is none. */
    private BDLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location last;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                last = null;
            }
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(best.getLatitude());
        location.setLongitude(best.getLongitude());
        Address address = lookUp(best.getLatitude(), best.getLongitude());
        if (address != null) {
            String city = address.getLocality();
            if (TextUtils.isEmpty(city)) {
                city = address.getAdminArea();
            }
            location.setCity(city);
        }
        return location;
    }

    /** The Geocoder that every LocationClient of this context's application asks for place names. */
    public static Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        synchronized (GEOCODERS) {
            Geocoder geocoder = GEOCODERS.get(app);
            if (geocoder == null) {
                geocoder = new Geocoder(app, Locale.getDefault());
                GEOCODERS.put(app, geocoder);
            }
            return geocoder;
        }
    }

    private Address lookUp(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = getGeocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            // No place names for this fix; the coordinates still go out.
        }
        return null;
    }
}
