/*
 * Stand-in for mAppWidget's com.ls.widgets.map.utils.PivotFactory (not served). Called members only:
 * the pivot point of a drawable for a pivot position.
 */
package com.ls.widgets.map.utils;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class PivotFactory {

    public enum PivotPosition {
        PIVOT_TOP_LEFT,
        PIVOT_CENTER
    }

    /** (0, 0) for the top-left corner, the middle of the drawable's intrinsic size for the centre. */
    public static Point createPivotPoint(Drawable drawable, PivotPosition position) {
        if (position == PivotPosition.PIVOT_CENTER && drawable != null) {
            return new Point(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        }
        return new Point(0, 0);
    }
}
