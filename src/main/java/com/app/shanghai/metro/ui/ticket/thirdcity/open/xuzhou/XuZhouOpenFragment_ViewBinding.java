/*
 * Binds the fragment's view fields and the tvSure click handler from a root view, and unbind
 * undoes all of it. Each lookup is by ID and throws when a view is missing or has the wrong type,
 * so layout mismatches surface at bind time.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XuZhouOpenFragment_ViewBinding implements Unbinder {
  private XuZhouOpenFragment target;

  private View sureView;

  public XuZhouOpenFragment_ViewBinding(final XuZhouOpenFragment fragment, View source) {
    this.target = fragment;

    fragment.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    fragment.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    fragment.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    fragment.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    fragment.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");

    View view;

    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    sureView = view;

    // DebouncingOnClickListener drops rapid repeat taps, so quick double taps on tvSure do not
    // each start a registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        fragment.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    XuZhouOpenFragment fragment = target;

    // target is cleared on the first call, so a second unbind throws.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target = null;

    fragment.recyOpenList = null;
    fragment.successLayout = null;
    fragment.tvCityTips = null;
    // Because webView is nulled here, onDetach checks it before cleanup.
    fragment.webView = null;
    fragment.layWebView = null;

    sureView.setOnClickListener(null);
    sureView = null;

  }
}
