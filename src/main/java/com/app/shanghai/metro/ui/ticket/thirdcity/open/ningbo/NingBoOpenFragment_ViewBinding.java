/*
 * Looks up the fragment's views in the inflated layout, assigns them to its @BindView fields and
 * routes tvSure clicks to onClick; unbind reverses all of it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.shanghai.metro.R;

public class NingBoOpenFragment_ViewBinding implements Unbinder {
  private NingBoOpenFragment target;

  private View sureView;

  public NingBoOpenFragment_ViewBinding(final NingBoOpenFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
    // Kept in sureView so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    sureView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // starts registration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NingBoOpenFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    // Because this nulls webView, an unbind that runs before onDetach makes onDetach skip its
    // WebView teardown.
    target.webView = null;
    target.layWebView = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
