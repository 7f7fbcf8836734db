/*
 * Stand-in for mAppWidget's com.ls.widgets.map.interfaces.OnMapTouchListener (not served). The map
 * view it reports from is the copy the pixnet SDK bundles (net.calsatix.shmetro.pixnet.widgets.map).
 */
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.events.MapTouchedEvent;

import net.calsatix.shmetro.pixnet.widgets.map.MapWidget;

public interface OnMapTouchListener {
    void onTouch(MapWidget mapWidget, MapTouchedEvent event);
}
