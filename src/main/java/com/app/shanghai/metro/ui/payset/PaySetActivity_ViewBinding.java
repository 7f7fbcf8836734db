/*
 * Butter Knife binding for PaySetActivity: the constructor looks both views up in source and
 * assigns them to the activity, and unbind sets them back to null.
 */
package com.app.shanghai.metro.ui.payset;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Binds the views of PaySetActivity by id and wires its click handlers; unbind clears them again.
 */
public class PaySetActivity_ViewBinding implements Unbinder {
  private PaySetActivity target;

  public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id, or with another view type under it, fails
    // here rather than later.
    target.recyPaySet = Utils.findRequiredViewAsType(source, R.id.recyPaySet, "field 'recyPaySet'", RecyclerView.class);
    target.tvLimitMessage = Utils.findRequiredViewAsType(source, R.id.tvLimitMessage, "field 'tvLimitMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PaySetActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding cannot be reused.
    this.target = null;

    target.recyPaySet = null;
    target.tvLimitMessage = null;
  }
}
