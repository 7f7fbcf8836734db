/*
 * Binds the activity's train view through ButterKnife: the constructor looks up the required view
 * by id and stores it in the activity field. unbind clears that field and the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.Utils;

import android.view.View;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TrainDetailAllStationActivity_ViewBinding implements Unbinder {
    private TrainDetailAllStationActivity target;

    public TrainDetailAllStationActivity_ViewBinding(TrainDetailAllStationActivity target, View source) {
        this.target = target;

        target.trainDetailView = Utils.findRequiredViewAsType(source, R.id.trainView, "field 'trainDetailView'", TrainDetailView.class);
    }

    @Override
    public void unbind() {
        TrainDetailAllStationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trainDetailView = null;
    }
}
