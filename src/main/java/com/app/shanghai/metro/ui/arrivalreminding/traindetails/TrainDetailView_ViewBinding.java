/*
 * Butter Knife binding for TrainDetailView: the constructor looks up the required layTrainList
 * LinearLayout in source, and unbind nulls it, throwing IllegalStateException if called a second
 * time.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class TrainDetailView_ViewBinding implements Unbinder {
  private TrainDetailView target;

  public TrainDetailView_ViewBinding(TrainDetailView target, View source) {
    this.target = target;

    target.layTrainList = Utils.findRequiredViewAsType(source, R.id.layTrainList, "field 'layTrainList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTrainList = null;
  }
}
