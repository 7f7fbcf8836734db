/*
 * Stand-in for mAppWidget's com.ls.widgets.map.model.MapLayer (the offline tile-map widget library that
 * the pixnet network-map SDK bundles; not served by any registry). Called members only: a layer of the
 * map holds its map objects by id, a visibility flag and the scale it is drawn at. Nothing is drawn
 * here (the map widget is a renderer stand-in).
 */
package com.ls.widgets.map.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapLayer {

    private final long id;
    private final Map<Object, MapObject> objects = new LinkedHashMap<>();
    private boolean visible = true;
    private float scale = 1.0f;

    public MapLayer(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    /** Adds the object; an object with the same id replaces the one before it. */
    public void addMapObject(MapObject object) {
        objects.put(object.getId(), object);
    }

    /** The object with this id, or null. */
    public MapObject getMapObject(Object id) {
        return objects.get(id);
    }

    public int getMapObjectCount() {
        return objects.size();
    }

    public List<MapObject> getMapObjects() {
        return new ArrayList<>(objects.values());
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
