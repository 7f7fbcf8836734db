/*
 * Works out each item from minValue + index when asked, and keeps no list. Outside the range
 * getItem returns null, which MyWheelView skips when drawing. For 1 to 12 there are 12 items, and
 * index 0 is "1".
 */
package com.app.shanghai.library.widget.wheel;

/**
 * The whole numbers from minValue to maxValue, both included, as plain decimal text.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are counted: 2000 to 2030 gives 31 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // The minus sign counts toward the length: -100 to 5 gives 4.
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
