/*
 * Stand-in for mAppWidget's com.ls.widgets.map.model.MapObject (not served). Called members only: an
 * object placed on a map layer, with its id, drawable, position, pivot point, size and the touchable /
 * scalable flags. refresh() takes the new size into the drawable's bounds.
 */
package com.ls.widgets.map.model;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class MapObject {

    private final Object id;
    private Drawable drawable;
    private Point position;
    private final Point pivotPoint;
    private final boolean touchable;
    private final boolean scalable;
    private int width;
    private int height;

    public MapObject(Object id, Drawable drawable, Point position, Point pivotPoint, boolean touchable,
                     boolean scalable) {
        this.id = id;
        this.drawable = drawable;
        this.position = position;
        this.pivotPoint = pivotPoint;
        this.touchable = touchable;
        this.scalable = scalable;
        if (drawable != null) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
    }

    public MapObject(Object id, Drawable drawable, int x, int y, boolean touchable, boolean scalable) {
        this(id, drawable, new Point(x, y), new Point(0, 0), touchable, scalable);
    }

    public Object getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getX() {
        return position.x;
    }

    public int getY() {
        return position.y;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    public Point getPivotPoint() {
        return pivotPoint;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public boolean isScalable() {
        return scalable;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Takes the current position, pivot and size into the drawable's bounds. */
    public void refresh() {
        if (drawable != null) {
            int left = position.x - pivotPoint.x;
            int top = position.y - pivotPoint.y;
            drawable.setBounds(left, top, left + width, top + height);
        }
    }
}
