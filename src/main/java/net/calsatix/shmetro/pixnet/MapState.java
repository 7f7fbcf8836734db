/*
 * Static fields hold map data that outlives any one view, while each instance ties one Context to
 * a lazily made MapWidget. init must run before getMapWidget, because the widget is built over the
 * static mapDir that init sets; before that, mapDir is null. All static fields are public, mutable
 * and unsynchronized, so every view reads and writes the same values.
 */
package net.calsatix.shmetro.pixnet;

import android.content.Context;

import abc.model.Station;

import com.ls.widgets.map.model.MapLayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.calsatix.shmetro.pixnet.widgets.map.MapWidget;

/**
 * State of the network map shared by every map view: the map layers (kept across views, so a new
 * view puts the loaded layers back instead of loading them again), the stations by station id, the
 * folder the map files are unpacked to and the scroll offset of the message line. The map servers
 * are settings (system properties "netmap.authServer" and "netmap.mapServer"), so the app points them
 * at its own network-map service; by default both are on this machine.
 */
public class MapState {

    /** Server that hands out the access token. */
    public static String authServer = System.getProperty("netmap.authServer", "http://127.0.0.1:18630");
    /** Server of the station, map-package and TOS information. */
    public static String mapServer = System.getProperty("netmap.mapServer", "http://127.0.0.1:18630");

    /**
     * The layers start null and stay static, so once set they are shared by every later view.
     */
    public static MapLayer stationLayer;
    public static MapLayer tosBaseLayer;
    public static MapLayer tosErrorLayer;
    public static MapLayer stationNameLayer;
    public static MapLayer markerLayer;
    public static MapLayer lineLayer;

    /** Stations by their four-digit station id. */
    public static Map<String, Station> stationMap = new HashMap<>();

    /** Folder the downloaded map package is unpacked to. */
    public static String mapDir;

    /** Scroll offset of the TOS message line, shared by every ScrollTextView. */
    public static float offset;

    /**
     * The Context that supplies both the files folder for init and the widget's constructor
     * argument.
     */
    private final Context context;
    private MapWidget mapWidget;

    public MapState(Context context) {
        this.context = context;
    }

    /** Sets the map folder under the app's files folder. */
    public void init() {
        // Map files live in "sjmap" under getFilesDir. Because mapDir is static, the most recent
        // init from any instance sets it for all of them.
        mapDir = new File(context.getFilesDir(), "sjmap").getPath();
    }

    /** The map view of this state, made on first use over the map folder. */
    public MapWidget getMapWidget() {
        // Made once per instance and then reused; a new MapState builds a new widget over whatever
        // mapDir holds at that moment.
        if (mapWidget == null) {
            mapWidget = new MapWidget(context, mapDir);
        }
        return mapWidget;
    }
}
