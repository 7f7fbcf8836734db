/*
 * Binds UnSubscribeActivity's button and web view from the source view and sends button clicks to
 * the activity's onClick. unbind clears both fields and the click listener.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class UnSubscribeActivity_ViewBinding implements Unbinder {
  private UnSubscribeActivity target;

  private View btnNextView;

  public UnSubscribeActivity_ViewBinding(final UnSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The same view is cast into btnNext
    // and kept in btnNextView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    UnSubscribeActivity target = this.target;
    // Calling unbind twice throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.webview = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
