/*
 * MyWheelView uses getItemsCount for range checks and wrapping, and getItem for each drawn row.
 */
package com.app.shanghai.library.widget.wheel;

/**
 * The items of a {@link MyWheelView}, as text.
 */
public interface WheelAdapter {

    /** The text of the item, or null for an index outside the items. */
    String getItem(int index);

    int getItemsCount();

    /** The longest item's length, or -1 when unknown. */
    int getMaximumLength();
}
