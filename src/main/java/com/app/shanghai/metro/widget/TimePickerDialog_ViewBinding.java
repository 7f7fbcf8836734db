/*
 * Binds TimePickerDialog's two wheel fields and attaches debounced click handlers to the cancel
 * and confirm buttons. Both handlers forward to onViewClicked, which tells the buttons apart by
 * view id. The button views are kept in fields, which unbind uses to detach their listeners before
 * it clears every reference. unbind may be called once.
 */
package com.app.shanghai.metro.widget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.library.widget.wheel.MyWheelView;
import com.app.shanghai.metro.R;

public class TimePickerDialog_ViewBinding implements Unbinder {
    private TimePickerDialog target;

    private View btnCancelView;
    private View btnSureView;

    public TimePickerDialog_ViewBinding(TimePickerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimePickerDialog_ViewBinding(final TimePickerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws straight away if the id is absent or the view is not a
        // MyWheelView.
        target.mWheelHour = Utils.findRequiredViewAsType(source, R.id.wheelHour, "field 'mWheelHour'", MyWheelView.class);
        target.mWheelMinute = Utils.findRequiredViewAsType(source, R.id.wheelMinute, "field 'mWheelMinute'", MyWheelView.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimePickerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWheelHour = null;
        target.mWheelMinute = null;

        // Removing the listeners drops the references they hold to the dialog through target.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
