/*
 * ButterKnife binding for HangZhouOpenFragment. The constructor looks up each bound view in the
 * inflated layout and assigns it to the fragment's fields, then routes taps on the confirm button
 * to the fragment's onClick. unbind reverses all of this once, clearing the fields and the
 * listener so the fragment no longer holds the views.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;

public class HangZhouOpenFragment_ViewBinding implements Unbinder {
    private HangZhouOpenFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvSureView;

    public HangZhouOpenFragment_ViewBinding(final HangZhouOpenFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the layout lacks the id or holds a view
        // of a different type.
        target.recyOpenList = Utils.findRequiredViewAsType(source, R.id.recyOpenList, "field 'recyOpenList'", RecyclerView.class);
        target.successLayout = Utils.findRequiredViewAsType(source, R.id.successLayout, "field 'successLayout'", LinearLayout.class);
        target.tvCityTips = Utils.findRequiredViewAsType(source, R.id.tvCityTips, "field 'tvCityTips'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.layWebView = Utils.findRequiredView(source, R.id.layWebView, "field 'layWebView'");
        View view;
        tvSureView = view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
        // The debouncing listener drops repeated taps that arrive while one is still being
        // handled, so a double tap starts the registration lookup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HangZhouOpenFragment target = this.target;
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
