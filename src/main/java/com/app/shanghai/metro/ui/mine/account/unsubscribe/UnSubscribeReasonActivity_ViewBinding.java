/*
 * Binds UnSubscribeReasonActivity's reason field, commit button and skip text from the source
 * view. Both clickable views forward to the same onClick, which tells them apart by id. unbind
 * clears the three fields and both listeners.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class UnSubscribeReasonActivity_ViewBinding implements Unbinder {
  private UnSubscribeReasonActivity target;

  private View btnCommitView;

  private View tvSkipView;

  public UnSubscribeReasonActivity_ViewBinding(final UnSubscribeReasonActivity target, View source) {
    this.target = target;

    View view;
    target.editReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editReason'", EditText.class);
    // The found view is cast into the field and also kept in btnCommitView so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The local view is reused for the second lookup. The commit listener is already attached, so
    // reassigning the local does not affect it.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UnSubscribeReasonActivity target = this.target;
    // A second unbind throws because target is nulled just after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editReason = null;
    target.btnCommit = null;
    target.tvSkip = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
