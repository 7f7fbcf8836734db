/*
 * Called by MyWheelView.setCurrentItem only when the index really changes, after the new one is
 * stored.
 */
package com.app.shanghai.library.widget.wheel;

/**
 * Told each time the current item of a {@link MyWheelView} changes.
 */
public interface OnWheelChangedListener {

    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
