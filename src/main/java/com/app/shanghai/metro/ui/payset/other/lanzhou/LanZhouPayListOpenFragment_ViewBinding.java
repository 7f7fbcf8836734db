/*
 * Binds the fragment's view fields by id and wires the tvSure view's clicks to the fragment's
 * onClick, then undoes both on unbind. The click view is kept in sureView so unbind can detach its
 * listener.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanZhouPayListOpenFragment_ViewBinding implements Unbinder {
  private LanZhouPayListOpenFragment target;

  private View sureView;

  public LanZhouPayListOpenFragment_ViewBinding(final LanZhouPayListOpenFragment target,
      View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException naming the field.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
    // The method name in the description appears in the error if tvSure is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    sureView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LanZhouPayListOpenFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    target.webView = null;
    target.layWebView = null;

    // The listener is removed so the view no longer calls into the released fragment.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
