/*
 * Binds the layTrian LinearLayout of CarriageView from a source view by id and clears it again on
 * unbind.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class CarriageView_ViewBinding implements Unbinder {
    private CarriageView target;

    public CarriageView_ViewBinding(CarriageView target, View source) {
        this.target = target;

        target.layTrian = Utils.findRequiredViewAsType(source, R.id.layTrian, "field 'layTrian'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CarriageView target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTrian = null;
    }
}
