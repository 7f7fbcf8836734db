/*
 * Binds the fragment's layArriveTime container from the inflated root view and clears it on
 * unbind. Unbind works only once: the target is set to null, so a second call throws
 * IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ArriveTimeFragment_ViewBinding implements Unbinder {
  private ArriveTimeFragment target;

  public ArriveTimeFragment_ViewBinding(ArriveTimeFragment target, View source) {
    this.target = target;

    target.layArriveTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layArriveTime, "field 'layArriveTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArriveTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layArriveTime = null;
  }
}
