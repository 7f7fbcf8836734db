/*
 * ButterKnife binding that wires the fragment's three @BindView fields to views in the inflated
 * layout. The constructor looks up each id with findRequiredViewAsType, which throws if the id is
 * missing or the view has another type. unbind nulls the fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class ChangZhouOpenFragment_ViewBinding implements Unbinder {
  private ChangZhouOpenFragment target;

  public ChangZhouOpenFragment_ViewBinding(ChangZhouOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangZhouOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
