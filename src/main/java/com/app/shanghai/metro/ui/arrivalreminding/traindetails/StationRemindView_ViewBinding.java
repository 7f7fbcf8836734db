/*
 * Binds the layStation LinearLayout of StationRemindView from a source view by id and clears it
 * again on unbind.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class StationRemindView_ViewBinding implements Unbinder {

    private StationRemindView target;

    public StationRemindView_ViewBinding(StationRemindView target, View source) {
        this.target = target;

        target.layStation = Utils.findRequiredViewAsType(source, R.id.layStation, "field 'layStation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StationRemindView target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layStation = null;
    }
}
