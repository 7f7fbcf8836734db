/*
 * Adapts a plain List to WheelAdapter: items show as toString of each element, the count is the
 * list size, and the maximum length is fixed at construction.
 */
package com.app.shanghai.library.widget.wheel;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter {

    /**
     * Returned unchanged by getMaximumLength when no length is given.
     */
    public static final int DEFAULT_LENGTH = -1;

    private List<T> mDataList;
    private int length;

    public ArrayWheelAdapter(List<T> data) {
        this(data, DEFAULT_LENGTH);
    }

    public ArrayWheelAdapter(List<T> data, int length) {
        this.mDataList = data;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 to size-1 gives null; for example, index 3 on a list of 3 elements
        // returns null.
        if (index >= 0 && index < mDataList.size()) {
            return mDataList.get(index).toString();
        }
        return null;
    }

    /**
     * Uses the same bounds check as getItem but returns the element itself.
     */
    public T getObjectItem(int index) {
        if (index >= 0 && index < mDataList.size()) {
            return mDataList.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

}
