// Stand-in for the AMap maps SDK (not served by any registry): the map controller. It keeps the
// markers, camera and listeners it is given. A marker click (performMarkerClick, e.g. from a test)
// goes to the marker listener and, unless that consumes it, opens the marker's info window in the
// MapView; a click on the info window goes to the info-window listener. The LocationSource is
// activated while my-location is enabled and the view is resumed.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, camera and listeners in memory and draws nothing on a map; only info windows
 * appear, as child views of the MapView, and the LocationSource runs only while my-location is on
 * and the view is resumed.
 */
public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    // Centre of Beijing, as a map with no camera set shows some fixed place.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private boolean paused;
    private View infoWindowView;

    /** The my-location dot is not drawn, so the locations reported are dropped. */
    private final LocationSource.OnLocationChangedListener locationChangedListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker added is returned, unlike AMap, which returns only the markers now on
        // screen.
        return new ArrayList<Marker>(markers);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Takes the camera straight to the end of the update. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /**
     * Ignored in this stub; AMap applies the style to its my-location marker.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * Ignored in this stub; AMap rotates its my-location marker by this angle.
     */
    public void setMyLocationRotateAngle(float angle) {
    }

    public void setLocationSource(LocationSource source) {
        deactivateSource();
        this.locationSource = source;
        activateSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else {
            deactivateSource();
        }
    }

    /**
     * Clicks the marker as a user tap on it would: the marker listener first; if it returns false
     * (or there is none), the marker's info window opens. Returns what the listener returned.
     */
    public boolean performMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            showInfoWindow(marker);
        }
        return consumed;
    }

    /** The open info window's view (inside the MapView), or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /** The adapter's window, else its contents, else title and snippet, in place of the open one. */
    private void showInfoWindow(final Marker marker) {
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    view = frame(contents);
                }
            }
        }
        if (view == null) {
            view = defaultInfoWindow(marker);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        // The window is centred in the MapView, not placed above the marker as AMap places it.
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        infoWindowView = view;
    }

    void resume() {
        paused = false;
        activateSource();
    }

    void pause() {
        paused = true;
        deactivateSource();
    }

    private void activateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive && !paused) {
            sourceActive = true;
            locationSource.activate(locationChangedListener);
        }
    }

    private void deactivateSource() {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }

    private View frame(View contents) {
        LinearLayout box = new LinearLayout(mapView.getContext());
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(8, 8, 8, 8);
        box.addView(contents);
        return box;
    }

    private View defaultInfoWindow(Marker marker) {
        Context context = mapView.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        box.setPadding(8, 8, 8, 8);
        TextView title = new TextView(context);
        title.setTextColor(0xFF000000);
        title.setText(marker.getTitle());
        box.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(context);
            snippet.setTextColor(0xFF555555);
            snippet.setText(marker.getSnippet());
            box.addView(snippet);
        }
        return box;
    }
}
