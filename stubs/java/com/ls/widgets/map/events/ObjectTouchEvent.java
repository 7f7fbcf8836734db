/*
 * Stand-in for mAppWidget's com.ls.widgets.map.events.ObjectTouchEvent (not served). Called members
 * only: which object of which layer a touch hit.
 */
package com.ls.widgets.map.events;

public class ObjectTouchEvent {

    private final long layerId;
    private final Object objectId;

    public ObjectTouchEvent(long layerId, Object objectId) {
        this.layerId = layerId;
        this.objectId = objectId;
    }

    public long getLayerId() {
        return layerId;
    }

    public Object getObjectId() {
        return objectId;
    }
}
