// Stand-in for the AMap location SDK (not served by any registry): location updates over
// Android's LocationManager. The provider "lbs" means the network and GPS providers together.
// Each fix reaches the listener on the main thread as an AMapLocation; on request the newest last
// known fix (if any) goes out first.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feeds fixes from Android's LocationManager to each listener on the main thread, wrapped as
 * AMapLocation, after first replaying the newest last known fix from the chosen providers.
 */
public class LocationManagerProxy {

    public static final String LBS_PROVIDER = "lbs";

    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Forwarder> forwarders = new HashMap<AMapLocationListener, Forwarder>();

    private LocationManagerProxy(Context context) {
        this.manager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        removeUpdates(listener);
        final Forwarder forwarder = new Forwarder(listener);
        forwarders.put(listener, forwarder);
        Location newest = null;
        for (String name : providersFor(provider)) {
            try {
                manager.requestLocationUpdates(name, minTime, minDistance, forwarder, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(name);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException e) {
                // No permission for this provider: no updates from it.
            } catch (IllegalArgumentException e) {
                // No such provider on this device.
            }
        }
        if (newest != null) {
            final Location first = newest;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    forwarder.onLocationChanged(first);
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        Forwarder forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            forwarder.stopped = true;
            manager.removeUpdates(forwarder);
        }
    }

    /** Stops every update this proxy started. */
    public void destory() {
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(forwarders.keySet())) {
            removeUpdates(listener);
        }
    }

    private List<String> providersFor(String provider) {
        List<String> names = new ArrayList<String>();
        // Here "lbs" only combines Android's network and GPS providers, unlike the AMap SDK, whose
        // lbs provider locates through AMap's own network location service.
        if (LBS_PROVIDER.equals(provider)) {
            List<String> all = manager.getAllProviders();
            if (all.contains(LocationManager.NETWORK_PROVIDER)) {
                names.add(LocationManager.NETWORK_PROVIDER);
            }
            if (all.contains(LocationManager.GPS_PROVIDER)) {
                names.add(LocationManager.GPS_PROVIDER);
            }
        } else {
            names.add(provider);
        }
        return names;
    }

    /** Hands Android's fixes on to an AMapLocationListener. */
    private static class Forwarder implements LocationListener {
        private final AMapLocationListener listener;
        boolean stopped;

        Forwarder(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (stopped) {
                return;
            }
            listener.onLocationChanged(location instanceof AMapLocation
                    ? (AMapLocation) location : new AMapLocation(location));
        }

        @Override
        public void onProviderEnabled(String provider) {
            listener.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            listener.onProviderDisabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            listener.onStatusChanged(provider, status, extras);
        }
    }
}
