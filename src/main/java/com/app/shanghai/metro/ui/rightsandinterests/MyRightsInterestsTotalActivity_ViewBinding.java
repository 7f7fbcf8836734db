/*
 * Binds ivCardList of MyRightsInterestsTotalActivity from its layout through ButterKnife and nulls
 * it again on unbind.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class MyRightsInterestsTotalActivity_ViewBinding implements Unbinder {
  private MyRightsInterestsTotalActivity target;

  public MyRightsInterestsTotalActivity_ViewBinding(MyRightsInterestsTotalActivity target,
      View source) {
    this.target = target;

    // Required binding: a missing view, or one that is not an ImageView, makes construction throw.
    target.ivCardList = Utils.findRequiredViewAsType(source, R.id.ivCardList, "field 'ivCardList'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyRightsInterestsTotalActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardList = null;
  }
}
