/*
 * Finds the list, success layout and city tips views in the fragment's root view and assigns them
 * to the fragment's fields. findRequiredViewAsType fails when an id is missing or has the wrong
 * type. unbind nulls the same three fields and clears its own target reference, so a second call
 * throws IllegalStateException.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class ChangZhouPayListOpenFragment_ViewBinding implements Unbinder {
  private ChangZhouPayListOpenFragment target;

  public ChangZhouPayListOpenFragment_ViewBinding(ChangZhouPayListOpenFragment target,
      View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangZhouPayListOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
