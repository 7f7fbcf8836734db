/*
 * Butter Knife binding for AliPaySignPayListOpenFragment. The constructor fills the fragment's
 * list, layout, tips, WebView and web-view container fields from the source view, and routes the
 * confirm button to onClick. unbind nulls those fields and removes the listener. It is one-shot: a
 * second call throws, because target is already cleared.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shanghai.metro.R;

public class AliPaySignPayListOpenFragment_ViewBinding implements Unbinder {
    private AliPaySignPayListOpenFragment target;

    private View tvSureView;

    public AliPaySignPayListOpenFragment_ViewBinding(final AliPaySignPayListOpenFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has the
        // wrong type, so layout errors show up at bind time.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // layWebView is bound as a plain View, so only its visibility is used and no type check
        // applies.
        target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
        view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        tvSureView = view;
        // Debounced, so a quick double tap on confirm does not call fetchUserRegInfo twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AliPaySignPayListOpenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyOpenList = null;
        target.successLayout = null;
        target.tvCityTips = null;
        // After unbind, webView is null. The fragment's onDetach checks for null before tearing
        // the WebView down.
        target.webView = null;
        target.layWebView = null;

        // The listener is dropped so the button no longer holds the fragment through the anonymous
        // class.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
