/*
 * Assigns TimePickerDialog2's five NumberPicker fields from the views found by id under a root
 * view, and clears them again on unbind. It registers no click listeners; the dialog sets its
 * value-change listeners in its own initView.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TimePickerDialog2_ViewBinding implements Unbinder {
    private TimePickerDialog2 target;

    public TimePickerDialog2_ViewBinding(TimePickerDialog2 target) {
        // The form without a root looks the pickers up under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TimePickerDialog2_ViewBinding(TimePickerDialog2 target, View source) {
        this.target = target;

        target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'mYearSpinner'", NumberPicker.class);
        target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'mMonthSpinner'", NumberPicker.class);
        target.mDaySpinner = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'mDaySpinner'", NumberPicker.class);
        target.mHourSpinner = Utils.findRequiredViewAsType(source, R.id.np_hour, "field 'mHourSpinner'", NumberPicker.class);
        target.mMinuteSpinner = Utils.findRequiredViewAsType(source, R.id.np_minute, "field 'mMinuteSpinner'", NumberPicker.class);
    }

    @Override
    public void unbind() {
        TimePickerDialog2 target = this.target;
        // unbind may run once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYearSpinner = null;
        target.mMonthSpinner = null;
        target.mDaySpinner = null;
        target.mHourSpinner = null;
        target.mMinuteSpinner = null;
    }
}
