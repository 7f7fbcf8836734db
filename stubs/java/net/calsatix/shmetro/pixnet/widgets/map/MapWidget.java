/*
 * Stand-in for the mAppWidget offline map view that the pixnet network-map SDK bundles under its own
 * package (the library is not served by any registry). A map view is a renderer: this one draws
 * nothing, but its layers and the objects on them are real and a tap is reported to the touch
 * listener with the touchable objects under it, as the library does. Called members only.
 */
package net.calsatix.shmetro.pixnet.widgets.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapTilesFinishedLoadingListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapWidget extends View {

    private final String rootMapFolder;
    private final Map<Long, MapLayer> layers = new LinkedHashMap<>();
    private float scale = 1.0f;
    private int scrollX;
    private int scrollY;
    private OnMapTouchListener touchListener;
    private OnMapTilesFinishedLoadingListener tilesListener;

    public MapWidget(Context context, String rootMapFolder) {
        super(context);
        this.rootMapFolder = rootMapFolder;
    }

    public String getRootMapFolder() {
        return rootMapFolder;
    }

    /** Makes a new empty layer under this id, replacing a layer with the same id. */
    public MapLayer createLayer(long id) {
        MapLayer layer = new MapLayer(id);
        layers.put(id, layer);
        return layer;
    }

    /** Puts an existing layer (kept from an earlier map view) on this map, under its own id. */
    public void addLayer(MapLayer layer) {
        layers.put(layer.getId(), layer);
    }

    /** The layer with this id, or null. */
    public MapLayer getLayerById(long id) {
        return layers.get(id);
    }

    public float getScale() {
        return scale;
    }

    /** Width of the map: the right edge of the farthest object on any layer. */
    public int getMapWidth() {
        int width = 0;
        for (MapLayer layer : layers.values()) {
            for (MapObject object : layer.getMapObjects()) {
                width = Math.max(width, object.getX() - object.getPivotPoint().x + object.getWidth());
            }
        }
        return width;
    }

    /** Height of the map: the bottom edge of the lowest object on any layer. */
    public int getMapHeight() {
        int height = 0;
        for (MapLayer layer : layers.values()) {
            for (MapObject object : layer.getMapObjects()) {
                height = Math.max(height, object.getY() - object.getPivotPoint().y + object.getHeight());
            }
        }
        return height;
    }

    /** Scrolls so the map point (x, y) sits in the middle of the view. */
    public void scrollMapTo(int x, int y) {
        scrollX = (int) (x * scale) - getWidth() / 2;
        scrollY = (int) (y * scale) - getHeight() / 2;
        invalidate();
    }

    /** Scrolls so the middle of the map sits in the middle of the view. */
    public void centerMap() {
        scrollMapTo(getMapWidth() / 2, getMapHeight() / 2);
    }

    public int getMapScrollX() {
        return scrollX;
    }

    public int getMapScrollY() {
        return scrollY;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnMapTilesFinishLoadingListener(OnMapTilesFinishedLoadingListener listener) {
        this.tilesListener = listener;
    }

    /** Nothing is drawn, so the tiles count as loaded once the view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                if (tilesListener != null) {
                    tilesListener.onMapTilesFinishedLoading();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP counts as a tap, even at the end of a drag, and no gesture pans or
        // zooms, so scale stays 1 and the scroll moves only through scrollMapTo; the library's map
        // pans and zooms under the finger.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tap((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    /**
     * Reports a tap at view position (x, y) to the touch listener, with the touchable objects of the
     * visible layers under it (last layer first).
     */
    public void tap(int x, int y) {
        if (touchListener == null) {
            return;
        }
        int mapX = (int) ((x + scrollX) / scale);
        int mapY = (int) ((y + scrollY) / scale);
        List<ObjectTouchEvent> touched = new ArrayList<>();
        List<MapLayer> ordered = new ArrayList<>(layers.values());
        for (int i = ordered.size() - 1; i >= 0; i--) {
            MapLayer layer = ordered.get(i);
            if (!layer.isVisible()) {
                continue;
            }
            for (MapObject object : layer.getMapObjects()) {
                int left = object.getX() - object.getPivotPoint().x;
                int top = object.getY() - object.getPivotPoint().y;
                if (object.isTouchable() && mapX >= left && mapX < left + object.getWidth()
                        && mapY >= top && mapY < top + object.getHeight()) {
                    touched.add(new ObjectTouchEvent(layer.getId(), object.getId()));
                }
            }
        }
        touchListener.onTouch(this, new MapTouchedEvent(x, y, touched));
    }
}
