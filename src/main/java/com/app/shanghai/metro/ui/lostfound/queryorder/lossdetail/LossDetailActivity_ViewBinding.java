/*
 * ButterKnife binding that finds the detail activity's thirteen views in the source view and
 * stores them in its fields; there are no click handlers, so unbind only clears those fields and
 * may run once per binding.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class LossDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private LossDetailActivity target;

  /**
   * Each lookup must succeed before initView runs, since initView writes to these views without
   * null checks.
   */
  public LossDetailActivity_ViewBinding(LossDetailActivity target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent from the layout or the view is not of the
    // stated type; the quoted text names the field in that error.
    target.lay_lossdetail_list = Utils.findRequiredViewAsType(source, R.id.lay_lossdetail_list, "field 'lay_lossdetail_list'", LinearLayout.class);
    target.tvLossDetailListNo = Utils.findRequiredViewAsType(source, R.id.tvLossDetailListNo, "field 'tvLossDetailListNo'", TextView.class);
    target.tvLossDetailState = Utils.findRequiredViewAsType(source, R.id.tvLossDetailState, "field 'tvLossDetailState'", TextView.class);
    target.tvLossDetailSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvLossDetailSubmitTime, "field 'tvLossDetailSubmitTime'", TextView.class);
    target.tvLossDetailname = Utils.findRequiredViewAsType(source, R.id.tvLossDetailname, "field 'tvLossDetailname'", TextView.class);
    target.tvLossDetailPhone = Utils.findRequiredViewAsType(source, R.id.tvLossDetailPhone, "field 'tvLossDetailPhone'", TextView.class);
    target.tvLossDetailEmail = Utils.findRequiredViewAsType(source, R.id.tvLossDetailEmail, "field 'tvLossDetailEmail'", TextView.class);
    target.tvLossDetailTypeParent = Utils.findRequiredViewAsType(source, R.id.tvLossDetailTypeParent, "field 'tvLossDetailTypeParent'", TextView.class);
    target.tvLossDetailTypeChild = Utils.findRequiredViewAsType(source, R.id.tvLossDetailTypeChild, "field 'tvLossDetailTypeChild'", TextView.class);
    target.tvLossDetailStationLine = Utils.findRequiredViewAsType(source, R.id.tvLossDetailStationLine, "field 'tvLossDetailStationLine'", TextView.class);
    target.tvLossDetailStationLineValue = Utils.findRequiredViewAsType(source, R.id.tvLossDetailStationLineValue, "field 'tvLossDetailStationLineValue'", TextView.class);
    target.tvLossDetailDate = Utils.findRequiredViewAsType(source, R.id.tvLossDetailDate, "field 'tvLossDetailDate'", TextView.class);
    target.tvLossDetailTime = Utils.findRequiredViewAsType(source, R.id.tvLossDetailTime, "field 'tvLossDetailTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LossDetailActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; unlike the phone screen, no
    // listeners need detaching.
    target.lay_lossdetail_list = null;
    target.tvLossDetailListNo = null;
    target.tvLossDetailState = null;
    target.tvLossDetailSubmitTime = null;
    target.tvLossDetailname = null;
    target.tvLossDetailPhone = null;
    target.tvLossDetailEmail = null;
    target.tvLossDetailTypeParent = null;
    target.tvLossDetailTypeChild = null;
    target.tvLossDetailStationLine = null;
    target.tvLossDetailStationLineValue = null;
    target.tvLossDetailDate = null;
    target.tvLossDetailTime = null;
  }
}
