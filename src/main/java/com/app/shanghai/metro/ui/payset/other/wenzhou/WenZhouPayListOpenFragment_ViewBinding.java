/*
 * Butter Knife binding that looks up the fragment's list view and success layout in the given root
 * view, and clears both again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.wenzhou;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class WenZhouPayListOpenFragment_ViewBinding implements Unbinder {
  private WenZhouPayListOpenFragment target;

  public WenZhouPayListOpenFragment_ViewBinding(WenZhouPayListOpenFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong type makes the constructor
    // throw, rather than leave a null field.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WenZhouPayListOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
  }
}
