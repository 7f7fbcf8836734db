/*
 * Stand-in for mAppWidget's com.ls.widgets.map.events.MapTouchedEvent (not served). Called members
 * only: where the map was touched and the objects under the touch.
 */
package com.ls.widgets.map.events;

import java.util.ArrayList;
import java.util.List;

public class MapTouchedEvent {

    private final int x;
    private final int y;
    private final List<ObjectTouchEvent> touchedObjects;

    public MapTouchedEvent(int x, int y, List<ObjectTouchEvent> touchedObjects) {
        this.x = x;
        this.y = y;
        this.touchedObjects = touchedObjects == null ? new ArrayList<ObjectTouchEvent>() : touchedObjects;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public List<ObjectTouchEvent> getTouchedObjects() {
        return touchedObjects;
    }
}
