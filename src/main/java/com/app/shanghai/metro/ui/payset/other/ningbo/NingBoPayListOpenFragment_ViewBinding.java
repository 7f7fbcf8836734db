/*
 * Uses ButterKnife's required-view lookup to bind recyOpenList and successLayout to views found by
 * id in the source view; a missing view or one of the wrong type makes binding fail. unbind nulls
 * both fields and the target, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

/**
 * 宁波
 */
public class NingBoPayListOpenFragment_ViewBinding implements Unbinder {
  private NingBoPayListOpenFragment target;

  public NingBoPayListOpenFragment_ViewBinding(NingBoPayListOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NingBoPayListOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
  }
}
