/*
 * Binds the fragment's channel list and success layout from the inflated root view, and clears
 * both fields again on unbind.
 */
package com.app.shanghai.metro.ui.payset.other.xiamen;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.Utils;

public class XiaMenPayListOpenFragment_ViewBinding implements Unbinder {
  private XiaMenPayListOpenFragment target;

  public XiaMenPayListOpenFragment_ViewBinding(XiaMenPayListOpenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XiaMenPayListOpenFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
  }
}
