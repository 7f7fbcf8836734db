/*
 * Connects the fragment's three view fields to views found by id under a source view, and clears
 * them again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class SuZhouPayListOpenFragment_ViewBinding implements Unbinder {
  private SuZhouPayListOpenFragment target;

  public SuZhouPayListOpenFragment_ViewBinding(SuZhouPayListOpenFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // instead of leaving a null field.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SuZhouPayListOpenFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
  }
}
