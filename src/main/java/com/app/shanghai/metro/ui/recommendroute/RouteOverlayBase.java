/*
 * Holds the shared state and drawing helpers for route overlays on an AMap map. aMap, startLatLng
 * and endLatLng are never set here, so a subclass must set them before drawing; until aMap is set,
 * the add methods and finishRoute do nothing. Legs are drawn through addPolyline and addMarker,
 * which record what they add, and finishRoute then places the start and end markers. zoomToSpan
 * fits the camera to everything recorded, setMarkerVisible toggles the recorded stop markers, and
 * removeFromMap takes it all off and empties the lists. The colour and icon methods are hooks a
 * subclass may override.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.app.shanghai.metro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays on the AMap map: keeps the markers and lines a route adds, the start
 * and end points, the colours and icons of each kind of leg, and fits the camera to the route.
 */
public abstract class RouteOverlayBase {

    protected Context mContext;
    protected AMap aMap;
    protected LatLng startLatLng;
    protected LatLng endLatLng;
    /** Whether the stop markers of the route are shown. */
    protected boolean markerVisible = true;

    /**
     * Every marker and line added through addMarker and addPolyline, kept so they can be hidden,
     * bounded and removed later; the start and end markers are held apart, so refreshMarkers never
     * hides them.
     */
    protected final List<Marker> stationMarkers = new ArrayList<>();
    protected final List<Polyline> allPolyLines = new ArrayList<>();
    protected Marker startMarker;
    protected Marker endMarker;

    public RouteOverlayBase(Context context) {
        this.mContext = context;
    }

    protected float lineWidth() {
        return 18f;
    }

    /** Bus and metro legs. */
    protected int lineColor() {
        return Color.parseColor("#537EDC");
    }

    /** Walking legs and connectors. */
    protected int dottedLineColor() {
        return Color.parseColor("#6DB74D");
    }

    protected int railwayLineColor() {
        return Color.parseColor("#E8662E");
    }

    protected BitmapDescriptor walkIcon() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    protected BitmapDescriptor busIcon() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
    }

    protected BitmapDescriptor taxiIcon() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    }

    protected BitmapDescriptor startIcon() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
    }

    protected BitmapDescriptor endIcon() {
        return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    }

    /**
     * Null options or a map not yet set are ignored silently; a line is recorded only if the map
     * returned one, so allPolyLines holds only lines actually on the map.
     */
    protected void addPolyline(PolylineOptions options) {
        if (options == null || aMap == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }

    protected void addMarker(MarkerOptions options) {
        if (options == null || aMap == null) {
            return;
        }
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            stationMarkers.add(marker);
        }
    }

    /** Ends a drawn route: the start and end markers go on top. */
    protected void finishRoute() {
        if (aMap == null) {
            return;
        }
        // Either end may be null, so a route can be finished with only one of the two markers.
        if (startLatLng != null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startLatLng).icon(startIcon()).title(mContext.getString(R.string.route_marker_start)));
        }
        if (endLatLng != null) {
            endMarker = aMap.addMarker(new MarkerOptions().position(endLatLng).icon(endIcon()).title(mContext.getString(R.string.route_marker_end)));
        }
    }

    /** The bounds of the start, the end and every point of the route's lines. */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (startLatLng != null) {
            builder.include(startLatLng);
        }
        if (endLatLng != null) {
            builder.include(endLatLng);
        }
        // Every vertex of every recorded line is included, so legs that bulge past the straight
        // start-to-end box still fit on screen.
        for (Polyline polyline : allPolyLines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    /** Moves the camera so the whole route fits with a 50 px margin. */
    public void zoomToSpan() {
        // The start point is required; the end point and the lines only widen the bounds when
        // present.
        if (aMap == null || startLatLng == null) {
            return;
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 50));
    }

    /** Shows or hides the stop markers as markerVisible says. */
    public void refreshMarkers() {
        for (Marker marker : stationMarkers) {
            marker.setVisible(markerVisible);
        }
    }

    /**
     * Stores the flag so later calls to refreshMarkers keep it, then applies it at once to the
     * markers already drawn.
     */
    public void setMarkerVisible(boolean visible) {
        this.markerVisible = visible;
        refreshMarkers();
    }

    /** Takes the route's markers and lines off the map. */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline polyline : allPolyLines) {
            polyline.remove();
        }
        // Clearing after removal lets the same overlay draw a new route into empty lists;
        // startMarker and endMarker keep their references until finishRoute replaces them with new
        // markers.
        stationMarkers.clear();
        allPolyLines.clear();
    }
}
