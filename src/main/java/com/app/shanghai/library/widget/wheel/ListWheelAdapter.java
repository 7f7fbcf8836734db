/*
 * Stores a list of string-keyed maps and a maximum length, but getItem always returns null and
 * getItemsCount always returns 0, so only getMaximumLength reflects what the constructor received.
 */
package com.app.shanghai.library.widget.wheel;

import java.util.List;
import java.util.Map;

public class ListWheelAdapter<T> implements WheelAdapter {

    /**
     * Returned by getMaximumLength when no length is given.
     */
    public static final int DEFAULT_LENGTH = -1;

    private List<Map<String, Object>> items;
    private int length;

    public ListWheelAdapter(List<Map<String, Object>> items) {
        this(items, DEFAULT_LENGTH);
    }

    public ListWheelAdapter(List<Map<String, Object>> items, int length) {
        this.items = items;
        this.length = length;
    }


    @Override
    public String getItem(int index) {
        return null;
    }

    @Override
    public int getItemsCount() {
        return 0;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

}
