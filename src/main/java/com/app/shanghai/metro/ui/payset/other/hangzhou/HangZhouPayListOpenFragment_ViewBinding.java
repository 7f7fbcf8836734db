/*
 * Binds HangZhouPayListOpenFragment's two ButterKnife fields to views in a layout. The constructor
 * looks up recyOpenList and successLayout by id in the source view and fails if either is missing
 * or of another type. unbind nulls both fields and throws IllegalStateException if called a second
 * time.
 */
package com.app.shanghai.metro.ui.payset.other.hangzhou;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class HangZhouPayListOpenFragment_ViewBinding implements Unbinder {
  private HangZhouPayListOpenFragment target;

  public HangZhouPayListOpenFragment_ViewBinding(HangZhouPayListOpenFragment target, View source) {
    this.target = target;

    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HangZhouPayListOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
  }
}
