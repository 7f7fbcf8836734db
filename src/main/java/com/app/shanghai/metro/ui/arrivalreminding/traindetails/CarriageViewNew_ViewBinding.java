/*
 * Finds the eight views CarriageViewNew uses by id within a source view, assigns them to its
 * fields, and sets those fields back to null on unbind.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CarriageViewNew_ViewBinding implements Unbinder {
    private CarriageViewNew target;

    /**
     * Each lookup throws an exception that names the field when the id is missing from source or
     * the view is not of the expected type.
     */
    public CarriageViewNew_ViewBinding(CarriageViewNew target, View source) {
        this.target = target;

        target.layTrianDegree = Utils.findRequiredViewAsType(source, R.id.layTrianDegree, "field 'layTrianDegree'", LinearLayout.class);
        target.layTrianTemp = Utils.findRequiredViewAsType(source, R.id.layTrianTemp, "field 'layTrianTemp'", LinearLayout.class);
        target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.flTrianDegree = Utils.findRequiredViewAsType(source, R.id.flTrianDegree, "field 'flTrianDegree'", FrameLayout.class);
        target.flTrianTemp = Utils.findRequiredViewAsType(source, R.id.flTrianTemp, "field 'flTrianTemp'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CarriageViewNew target = this.target;
        // Unbinding works only once: target is set to null below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the view objects be released once the binding is finished.
        target.layTrianDegree = null;
        target.layTrianTemp = null;
        target.viewLine1 = null;
        target.viewLine2 = null;
        target.tvDesc = null;
        target.flTrianDegree = null;
        target.flTrianTemp = null;
        target.tvTitle = null;
    }
}
