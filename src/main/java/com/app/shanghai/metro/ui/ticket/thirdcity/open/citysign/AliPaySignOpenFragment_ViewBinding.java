/*
 * A ButterKnife binding that looks up the fragment's views in source by ID, assigns them to its
 * fields, and routes tvSure clicks to onClick. unbind nulls those fields and detaches the
 * listener; a second unbind throws IllegalStateException because the target is already cleared.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AliPaySignOpenFragment_ViewBinding implements Unbinder {
  private AliPaySignOpenFragment target;

  private View tvSureView;

  public AliPaySignOpenFragment_ViewBinding(final AliPaySignOpenFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is absent or the view has the wrong type; the quoted description goes into
    // that error message.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    // A debouncing listener ignores a click that arrives before it resets, so a double tap does
    // not start checkRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AliPaySignOpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind reaches the
    // IllegalStateException above.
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
