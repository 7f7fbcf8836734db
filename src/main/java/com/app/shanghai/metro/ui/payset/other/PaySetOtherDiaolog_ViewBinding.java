/*
 * Butter Knife binding for PaySetOtherDiaolog. The constructor finds the wheel picker and the
 * cancel and confirm buttons in the source view, and routes both buttons to the dialog's single
 * onViewClicked, which tells them apart by the view passed in. unbind reverses this. It may run
 * only once, because a second call finds target already null and throws.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.app.shanghai.metro.R;

public class PaySetOtherDiaolog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and that cleared value is what marks the binding as spent.
     */
    private PaySetOtherDiaolog target;

    private View btnCancelView;
    private View btnSureView;

    public PaySetOtherDiaolog_ViewBinding(PaySetOtherDiaolog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view is not a WheelPicker, so a layout mismatch shows up at bind time.
        target.weelPaySet = Utils.findRequiredViewAsType(source, R.id.weelPaySet, "field 'weelPaySet'", WheelPicker.class);
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        btnCancelView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        PaySetOtherDiaolog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weelPaySet = null;

        // Listeners are removed before the view references are dropped, so the buttons stop
        // holding the dialog through their anonymous listeners.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
