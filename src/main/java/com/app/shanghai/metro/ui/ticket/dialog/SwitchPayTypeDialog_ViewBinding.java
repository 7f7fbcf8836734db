/*
 * ButterKnife binding for SwitchPayTypeDialog: the constructor finds the close icon, the close
 * area and the list by id in the inflated layout and assigns them to the dialog's fields, throwing
 * if a required view is missing; unbind nulls them again.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class SwitchPayTypeDialog_ViewBinding implements Unbinder {
  private SwitchPayTypeDialog target;

  public SwitchPayTypeDialog_ViewBinding(SwitchPayTypeDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.viewClose = Utils.findRequiredView(source, R.id.viewClose, "field 'viewClose'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchPayTypeDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.viewClose = null;
    target.recyclerView = null;
  }
}
