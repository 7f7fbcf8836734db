/*
 * Stand-in for mAppWidget's com.ls.widgets.map.interfaces.OnMapTilesFinishedLoadingListener (not
 * served): told when the map's tiles have been loaded.
 */
package com.ls.widgets.map.interfaces;

public interface OnMapTilesFinishedLoadingListener {
    void onMapTilesFinishedLoading();
}
