/*
 * Binds recyMessage and tvEmpty by id from the given root view. Each lookup fails at once with
 * IllegalStateException if the view is missing or has another type. unbind clears target first and
 * then nulls both fields.
 */
package com.app.shanghai.metro.ui.messagetotal;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Wires the activity's fields to views in the layout; unbind undoes every one of them.
 */
public class MessageTotalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private MessageTotalActivity target;

  public MessageTotalActivity_ViewBinding(final MessageTotalActivity target, View source) {
    this.target = target;

    target.recyMessage = Utils.findRequiredViewAsType(source, R.id.recyMessage, "field 'recyMessage'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageTotalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyMessage = null;
    target.tvEmpty = null;
  }
}
