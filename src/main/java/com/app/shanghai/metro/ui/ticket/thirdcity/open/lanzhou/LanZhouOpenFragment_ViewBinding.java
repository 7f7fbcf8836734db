/*
 * ButterKnife binding for LanZhouOpenFragment. The constructor looks up five views in the inflated
 * source and sends tvSure clicks to onClick through a debouncing listener that suppresses rapid
 * repeat taps. unbind() clears all of it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class LanZhouOpenFragment_ViewBinding implements Unbinder {
  private LanZhouOpenFragment target;

  private View tvSureView;

  public LanZhouOpenFragment_ViewBinding(final LanZhouOpenFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or of the wrong type, so the layout and
    // these fields must stay in step.
    target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
    target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanZhouOpenFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyOpenList = null;
    target.successLayout = null;
    target.tvCityTips = null;
    target.webView = null;
    target.layWebView = null;

    // tvSureView is kept only so its listener can be detached here.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
