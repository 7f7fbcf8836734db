/*
 * Connects the fragment's annotated fields and its tvSure click to views found in the inflated
 * layout. The constructor looks up each required view by id, writes it into the fragment and
 * routes tvSure clicks to onClick through a debouncing listener. unbind undoes all of this once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class AliPayInsideOpenFragment_ViewBinding implements Unbinder {
  private AliPayInsideOpenFragment target;

  private View tvSureView;

  public AliPayInsideOpenFragment_ViewBinding(final AliPayInsideOpenFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so a layout lacking any of
    // these ids fails at bind time.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
    View view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AliPayInsideOpenFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    target.webView = null;
    target.layWebView = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
