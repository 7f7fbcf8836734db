/*
 * Binds recyLetter and tvEmpty by id from the given root view. Each lookup fails at once with
 * IllegalStateException if the view is missing or has another type. unbind clears target first and
 * then nulls both fields.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

/**
 * Wires the activity's fields to views in the layout; unbind undoes every one of them.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    target.recyLetter = Utils.findRequiredViewAsType(source, R.id.recyLetter, "field 'recyLetter'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyLetter = null;
    target.tvEmpty = null;
  }
}
